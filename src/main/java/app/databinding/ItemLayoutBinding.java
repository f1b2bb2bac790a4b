/*
 * Binds the item card layout to the fields of CardBinding. mapBindings places the root in slot 0
 * and the seven ids of viewIdMap in slots 1 to 7, and the constructor casts them into the base
 * class. The layout has no variables and no observed fields, so binding work is only clearing a
 * dirty-flag word that invalidateAll sets and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.R;

public final class ItemLayoutBinding extends CardBinding {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.pStatus, 1);
        viewIdMap.put(R.id.pList, 2);
        viewIdMap.put(R.id.upgrade, 3);
        viewIdMap.put(R.id.pProfile, 4);
        viewIdMap.put(R.id.pTitle, 5);
        viewIdMap.put(R.id.proEdit, 6);
        viewIdMap.put(R.id.pInfo, 7);
    }

    public long dirtyFlags = -0x1;

    public ItemLayoutBinding(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The null includes argument means no nested binding, and 8 covers the root plus the seven
        // mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, ItemLayoutBinding.viewIdMap));
    }

    // Receives the views mapped once and hands them to the base constructor.
    private ItemLayoutBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[6], (ImageView) bindings[2], (FrameLayout) bindings[7], (TextView) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[5], (ImageView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        // Sets bit 0x1 and schedules a rebind, and that rebind clears the flags through
        // executeBindings.
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int index, final Object binding, final int id) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // With no nested bindings the flag word alone decides, so this is false only after
        // executeBindings has run.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
