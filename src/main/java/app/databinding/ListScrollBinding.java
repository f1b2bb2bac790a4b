/*
 * Concrete binding for a scrolling list layout. The root-view constructor maps four views in one
 * pass, hands them to ListBinding2 and then invalidates. With no variables, includes or observed
 * fields, mDirtyFlags is the only state, and the binding methods just set or clear it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ListScrollBinding extends ListBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, so hasPendingBindings() stays false until invalidateAll() is called; the constructor does not call it.
     */
    public long mDirtyFlags;

    static {
        // Ids map to slots 1 to 3. Slot 0 is filled by mapBindings without this table and is the
        // view whose tag is cleared in the constructor.
        sViewsWithIds.put(2131362942, 1);
        sViewsWithIds.put(2131363938, 2);
        sViewsWithIds.put(2131363936, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ListScrollBinding(Object _bindingComponent, View _root, NestedScrollView scrollView, ImageView imageView, RecyclerView listView, RecyclerView secondList) {
        super(_bindingComponent, _root, scrollView, imageView, listView, secondList);
    }

    public ListScrollBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in all: the table's three plus slot 0. No IncludedLayouts are passed because
        // nothing is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ListScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to listView and slot 2 to secondList, the reverse of index order, so the id
        // table decides which RecyclerView each field gets.
        this(bindingComponent, root, (NestedScrollView) bindings[0], (ImageView) bindings[1], (RecyclerView) bindings[3], (RecyclerView) bindings[2]);
        ((NestedScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // After this call mDirtyFlags is 0x1, so hasPendingBindings() stays true until
        // executeBindings() clears it.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
