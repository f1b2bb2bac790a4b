package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/** Binding of the horoscope_generation_revamp layout, which binds nothing. */
public final class HoroscopeGenerationRevampBinding extends BaseBinding {

    public HoroscopeGenerationRevampBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
