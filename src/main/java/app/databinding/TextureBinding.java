/*
 * Concrete binding for a layout whose root is a single `AutoFitTextureView`. Its state is one
 * dirty bit: set by `invalidateAll` together with a rebind request, and cleared by
 * `executeBindings`, which binds nothing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.view.trustbagde.AutoFitTextureView;

public final class TextureBinding extends BaseTextureBinding {
    public long mDirtyFlags;

    /**
     * Stores the view only. The root tag is not set and `invalidateAll` is not called, so no first
     * pass is queued.
     */
    @SuppressWarnings("UnusedDeclaration")
    public TextureBinding(Object bindingComponent, View root, AutoFitTextureView textureView) {
        super(bindingComponent, root, textureView);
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
                mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields, change notices never mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public TextureBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no include or id tables, so index 0 is the root texture view itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private TextureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (AutoFitTextureView) bindings[0]);
        ((AutoFitTextureView) bindings[0]).setTag(null);
        setRootTag(root);
        // Queues the first pass, so `hasPendingBindings` is true until the library runs
        // `executeBindings`.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
