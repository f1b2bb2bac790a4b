package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Binding for a lone RelativeLayout with views passed in by the caller; nothing is bound.
 */
public final class RelativeBindingImpl extends RelativeBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0 because the constructor never calls invalidateAll.
     */
    public long dirtyFlags;

    static {
        // Two ids are mapped, though the base binding keeps only the root layout.
        sViewsWithIds.put(2131362955, 1);
        sViewsWithIds.put(2131362148, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object variable) {
        return false;
    }

    /**
     * No views are looked up or tagged here.
     */
    public RelativeBindingImpl(Object bindingComponent, View root, RelativeLayout rootLayout) {
        super(bindingComponent, root, rootLayout);
    }
}
