package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brinora.helpers.CustomTextView;

/**
 * Binding for a layout with no variables or observed fields, so its only dirty bit is the one that
 * forces the first full rebind.
 */
public final class DotsLayoutBinding extends TitleContainerBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362955, 1);
    sViewsWithIds.put(2131362148, 2);
  }

  public long mDirtyFlags;

  public DotsLayoutBinding(Object bindingComponent, View root, CustomTextView titleView, ConstraintLayout rootContainer) {
    super(bindingComponent, root, titleView, rootContainer);
  }

  @Override
  public final void m() {
    synchronized(this) {
        // Setting bit 0 (the "null" flag) marks everything stale so the next f() pass runs.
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
