package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** Binding of the mvvm_payment_intermediate layout, which binds nothing. */
public final class MvvmPaymentIntermediateBinding extends BaseBinding {

    public MvvmPaymentIntermediateBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
