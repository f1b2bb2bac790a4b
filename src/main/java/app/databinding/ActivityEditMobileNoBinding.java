package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** Binding of the activity_edit_mobile_no layout, which binds nothing. */
public final class ActivityEditMobileNoBinding extends BaseBinding {

    public ActivityEditMobileNoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
