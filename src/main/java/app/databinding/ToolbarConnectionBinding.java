/*
 * Binds a layout whose root holds an included connection-timeout layout and whose app bar holds an
 * included toolbar; it adds no views or variables of its own. The mapping constructor casts the
 * slots filled by mapBindings, registers both nested bindings and schedules a first rebind.
 * executeBindings then only clears its flags and flushes both children. Change callbacks for the
 * two observed slots set separate dirty bits, and hasPendingBindings also asks both children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarConnectionBinding extends ToolbarBaseBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;

    static {
        // Five slots: 0 root layout, 1 app bar, 2 toolbar include, 3 connection-timeout include, 4
        // the rootLayout id. Each setIncludes call is keyed by the slot of the view that contains
        // the include.
        includes = new ViewDataBinding.IncludedLayouts(5);
        // entries for Binding of included layouts mapped to layout_id
        includes.setIncludes(0, new String[]{"connection_timeout"}, new int[]{3}, new int[]{R.layout.connection_timeout});
        includes.setIncludes(1, new String[]{"app_toolbar"}, new int[]{2}, new int[]{R.layout.app_toolbar});

        // view ids mapped to binding indices
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rootLayout, 4);
    }

    /**
     * Starts at zero. The mapping constructor makes work pending through invalidateAll, but the
     * public six-argument constructor leaves it at zero.
     */
    public long dirtyFlags = 0;

    public ToolbarConnectionBinding(final Object bindingComponent, final View root, final AppBarLayout appBar, final ConstraintLayout rootLayout, final RelativeBinding connectionBinding, final ToolbarBinding toolbarBinding) {
        super(bindingComponent, root, appBar, rootLayout, connectionBinding, toolbarBinding);
    }

    @Override
    public final boolean onFieldChange(final int index, final Object binding, final int id) {
        // Index 0 is the connection slot and index 1 the toolbar slot. Id 0 is the id data binding
        // uses for a change to the whole object, and only that id marks the binding dirty.
        switch (index) {
            case 0:
                return this.onConnectionChanged(id);
            case 1:
                return this.onToolbarChanged(id);
            default:
                return false;
        }
    }

    public final boolean onConnectionChanged(final int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onToolbarChanged(final int id) {
        if (id == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarBinding);
        executeBindingsOn(this.connectionBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuits, so the connection binding is asked only when the toolbar has nothing
        // pending.
        return (this.toolbarBinding.hasPendingBindings() || this.connectionBinding.hasPendingBindings());
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        this.toolbarBinding.invalidateAll();
        this.connectionBinding.invalidateAll();
        this.requestRebind();
    }

    public ToolbarConnectionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private ToolbarConnectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (AppBarLayout) bindings[1], (ConstraintLayout) bindings[0], (RelativeBinding) bindings[3], (ToolbarBinding) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((AppBarLayout) bindings[1]).setTag(null);
        // Registers each child with this binding as its container, so this binding's rebinding
        // drives them through executeBindingsOn.
        setContainedBinding((ViewDataBinding) bindings[2]);
        setContainedBinding((ViewDataBinding) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
