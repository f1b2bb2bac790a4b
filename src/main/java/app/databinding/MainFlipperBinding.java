/*
 * Concrete binding for a linear layout that includes the toolbar layout inside an app bar, above a
 * grid view. The constructor maps five slots and uses sIncludes so that slot 2 holds the included
 * ToolbarBinding. It passes the app bar, grid and toolbar to ToolbarGridBinding and registers the
 * toolbar as a contained binding. Invalidation, pending checks and execution all cascade into that
 * toolbar binding, while this binding binds no values of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class MainFlipperBinding extends ToolbarGridBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  public static final SparseIntArray sViewsWithIds;
  static {
    // Inside slot 1, the app bar, one layout is included; its binding is stored at slot 2 under
    // the given layout resource id.
    sIncludes.setIncludes(1
      , new String[] {"app_toolbar"}
      , new int[] {2}
      , new int[] {2131558457});
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 3 and 4; slot 4 becomes the grid view handed to the superclass.
    sViewsWithIds.put(2131362715, 3);
    sViewsWithIds.put(2131362716, 4);
  }
  public long mDirtyFlags = -1L;

  public MainFlipperBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MainFlipperBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (AppBarLayout) bindings[1]
        , (GridView) bindings[4]
        , (ToolbarBinding) bindings[2]
        );
    this.appBar.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    // the included toolbar binding is contained in this one
    ViewDataBinding toolbar = this.toolbarBinding;
    if (toolbar != null) {
        setContainedBinding(toolbar);
    }
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the catch-all flag, and bit 0x1 is left for changes reported by the toolbar
        // binding.
        mDirtyFlags = 2;
    }
    // The included binding must be invalidated too, since hasPendingBindings() and executeBindings() both cascade into it.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeToolbarBinding((ToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarBinding(ToolbarBinding ToolbarBinding, int fieldId) {
    // Only field id 0 is handled: it sets bit 0x1 and returns true, so the change counts as one
    // that needs a rebind; any other id returns false.
    if (fieldId == 0) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
        // After this binding's flags are cleared, the included toolbar runs its own bind pass.
        executeBindingsOn(toolbarBinding);
  }
  /* flag mapping
      flag 0 (0x1L): toolbarBinding
      flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
