package app.databinding;

import android.view.View;

import com.brinora.view.trustbagde.AutoFitTextureView;

/**
 * Concrete texture binding with no expressions, so only the dirty flag is kept.
 */
public final class TextureBinding extends BaseTextureBinding {
    public long mDirtyFlags;

    @SuppressWarnings("UnusedDeclaration")
    public TextureBinding(Object bindingComponent, View root, AutoFitTextureView textureView) {
        super(bindingComponent, root, textureView);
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
                mDirtyFlags = 1;
        }
        q();
    }
    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void f() {
        // Clears the flag; there are no views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
