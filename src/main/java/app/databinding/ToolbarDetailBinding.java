/*
 * Concrete ToolbarBinding whose root is the Toolbar itself. mapBindings fills fifteen slots, of
 * which slot 0 (the toolbar) and slot 1 (the title) are passed on to fields. There are no
 * children, variables or observed fields, so mDirtyFlags alone records pending work and the
 * binding methods just set or clear it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ToolbarDetailBinding extends ToolbarBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, unlike the other bindings, so hasPendingBindings() returns false until invalidateAll() sets bit 0x1.
     */
    public long mDirtyFlags;

    static {
        // Fourteen ids map to slots 1 to 14. Slot 0 is filled without this table and is the root
        // Toolbar, whose tag is cleared in the constructor.
        sViewsWithIds.put(2131364184, 1);
        sViewsWithIds.put(2131364481, 2);
        sViewsWithIds.put(2131364446, 3);
        sViewsWithIds.put(2131364455, 4);
        sViewsWithIds.put(2131364482, 5);
        sViewsWithIds.put(2131364442, 6);
        sViewsWithIds.put(2131363935, 7);
        sViewsWithIds.put(2131362970, 8);
        sViewsWithIds.put(2131364531, 9);
        sViewsWithIds.put(2131362161, 10);
        sViewsWithIds.put(2131364161, 11);
        sViewsWithIds.put(2131363917, 12);
        sViewsWithIds.put(2131363082, 13);
        sViewsWithIds.put(2131364183, 14);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // With no child, setting the bit and calling requestRebind() is the whole refresh.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ToolbarDetailBinding(Object _bindingComponent, View _root, Toolbar toolbar, TextView title) {
        // Takes views that are already located and does not call invalidateAll(). A binding made
        // this way keeps mDirtyFlags at 0 and reports no pending bindings until it is invalidated.
        super(_bindingComponent, _root, toolbar, title);
    }

    public ToolbarDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root toolbar plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private ToolbarDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (Toolbar) bindings[0], (TextView) bindings[1]);
        ((Toolbar) bindings[0]).setTag(null);
        setRootTag(root);
        // Moves mDirtyFlags from 0 to 0x1 and schedules a rebind, after the root tag has been
        // stored.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
