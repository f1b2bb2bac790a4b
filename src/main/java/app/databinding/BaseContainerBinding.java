/*
 * Abstract binding whose only content is one included `SettingsBaseBinding` kept as `container`.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseContainerBinding extends ViewDataBinding {
    @NonNull
    public final SettingsBaseBinding container;
    public BaseContainerBinding(Object bindingComponent, View root, SettingsBaseBinding container) {
        // The count of 1 reserves local field 0 for the included binding.
        super(bindingComponent, root, 1);
        this.container = container;
    }

}
