package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout that only wraps the right-menu include, which is exposed as a child binding.
 */
public abstract class RightMenuBinding extends ViewDataBinding {
    @NonNull
    public final SearchListBinding rightMenu;

    public RightMenuBinding(Object _bindingComponent, View _root, SearchListBinding rightMenu) {
        // One observed field: the included menu, handled as local field 0 in the subclass's onFieldChange().
        super(_bindingComponent, _root, 1);
        this.rightMenu = rightMenu;
    }
}
