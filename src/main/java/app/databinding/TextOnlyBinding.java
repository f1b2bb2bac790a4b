package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

import com.brinora.helpers.CustomTextView;

/**
 * Binding for a RelativeLayout root holding one label.
 */
public final class TextOnlyBinding extends TextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set until m() in the constructor replaces them with 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(2131364714, 1);
    }

    public TextOnlyBinding(e_2 bindingComponent, @NonNull View root) {
        // Two slots: the root and the label; there are no includes, so null is passed.
        this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TextOnlyBinding(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CustomTextView) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        r(root);
        m();
    }

    @Override
    public final void f() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean k() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void m() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        q();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
