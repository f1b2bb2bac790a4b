package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the view-profile header, which profile screens include.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView headerImage;

    public SettingsBaseBinding(Object bindingComponent, View root, ImageView headerImage) {
        super(bindingComponent, root, 0);
        this.headerImage = headerImage;
    }
}
