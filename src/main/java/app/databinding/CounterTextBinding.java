/*
 * Concrete binding for a layout made of a root ConstraintLayout and four TextViews. The public
 * constructor asks mapBindings to fill a five-slot array using sViewsWithIds. The private
 * constructor casts those slots into the TextSummaryBinding fields and then calls invalidateAll,
 * which schedules a rebind whose executeBindings only zeroes dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Static four-text layout; there is no data, so executeBindings() only clears flags.
 */
public final class CounterTextBinding extends TextSummaryBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each view id is paired with its slot in the bindings array; slot 0 is left for the root,
        // so the four text views take slots 1 to 4.
        sparseIntArray.put(2131364459, 1);
        sViewsWithIds.put(2131364488, 2);
        sViewsWithIds.put(2131364454, 3);
        sViewsWithIds.put(2131364448, 4);
    }

    public CounterTextBinding(DataBindingComponent bindingComponent,
                              @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5,
                (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the 1 set by invalidateAll, means a rebind is still
            // pending.
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private CounterTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 4 becomes titleView, 3 valueView, 1 labelView and 2 captionView, following the
        // parameter order of TextSummaryBinding.
        super(bindingComponent, view, (TextView) bindings[4], (TextView) bindings[3],
                (TextView) bindings[1], (TextView) bindings[2]);
        // invalidateAll at the end of this constructor replaces the -1 with 1.
        this.dirtyFlags = -1;

        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
