/*
 * Looks up an image and a caption inside a RelativeLayout root and keeps a dirty value that only
 * signals pending work; nothing is bound, so executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.brinora.helpers.CustomTextView;

public final class ImageTextPairBindingImpl extends ImageTextPairBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Maps the two keyed view ids to slots 1 and 2; slot 0 is the root.
        sViewsWithIds.put(2131362653, 1);
        sViewsWithIds.put(2131362654, 2);
    }

    public ImageTextPairBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, image and caption.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ImageTextPairBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root
            , (ImageView) bindings[1]
            , (CustomTextView) bindings[2]
            , bindingComponent
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Records this binding on the root view so it can be found from that view again.
        setRootTag(root);
        invalidateAll();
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
            // Any nonzero value counts as pending, so using 2 here rather than 1 changes nothing
            // in hasPendingBindings.
            dirtyFlags = 2L;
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
