package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Base for a screen with an app bar holding the toolbar include and a content area holding the
 * connection-timeout include.
 */
public abstract class ToolbarBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RelativeBinding connectionBinding;
    @NonNull
    public final ToolbarBinding toolbarBinding;

    public ToolbarBaseBinding(Object bindingComponent, View root, AppBarLayout appBar, ConstraintLayout rootLayout,
            RelativeBinding connectionBinding, ToolbarBinding toolbarBinding) {
        // Two local fields: the connection binding (0) and the toolbar binding (1).
        super(bindingComponent, root, 2);
        this.appBar = appBar;
        this.rootLayout = rootLayout;
        this.connectionBinding = connectionBinding;
        this.toolbarBinding = toolbarBinding;
    }
}
