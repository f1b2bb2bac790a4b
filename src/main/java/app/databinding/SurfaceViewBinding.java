package app.databinding;

import android.view.SurfaceView;
import android.view.View;

/**
 * Concrete surface binding with no expressions, so only the dirty flag is kept.
 */
public final class SurfaceViewBinding extends BaseSurfaceBinding {

    public long mDirtyFlags;

    @SuppressWarnings("UnusedDeclaration")
    public SurfaceViewBinding(Object bindingComponent, View root, SurfaceView surfaceView) {
        super(bindingComponent, root, surfaceView);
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
