/*
 * Abstract view holder for a layout with an app bar, one button and a ConstraintLayout content
 * area. A subclass finds the three views in the inflated hierarchy and passes them in, and this
 * class keeps them in public final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarContainerBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ConstraintLayout contentLayout;

    public AppBarContainerBinding(Object obj, View view,
                                  AppBarLayout appToolbar,
                                  AppCompatButton btnFilter,
                                  ConstraintLayout rootLayout
    ) {
        // The 0 passed up is the count of observable slots, so this binding tracks no observable
        // data.
        super(obj, view, 0);

        this.appBar = appToolbar;
        this.actionButton = btnFilter;
        this.contentLayout = rootLayout;
    }

}
