/*
 * Concrete binding for a layout whose root RelativeLayout holds one mapped CustomTextView. The
 * constructor maps two slots, passes the text view up to TextBinding and invalidates. mDirtyFlags
 * is its only state, and only invalidateAll and executeBindings change it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.brinora.helpers.CustomTextView;

public final class TextOnlyBinding extends TextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set until invalidateAll() in the constructor replaces them with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // The text view's id maps to slot 1. Slot 0 is the root RelativeLayout, which mapBindings
        // finds without this table.
        sViewsWithIds.put(2131364714, 1);
    }

    public TextOnlyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus the one id in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TextOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CustomTextView) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // With no children, the answer rests on mDirtyFlags alone: 0x1 after invalidateAll and
            // 0 after executeBindings.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
