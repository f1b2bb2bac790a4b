package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** Binding of the mvvm_registration_payment layout, which binds nothing. */
public final class MvvmRegistrationPaymentBinding extends BaseBinding {

    public MvvmRegistrationPaymentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
