package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Image card binding. Only the image view is bound; there are no variables or expressions.
 */
public final class ImageCardBindingImpl extends ImageCardBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131364775, 1);
    }

    public ImageCardBindingImpl(androidx.databinding.e_2 component, @NonNull View view) {
        // 2 slots: index 0 is the MaterialCardView root and index 1 is the image from viewIdMap.
        this(component, view, ViewDataBinding.o(component, view, 2, null, viewIdMap));
    }

    // Views are mapped once and then handed to the superclass constructor.
    private ImageCardBindingImpl(androidx.databinding.e_2 component, View view, Object[] bindings) {
        // Slot 1 must stay the ImageView entry in viewIdMap, or the cast fails at inflation.
        super(component, view, (ImageView) bindings[1]);
        ((MaterialCardView) bindings[0]).setTag(null);
        r(view);
        m();
    }

    @Override
    public final void f() {
        synchronized(this) {
            // With nothing bound by expressions, a pass only clears the pending flags.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean k() {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void m() {
        synchronized(this) {
            // 2 marks invalidate-all. It is cleared by the next f().
            dirtyFlags = 2L;
        }
        q();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
