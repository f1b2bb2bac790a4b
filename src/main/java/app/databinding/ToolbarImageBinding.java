/*
 * Concrete IconRowBinding for a layout whose root ConstraintLayout contains an app_toolbar
 * include. mapBindings fills four slots: the image and the linear layout go to the superclass, and
 * the toolbar's binding arrives as rowInclude, which is attached as a child. Invalidation and
 * execution are forwarded to that child, and a change on the child's field 0 sets bit 0x1 here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class ToolbarImageBinding extends IconRowBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Slot 0, the root, holds the include, and the toolbar's binding goes to slot 1.
        sIncludes.setIncludes(0,
            new String[] {"app_toolbar"},
            new int[] {1},
            new int[] {2131558457});
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 2 and 3, giving four slots in all with the root and the include.
        sViewsWithIds.put(2131363069, 2);
        sViewsWithIds.put(2131363241, 3);
    }

    public ToolbarImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (ToolbarBinding) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // attach the included toolbar binding to this one
        ViewDataBinding included = this.rowInclude;
        // On null no child is attached, but invalidateAll() below still dereferences rowInclude.
        if (included != null) {
            setContainedBinding(included);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(rowInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (rowInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-refresh bit; bit 0x1 is set only by onFieldChange().
            mDirtyFlags = 0x2L;
        }
        rowInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        ToolbarBinding toolbar = (ToolbarBinding) object;
        // For example, flags of 0x2 after construction become 0x3 on a field-0 change and the
        // method returns true. Other ids return false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
