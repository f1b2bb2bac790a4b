package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List binding with no observed fields; it keeps only a single refresh bit.
 */
public final class ListScrollBinding extends ListBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, so k() stays false until m() is called; the constructor does not call it.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362942, 1);
        sViewsWithIds.put(2131363938, 2);
        sViewsWithIds.put(2131363936, 3);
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
            // No child bindings, so only this binding's own flags count.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void m() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        q();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public ListScrollBinding(Object _bindingComponent, View _root, NestedScrollView scrollView, ImageView imageView, RecyclerView listView, RecyclerView secondList) {
        // Views come in ready-made; the static id table is not used by this constructor.
        super(_bindingComponent, _root, scrollView, imageView, listView, secondList);
    }
}
