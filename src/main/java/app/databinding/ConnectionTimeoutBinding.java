/*
 * Binds a connection-timeout screen made of two constraint layouts, the second holding an included
 * layout whose binding is `connectionTimeoutBinding`. Invalidation, pending checks and rebinding
 * are all forwarded to that nested binding, so the nested binding refreshes whenever this one
 * does. Local field 0 observes the nested binding, and a whole-object change from it sets bit 1.
 * Bit 4 marks a full invalidation. Neither bit affects any view here; `executeBindings` only
 * clears the flags and runs the nested pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ConnectionTimeoutBinding extends ConnectionBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        // Five slots in total. The include sits inside slot 1 and its binding is stored at slot 2,
        // the slot the constructor casts to `RelativeBinding`. The two id-mapped views take slots
        // 3 and 4.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(1, new String[]{"connection_timeout"}, new int[]{2}, new int[]{2131558491});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363740, 3);
        viewsWithIds.put(2131363618, 4);
    }

    public ConnectionTimeoutBinding(Object bindingComponent, View root, RelativeBinding connectionTimeoutBinding,
            ConstraintLayout constraintLayout, ConstraintLayout constraintLayout1) {
        super(bindingComponent, root, connectionTimeoutBinding, constraintLayout, constraintLayout1);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the nested binding still has work, even when this
        // binding's own flags are 0.
        if (connectionTimeoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Invalidating the parent also invalidates the included binding on the next line, so
            // both rebind together.
            mDirtyFlags = 4L;
        }
        connectionTimeoutBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeConnectionTimeoutBinding((RelativeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole nested binding changed. Only that case sets bit 1 and returns
     * true to ask for a rebind; any other field id is ignored.
     */
    private boolean onChangeConnectionTimeoutBinding(RelativeBinding connectionTimeoutBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending pass from within this one, so its views update in the
        // same frame.
        executeBindingsOn(connectionTimeoutBinding);
    }

    public ConnectionTimeoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ConnectionTimeoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (RelativeBinding) bindings[2], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Registering the nested binding as contained links it to this parent for lifecycle and
        // rebind propagation.
        setContainedBinding((ViewDataBinding) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
