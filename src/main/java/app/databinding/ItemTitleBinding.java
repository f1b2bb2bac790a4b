package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with a title text and a divider found by id; no expressions bound.
 */
public final class ItemTitleBinding extends DividerTextBinding {
  /**
   * Slot 1 is the title text and slot 2 the divider; the constructor relies on this order.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    ItemTitleBinding.viewIdMap.put(2131364494, 1);
    ItemTitleBinding.viewIdMap.put(2131362256, 2);
  }

  public ItemTitleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 3 covers the root plus the two mapped views.
    final Object[] objectArray = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, ItemTitleBinding.viewIdMap);
    super(bindingComponent, root, (View) objectArray[2], (TextView) objectArray[1]);
    ((ConstraintLayout) objectArray[0]).setTag((Object) null);
    this.r(root);
    this.m();
  }

  @Override
  public final void m() {
    synchronized (this) {
      // Bit 2 holds the binding pending until f() runs.
      this.dirtyFlags = 2L;
    }
    this.q();
  }

  @Override
  public final boolean k() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void f() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean p(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
