/*
 * Concrete binding for a constraint layout with a title text view, built on TitleContainerBinding.
 * It declares no variables and observes no fields, so its bind pass only clears the dirty flag.
 * The public view-based constructor maps a three-slot array and chains through the four-argument
 * constructor. It then clears the root tag, links the binding to the root and invalidates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomTextView;

public final class DotsLayoutBinding extends TitleContainerBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362955, 1);
    // Of the mapped slots, slot 2 is passed to the superclass as the title view and slot 0 as the
    // root container.
    sViewsWithIds.put(2131362148, 2);
  }

  /**
   * Without an initializer this starts at 0. The view-based constructor sets it to 1 through
   * invalidateAll(), but the four-argument constructor on its own leaves it at 0, so
   * hasPendingBindings() reports false.
   */
  public long mDirtyFlags;

  public DotsLayoutBinding(Object bindingComponent, View root, CustomTextView titleView, ConstraintLayout rootContainer) {
    super(bindingComponent, root, titleView, rootContainer);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Setting bit 0 (the "null" flag) marks everything stale so the next executeBindings() pass runs.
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
        mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/

    public DotsLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DotsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (CustomTextView) bindings[2], (ConstraintLayout) bindings[0]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
