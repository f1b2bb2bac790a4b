/*
 * Binds an image card whose root is a MaterialCardView and whose one mapped child is an ImageView.
 * The constructor maps two slots, passes the ImageView to the superclass and starts an
 * invalidate-all pass. executeBindings() only clears the dirty flags, because no variable or
 * observable is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public final class ImageCardBindingImpl extends ImageCardBinding {
    /**
     * One id, mapped to slot 1; slot 0 is the root card.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131364775, 1);
    }

    public ImageCardBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, viewIdMap));
    }

    // Views are mapped once and then handed to the superclass constructor.
    private ImageCardBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ImageView) bindings[1]);
        ((MaterialCardView) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to write to the views. Clearing the flags is the whole pass, and it
        // keeps hasPendingBindings() false until the next invalidateAll().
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
            // 2 marks invalidate-all. It is cleared by the next executeBindings().
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
