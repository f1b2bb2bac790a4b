package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List layout with a RecyclerView kept by ListBinding and two text views found only by id.
 */
public final class RecyclerListBinding extends ListBinding {
  /**
   * View ids mapped to array slots 1 to 3; slot 0 is the root.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    RecyclerListBinding.viewIdMap.put(2131364459, 1);
    RecyclerListBinding.viewIdMap.put(2131364488, 2);
    RecyclerListBinding.viewIdMap.put(2131363744, 3);
  }

  public RecyclerListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 is one more than the highest mapped index, 3.
    final Object[] objectArray = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, RecyclerListBinding.viewIdMap);
    // Views the base class does not keep are still cast to their types.
    RecyclerView recyclerView = (RecyclerView) objectArray[3];
    TextView textView = (TextView) objectArray[1];
    TextView textView2 = (TextView) objectArray[2];
    // Only the RecyclerView from slot 3 is passed to the base class.
    super(bindingComponent, root, recyclerView);
    ((ConstraintLayout) objectArray[0]).setTag((Object) null);
    this.r(root);
    this.m();
  }

  @Override
  public final void m() {
    synchronized (this) {
      // Setting bit 2 makes k() report pending until f() runs.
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
