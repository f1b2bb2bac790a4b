package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base holding a single RelativeLayout with no bound variables.
 */
public abstract class RelativeBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    public RelativeBinding(Object _bindingComponent, View _root
        , RelativeLayout rootLayout) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
    }
}
