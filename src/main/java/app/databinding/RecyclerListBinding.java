/*
 * Binds a list layout rooted in a ConstraintLayout and gives its RecyclerView to the base class.
 * Views come from a four-slot array filled by id through viewIdMap, and the constructor then sets
 * the root tag and invalidates. Nothing is bound from data, so executeBindings() only clears the
 * flags that invalidateAll() set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding extends ListBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // Slots 1 to 3 are filled by view id; slot 0 is the root ConstraintLayout.
    RecyclerListBinding.viewIdMap.put(2131364459, 1);
    RecyclerListBinding.viewIdMap.put(2131364488, 2);
    RecyclerListBinding.viewIdMap.put(2131363744, 3);
  }

  public RecyclerListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, RecyclerListBinding.viewIdMap));
  }

  private RecyclerListBinding(DataBindingComponent bindingComponent, View root, Object[] objectArray) {
    // Only slot 3 reaches the base class, as its RecyclerView.
    super(bindingComponent, root, (RecyclerView) objectArray[3]);
    ((ConstraintLayout) objectArray[0]).setTag((Object) null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Setting bit 2 makes hasPendingBindings() report pending until executeBindings() runs.
      this.dirtyFlags = 2L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are handled, so a change never sets a bit here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
