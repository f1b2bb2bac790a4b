package app.databinding;

import android.view.View;
import android.widget.ImageView;

/**
 * Concrete image binding with no expressions, so only the dirty flag is kept.
 */
public final class ImageViewBinding extends BaseImageBinding {

    public long mDirtyFlags;

    @SuppressWarnings("UnusedDeclaration")
    public ImageViewBinding(Object bindingComponent, View root, ImageView imageView) {
        super(bindingComponent, root, imageView);
    }

    @Override
    public final boolean k() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void m() {
        synchronized(this) {
                // Bit 1 is the sole flag; q() then asks for a rebind.
                mDirtyFlags = 0x1L;
        }
        q();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void f() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
