package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ConnectionTimeoutBinding extends ConnectionBaseBinding {

    /**
     * Describes one include slot: layout index 1 holds the include tagged "connection_timeout",
     * bound at slot 2.
     */
    public static final ViewDataBinding.d_2 includes;
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        includes = new ViewDataBinding.d_2(5);
        includes.a(1, new String[]{"connection_timeout"}, new int[]{2}, new int[]{2131558491});
        // Maps view ids that have no binding expression to their slot in the bindings array, here
        // slots 3 and 4.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363740, 3);
        viewsWithIds.put(2131363618, 4);
    }

    public ConnectionTimeoutBinding(Object bindingComponent, View root, TimeoutLayoutBinding connectionTimeoutBinding,
            ConstraintLayout constraintLayout, ConstraintLayout constraintLayout1) {
        super(bindingComponent, root, connectionTimeoutBinding, constraintLayout, constraintLayout1);
    }

    @Override
    public final boolean k() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (connectionTimeoutBinding.k()) {
            return true;
        }
        return false;
    }

    @Override
    public final void m() {
        // Bit 4 marks a full rebind; the include is invalidated too so both refresh together.
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        connectionTimeoutBinding.m();
        q();
    }

    @Override
    public final boolean p(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeConnectionTimeoutBinding((TimeoutLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole included binding changed, so bit 1 is set and the change is
     * reported as handled.
     */
    private boolean onChangeConnectionTimeoutBinding(TimeoutLayoutBinding connectionTimeoutBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void f() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        connectionTimeoutBinding.g();
    }
}
