/*
 * Concrete binding whose root layout holds one include. mapBindings fills a two-slot array, and
 * slot 1 is the included menu's binding, which the constructor passes up as rightMenu and attaches
 * as a child. Invalidation and execution set or clear this binding's own flags first and are then
 * forwarded to that child. A change on the child's field 0 marks this binding dirty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class RightMenuIncludeBinding extends RightMenuBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Slot 0, the root layout, contains the include, and its binding is placed in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"fragment_common_rightmenu"},
            new int[] {1},
            new int[] {2131558555});
    }

    public RightMenuIncludeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // No id table is passed, so only the root and the include are looked up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private RightMenuIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SearchListBinding) bindings[1]
            );
        // attach the included menu binding to this one
        ViewDataBinding included = this.rightMenu;
        // On null the child is not attached, but invalidateAll() at the end still calls
        // rightMenu.invalidateAll().
        if (included != null) {
            setContainedBinding(included);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Own flags are zeroed before the child runs, so a change posted while the child executes
        // marks this binding dirty again.
        executeBindingsOn(rightMenu);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (rightMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 marks a full refresh; bit 0x1 comes only from onFieldChange().
            mDirtyFlags = 0x4L;
        }
        rightMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        SearchListBinding menu = (SearchListBinding) object;
        // For example, flags of 0x4 after construction become 0x5 on a field-0 change and the
        // method returns true. Other fieldIds return false.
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
