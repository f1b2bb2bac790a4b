/*
 * Binds a title row whose root ConstraintLayout holds a title TextView and a divider. Views are
 * located by id through viewIdMap, handed to the base class, and then a rebind is requested.
 * Nothing is bound from data: executeBindings() only clears the pending flags, so the rebind cycle
 * just settles hasPendingBindings() back to false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ItemTitleBinding extends DividerTextBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    // Maps each view id to its slot in the array mapBindings returns; slot 0 holds the root
    // ConstraintLayout, so only slots 1 and 2 come from ids.
    ItemTitleBinding.viewIdMap.put(2131364494, 1);
    ItemTitleBinding.viewIdMap.put(2131362256, 2);
  }

  public ItemTitleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, ItemTitleBinding.viewIdMap));
  }

  private ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] objectArray) {
    super(bindingComponent, root, (View) objectArray[2], (TextView) objectArray[1]);
    ((ConstraintLayout) objectArray[0]).setTag((Object) null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 2 holds the binding pending until executeBindings() runs.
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
