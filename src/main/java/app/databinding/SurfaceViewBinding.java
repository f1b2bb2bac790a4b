/*
 * Concrete binding for a layout whose root is one `SurfaceView`. It has one slot, no variables and
 * no observed fields; invalidation only sets and later clears a single dirty bit.
 */
package app.databinding;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SurfaceViewBinding extends BaseSurfaceBinding {

    public long mDirtyFlags;

    /**
     * Stores the view only: the root tag is not set and no rebind is queued, so `mDirtyFlags`
     * stays 0.
     */
    @SuppressWarnings("UnusedDeclaration")
    public SurfaceViewBinding(Object bindingComponent, View root, SurfaceView surfaceView) {
        super(bindingComponent, root, surfaceView);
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
                // Bit 1 is the sole flag; requestRebind() then asks for a rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notice returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public SurfaceViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` with one slot and no tables yields the root `SurfaceView` at index 0,
        // which the private constructor casts and then untags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private SurfaceViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (SurfaceView) bindings[0]);
        ((SurfaceView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
