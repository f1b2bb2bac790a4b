/*
 * Binds a settings list layout with a `RelativeLayout` root, mapping 16 slots and passing only the
 * `ImageView` at slot 2 to `SettingsBaseBinding`. Nothing is bound, so the dirty flag only tracks
 * whether a rebind was requested: `invalidateAll` sets it and `executeBindings` clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class SettingsListBinding extends SettingsBaseBinding {

    /**
     * Resource id to slot table for slots 1 through 15; slot 0 is the root, which takes up the
     * 16th position in the array.
     */
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363269, 1);
        viewsWithIds.put(2131363704, 2);
        viewsWithIds.put(2131362699, 3);
        viewsWithIds.put(2131363063, 4);
        viewsWithIds.put(2131363264, 5);
        viewsWithIds.put(2131363297, 6);
        viewsWithIds.put(2131363918, 7);
        viewsWithIds.put(2131363270, 8);
        viewsWithIds.put(2131362984, 9);
        viewsWithIds.put(2131364575, 10);
        viewsWithIds.put(2131364373, 11);
        viewsWithIds.put(2131364315, 12);
        viewsWithIds.put(2131364441, 13);
        viewsWithIds.put(2131363231, 14);
        viewsWithIds.put(2131362051, 15);
    }

    @SuppressWarnings("UnusedDeclaration")
    public SettingsListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewsWithIds));
    }

    private SettingsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view at slot 2 that is not an `ImageView` fails this cast when the binding is created.
        super(bindingComponent, root,
                (ImageView) bindings[2]);
        // Replaced with 1 by the `invalidateAll` call at the end of this constructor.
        this.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit suffices, because no variable or observed field contributes others.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change notice is ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
