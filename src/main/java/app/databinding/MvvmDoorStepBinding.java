package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** Binding of the mvvm_door_step layout, which binds nothing. */
public final class MvvmDoorStepBinding extends BaseBinding {

    public MvvmDoorStepBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
