/*
 * Concrete binding for a layout whose root is a single `ImageView`. It has one slot and no
 * variables or observed fields, and its dirty flag only records that a rebind was requested.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageViewBinding extends BaseImageBinding {

    public long mDirtyFlags;

    /**
     * Stores the view without setting the root tag or calling `invalidateAll`, so
     * `hasPendingBindings` stays false after this constructor.
     */
    @SuppressWarnings("UnusedDeclaration")
    public ImageViewBinding(Object bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, imageView);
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public ImageViewBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot and no include or id tables, so `mapBindings` returns the root `ImageView`
        // itself at index 0. The private constructor then clears its tag, sets the root tag and
        // queues the first pass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ImageViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageView) bindings[0]);
        ((ImageView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
