package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout that exposes only one ImageView.
 */
public abstract class BaseImageBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    @NonNull
    public final ImageView imageView;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseImageBinding(Object bindingComponent, View root, ImageView imageView) {
        // Zero observable local fields.
        super(0, root, bindingComponent);
        this.imageView = imageView;
    }

}
