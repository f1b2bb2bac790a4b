package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.AnimatedDotsView;

/**
 * Binding whose only dynamic part is the dots view at array index 1.
 */
public final class DotsFrameBinding extends DotsViewBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361906, 1);
  }

  /**
   * Starting at -1 guarantees k() reports pending bindings before the first pass.
   */
  public long mDirtyFlags = -1L;

  public DotsFrameBinding(androidx.databinding.e_2 bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.o(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private DotsFrameBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (AnimatedDotsView) bindings[1]
        );
    ((FrameLayout) bindings[0]).setTag(null);
    r(root);
    m();
  }

  @Override
  public final void m() {
    synchronized(this) {
        // Bit 0 is the only flag; it exists solely to force a rebind.
        mDirtyFlags = 1;
    }
    q();
  }

  @Override
  public final boolean k() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean p(int localFieldId, int fieldId, Object object) {
    // Nothing is observed, so no change notification ever marks this binding dirty.
    return false;
  }

  @Override
  public final void f() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
