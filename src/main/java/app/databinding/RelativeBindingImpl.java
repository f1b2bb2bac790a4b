/*
 * Looks up views by id through mapBindings, hands two of them to the base class, and keeps a
 * one-bit dirty value that executeBindings resets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

/**
 * Binding of the connection-timeout layout: a RelativeLayout and its retry text; nothing is bound.
 */
public final class RelativeBindingImpl extends RelativeBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Defaults to 0; only the mapping constructor's invalidateAll sets it.
     */
    public long dirtyFlags;

    static {
        // Maps the two keyed ids to slots 1 and 2; slot 1 is looked up but not kept.
        sViewsWithIds.put(2131362955, 1);
        sViewsWithIds.put(2131362148, 2);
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
     * Takes the views directly and runs neither setRootTag nor invalidateAll.
     */
    public RelativeBindingImpl(Object bindingComponent, View root, RelativeLayout rootLayout, CustomTextView retryButton) {
        super(bindingComponent, root, rootLayout, retryButton);
    }

    public RelativeBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RelativeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // rootLayout is slot 0, the root view itself, and retryButton is slot 2.
        this(bindingComponent, root, (RelativeLayout) bindings[0], (CustomTextView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty bit so hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }
}
