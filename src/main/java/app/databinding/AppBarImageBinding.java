/*
 * Base binding that exposes a layout's app bar and two image views. A concrete subclass finds
 * these views and passes them in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarImageBinding extends ViewDataBinding {


    // view bindings
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageView startImage;
    @NonNull
    public final ImageView endImage;

    public AppBarImageBinding(Object dexterCompiler, View container, AppBarLayout appBar,
                                 ImageView startImage, ImageView endImage
    ) {
        // The 0 tells ViewDataBinding that this layout tracks no observable local fields.
        super(dexterCompiler, container, 0);
        this.appBar = appBar;
        this.startImage = startImage;
        this.endImage = endImage;
    }
}
