package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a list screen whose content area includes the connection-timeout layout.
 */
public abstract class ConnectionBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeBinding connectionTimeoutBinding;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;

    public ConnectionBaseBinding(Object bindingComponent, View root, RelativeBinding connectionTimeoutBinding,
            ConstraintLayout rootLayout, ConstraintLayout contentLayout) {
        // One local field: the included connection-timeout binding.
        super(bindingComponent, root, 1);
        this.connectionTimeoutBinding = connectionTimeoutBinding;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
    }
}
