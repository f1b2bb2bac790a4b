/*
 * Concrete binding for a frame layout holding one AnimatedDotsView. It declares no variables and
 * observes no fields, so it only tracks a single all-stale flag. The constructor maps the view
 * tree into a two-slot array, hands the dots view to DotsViewBinding, clears the root tag, links
 * the binding to the root, then invalidates so that one empty bind pass is scheduled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.AnimatedDotsView;

public final class DotsFrameBinding extends DotsViewBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // mapBindings puts the view with this id into slot 1 of the bindings array; slot 0 is the root
    // frame.
    sViewsWithIds.put(2131361906, 1);
  }

  /**
   * Starting at -1 guarantees hasPendingBindings() reports pending bindings before the first pass.
   */
  public long mDirtyFlags = -1L;

  public DotsFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private DotsFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (AnimatedDotsView) bindings[1]
        );
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so a pass only clears the flags; hasPendingBindings() then reports
        // false until invalidateAll() runs again.
        mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is rejected with false.
    return false;
  }
}
