package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** Binding of the activity_intermediatepopup layout, which binds nothing. */
public final class ActivityIntermediatepopupBinding extends BaseBinding {

    public ActivityIntermediatepopupBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
