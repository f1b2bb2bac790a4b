/*
 * Finds its views by id through mapBindings and passes three of them to the base class; a one-bit
 * dirty value records whether a pass is pending, and executeBindings only resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

/**
 * Binding for a label and value layout; there are no expressions to evaluate.
 */
public final class LinearTextBindingImpl extends LinearTextBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0 by default; the mapping constructor's invalidateAll sets it to 1.
     */
    public long dirtyFlags;

    static {
        // Six keyed ids fill slots 1 to 6; slots 1 to 4 are looked up but not passed on.
        sViewsWithIds.put(2131362078, 1);
        sViewsWithIds.put(2131363979, 2);
        sViewsWithIds.put(2131363203, 3);
        sViewsWithIds.put(2131362102, 4);
        sViewsWithIds.put(2131363633, 5);
        sViewsWithIds.put(2131362095, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    /**
     * Takes the views directly and skips setRootTag and invalidateAll, which only the mapping
     * constructor runs.
     */
    public LinearTextBindingImpl(Object bindingComponent, View root, CustomTextView labelView, LinearLayout container, CustomTextView valueView) {
        super(bindingComponent, root, labelView, container, valueView);
    }

    public LinearTextBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LinearTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // labelView is slot 6, container is slot 0 (the root itself) and valueView is slot 5.
        this(bindingComponent, root, (CustomTextView) bindings[6], (LinearLayout) bindings[0], (CustomTextView) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the new binding dirty so hasPendingBindings is true until it first executes.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
