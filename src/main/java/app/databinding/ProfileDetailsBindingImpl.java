/*
 * Builds a profile details binding from an inflated LinearLayout root by looking up sixteen keyed
 * views and passing fourteen of them to ProfileDetailsBinding; no variables are bound, so a
 * binding pass only clears the dirty value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.brinora.helpers.CustomTextView;

public final class ProfileDetailsBindingImpl extends ProfileDetailsBinding  {

    /**
     * Maps each keyed view id to its slot 1 to 16 in the bindings array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131363131, 1);
        sViewsWithIds.put(2131363649, 2);
        sViewsWithIds.put(2131363650, 3);
        sViewsWithIds.put(2131363652, 4);
        sViewsWithIds.put(2131363651, 5);
        sViewsWithIds.put(2131363653, 6);
        sViewsWithIds.put(2131364371, 7);
        sViewsWithIds.put(2131364370, 8);
        sViewsWithIds.put(2131363265, 9);
        sViewsWithIds.put(2131363116, 10);
        sViewsWithIds.put(2131362904, 11);
        sViewsWithIds.put(2131362903, 12);
        sViewsWithIds.put(2131362905, 13);
        sViewsWithIds.put(2131364236, 14);
        sViewsWithIds.put(2131364298, 15);
        sViewsWithIds.put(2131364491, 16);
    }

    public ProfileDetailsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the root and sixteen keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private ProfileDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes slots in its own parameter order (12, 11, 13, 10, 1, 9, 2, 3,
        // 5, 4, 14, 15, 8, 7), not slot order; a view of another type at any of these slots throws
        // ClassCastException during construction.
        super(bindingComponent, root
            , (CustomTextView) bindings[12]
            , (LinearLayout) bindings[11]
            , (CustomTextView) bindings[13]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (CustomTextView) bindings[8]
            , (CustomTextView) bindings[7]
            );
        // these views are type-checked but not kept by the base binding
        CustomTextView unkeptTextView = (CustomTextView) bindings[6];
        TextView unkeptLabel = (TextView) bindings[16];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings reports true until executeBindings first
        // runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clearing is the whole pass, since no view text or state depends on a variable.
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
     * Every variable id is rejected because the binding declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
