package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar binding with no includes and no observed fields; it only tracks a refresh bit.
 */
public final class ToolbarDetailBinding extends ToolbarBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, unlike the other bindings, so k() returns false until m() sets bit 0x1.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131364184, 1);
        sViewsWithIds.put(2131364481, 2);
        sViewsWithIds.put(2131364446, 3);
        sViewsWithIds.put(2131364455, 4);
        sViewsWithIds.put(2131364482, 5);
        sViewsWithIds.put(2131364442, 6);
        sViewsWithIds.put(2131363935, 7);
        sViewsWithIds.put(2131362970, 8);
        sViewsWithIds.put(2131364531, 9);
        sViewsWithIds.put(2131362161, 10);
        sViewsWithIds.put(2131364161, 11);
        sViewsWithIds.put(2131363917, 12);
        sViewsWithIds.put(2131363082, 13);
        sViewsWithIds.put(2131364183, 14);
    }

    @Override
    public final void f() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            // Clean only when no bits are set; there is no child binding to ask.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void m() {
        synchronized (this) {
            // With no child, setting the bit and calling q() is the whole refresh.
            mDirtyFlags = 0x1L;
        }
        q();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Views are passed in ready-made; the static id table is not consulted here.
     */
    public ToolbarDetailBinding(Object _bindingComponent, View _root, Toolbar toolbar, TextView title) {
        super(_bindingComponent, _root, toolbar, title);
    }
}
