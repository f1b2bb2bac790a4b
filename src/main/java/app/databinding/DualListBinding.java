/*
 * Binds a ConstraintLayout root whose LinearLayout in slot 1 holds two included layouts:
 * eefc_list_global in slot 2 and eefc_list in slot 3. The constructor links both child bindings as
 * contained bindings. invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's own dirtyFlags and then fan out to the two children. Changes on the two observable
 * slots only set bits; executeBindings clears them and then runs the children's pending bindings,
 * secondInclude first.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DualListBinding extends IncludeContainerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includes;
        // Slot 1 is the include parent; the three arrays pair each layout name with its target
        // slot and layout resource id, in the same order.
        includes.setIncludes(1, new String[]{"eefc_list_global", "eefc_list"}, new int[]{2, 3}, new int[]{2131558544, 2131558543});
    }

    public DualListBinding(DataBindingComponent component,
                           @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, sIncludes, null));
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(secondInclude);
        executeBindingsOn(firstInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending for this binding, so flushing
        // this one also covers the children.
        if (secondInclude.hasPendingBindings()) {
            return true;
        }
        if (firstInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        // The children are invalidated before requestRebind, so their flags are already set when
        // executeBindings later runs executeBindingsOn for them.
        secondInclude.invalidateAll();
        firstInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slot 0 sets bit 0x1 and slot 1 sets bit 0x2, each only for fieldId 0; any other
        // slot or field id returns false and leaves the flags unchanged.
        switch (localFieldId) {
            case 0:
                return onFirstFieldChange(fieldId);

            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    public final boolean onFirstFieldChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private DualListBinding(DataBindingComponent bindingComponent,
                            View view,
                            Object[] bindings) {
        // Slot 3 is cast to EefcListBinding and slot 2 to EefcListGlobalBinding, matching the
        // slots in the include table.
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (EefcListBinding) bindings[3], (EefcListGlobalBinding) bindings[2]);
        this.dirtyFlags = -1;
        // invalidateAll at the end of this constructor replaces the -1 above with 8.
        this.rootLayout.setTag(null);
        // link both included bindings back to this one
        ViewDataBinding first = this.firstInclude;
        if (first != null) {
            setContainedBinding(first);
        }
        ViewDataBinding second = this.secondInclude;
        if (second != null) {
            setContainedBinding(second);
        }
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
