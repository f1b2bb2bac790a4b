package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Shared base for layouts without their own view fields. It only forwards the local field count.
 */
public abstract class BaseBinding extends ViewDataBinding {

    public BaseBinding(int _localFieldCount, View _root, Object _bindingComponent) {
        super(_localFieldCount, _root, _bindingComponent);
    }
}
