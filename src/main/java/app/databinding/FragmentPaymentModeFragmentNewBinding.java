package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** Binding of the fragment_payment_mode_fragment_new layout, which binds nothing. */
public final class FragmentPaymentModeFragmentNewBinding extends BaseBinding {

    public FragmentPaymentModeFragmentNewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
