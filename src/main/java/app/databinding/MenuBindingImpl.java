/*
 * Binds the menu layout, whose root is a FrameLayout, by mapping nine slots and handing seven of
 * them to MenuBinding. No variables are bound. The single dirty bit only marks that a pass is
 * pending: invalidateAll() sets it at the end of construction, and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public final class MenuBindingImpl extends MenuBinding {
    /**
     * Eight ids map to slots 1 to 8; slot 0 is the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131363926, 1);
        viewIdMap.put(2131363257, 2);
        viewIdMap.put(2131363086, 3);
        viewIdMap.put(2131363260, 4);
        viewIdMap.put(2131363079, 5);
        viewIdMap.put(2131364479, 6);
        viewIdMap.put(2131363921, 7);
        viewIdMap.put(2131364447, 8);
    }

    public MenuBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, viewIdMap));
    }

    // Views are mapped once and then handed to the superclass constructor.
    private MenuBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Positional mapping: slots 5 and 3 are the images, 2 and 4 the containers, 7 and 1 the
        // panels, and 6 the title.
        super(component, view, (ImageView) bindings[5], (ImageView) bindings[3], (LinearLayout) bindings[2],
                (LinearLayout) bindings[4], (RelativeLayout) bindings[7], (RelativeLayout) bindings[1],
                (TextView) bindings[6]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; no view receives a value.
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
            // 1 is the only dirty bit. hasPendingBindings() stays true until executeBindings() clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id, so no variable is accepted.
        return false;
    }
}
