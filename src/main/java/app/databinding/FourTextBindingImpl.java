/*
 * Builds the four-text binding by looking up its views in an inflated root and keeps a single
 * dirty bit; no variables or expressions exist, so each pass only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class FourTextBindingImpl extends FourTextBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Each keyed view id maps to its slot in the bindings array; slot 0 is the
        // ConstraintLayout root.
        sViewsWithIds.put(2131364459, 1);
        sViewsWithIds.put(2131364488, 2);
        sViewsWithIds.put(2131364454, 3);
        sViewsWithIds.put(2131364448, 4);
    }

    public FourTextBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and four keyed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FourTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fields take slots out of order: firstText is slot 4, secondText 3, thirdText 1 and
        // fourthText 2.
        super(bindingComponent, root
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the dirty bit so hasPendingBindings stays true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
