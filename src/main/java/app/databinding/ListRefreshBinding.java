/*
 * Binds a SwipeRefreshLayout root in slot 0 containing a FrameLayout in slot 1, which holds the
 * included connection_timeout_new layout in slot 2. A ProgressBar and a RecyclerView are found by
 * id in slots 3 and 4. The constructor hands these to SwipeListBinding and links emptyState as a
 * contained binding. invalidateAll, hasPendingBindings and executeBindings each handle this
 * binding's own dirtyFlags and then pass through to emptyState. No values are bound here, so a
 * rebind only flushes the included layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ListRefreshBinding extends SwipeListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Five slots in all: slot 0 holds the root, and the include table and the id map together
        // cover slots 1 to 4.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = includes;
        includes.setIncludes(1, new String[]{"connection_timeout_new"}, new int[]{2}, new int[]{2131558492});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131363713, 3);
        sViewsWithIds.put(2131363742, 4);
    }

    public ListRefreshBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public final void executeBindings() {
        synchronized (ListRefreshBinding.this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(emptyState);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (ListRefreshBinding.this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (ListRefreshBinding.this) {
            // The include is invalidated too, so both this binding and emptyState report pending
            // work until the next executeBindings.
            dirtyFlags = 4;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local slot 0 with fieldId 0 sets bit 0x1; every other combination returns
                // false and leaves the flags unchanged.
                if (fieldId == 0) {
                    synchronized (ListRefreshBinding.this) {
                        dirtyFlags |= 0x1;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    private ListRefreshBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TitleContainerBinding) bindings[2], (ProgressBar) bindings[3], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[0]);
        // invalidateAll at the end of this constructor replaces the -1 with 4.
        this.dirtyFlags = -1;

        // link the included layout's binding back to this one
        ViewDataBinding included = this.emptyState;
        if (included != null) {
            setContainedBinding(included);
        }
        ((FrameLayout) bindings[1]).setTag(null);
        this.swipeRefresh.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
