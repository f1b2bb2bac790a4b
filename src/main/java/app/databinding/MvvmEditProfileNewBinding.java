package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** Binding of the mvvm_edit_profile_new layout, which binds nothing. */
public final class MvvmEditProfileNewBinding extends BaseBinding {

    public MvvmEditProfileNewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
