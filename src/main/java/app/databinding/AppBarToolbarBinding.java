/*
 * Binds a layout whose root holds an AppBarLayout with an included toolbar layout, and keeps that
 * include in step with itself. The constructor maps views into a three-slot array and links the
 * include. invalidateAll() then marks both bindings dirty and requests a rebind, and
 * executeBindings() clears the flags and runs the include's pending work. No variables or observed
 * fields are handled, so a rebind here only refreshes the include.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarToolbarBinding extends AppBarBinding {
  public static final ViewDataBinding.IncludedLayouts includes;

  public final ToolbarBinding appBarToolbar;

  public long dirtyFlags;

  static {
    includes = new ViewDataBinding.IncludedLayouts(3);
    // Declares the include named app_toolbar at slot 2, nested under the AppBarLayout in slot 1,
    // so mapBindings returns its ToolbarBinding in that slot rather than a plain view.
    AppBarToolbarBinding.includes.setIncludes(1, new String[] {"app_toolbar"}, new int[] {2}, new int[] {2131558457});
  }

  public AppBarToolbarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, AppBarToolbarBinding.includes, null));
  }

  private AppBarToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] objectArray) {
    super(bindingComponent, root, (AppBarLayout) objectArray[1]);
    this.dirtyFlags = -1L;
    this.appBar.setTag((Object) null);
    ((CoordinatorLayout) objectArray[0]).setTag((Object) null);
    this.appBarToolbar = (ToolbarBinding) objectArray[2];
    if (this.appBarToolbar != null) {
      setContainedBinding(this.appBarToolbar);
    }
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 2 marks the initial pending state; executeBindings() never tests it, so any set bit just means
      // rebind.
      this.dirtyFlags = 2L;
    }
    // The include is invalidated too, so hasPendingBindings() stays true until both bindings have
    // run their pass.
    this.appBarToolbar.invalidateAll();
    this.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    if (this.appBarToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
    executeBindingsOn(this.appBarToolbar);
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
