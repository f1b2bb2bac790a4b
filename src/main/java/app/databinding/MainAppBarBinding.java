/*
 * Binds an app bar layout with two image views and an included toolbar, wiring each image to its
 * own click handler. The constructor maps eight slots, links the toolbar include, creates both
 * ClickHandler objects and then invalidates. executeBindings() later attaches the handlers when
 * bit 2 is set and passes the rebind on to the toolbar include. The binding itself is the
 * handlers' callback target through ClickHandler.ClickCallback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import callback.ClickHandler;

public final class MainAppBarBinding extends AppBarImageBinding implements ClickHandler.ClickCallback {
  public static final ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewIdMap;

  public final ToolbarBinding appBarToolbar;

  public final ClickHandler primaryClickListener;

  public final ClickHandler secondaryClickListener;

  public long dirtyFlags;

  static {
    includes = new ViewDataBinding.IncludedLayouts(8);
    // The app_toolbar include sits at slot 4 under slot 1, and viewIdMap fills slots 5 to 7 by
    // view id.
    MainAppBarBinding.includes.setIncludes(1, new String[] {"app_toolbar"}, new int[] {4}, new int[] {2131558457});
    viewIdMap = new SparseIntArray();
    MainAppBarBinding.viewIdMap.put(2131362146, 5);
    MainAppBarBinding.viewIdMap.put(2131364313, 6);
    MainAppBarBinding.viewIdMap.put(2131364238, 7);
  }

  public MainAppBarBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, MainAppBarBinding.includes, MainAppBarBinding.viewIdMap));
  }

  private MainAppBarBinding(DataBindingComponent bindingComponent, View root, Object[] objectArray) {
    super(bindingComponent, root, (AppBarLayout) objectArray[1], (ImageView) objectArray[3], (ImageView) objectArray[2]);
    this.dirtyFlags = -1L;
    this.appBar.setTag((Object) null);
    this.startImage.setTag((Object) null);
    this.endImage.setTag((Object) null);
    ((ConstraintLayout) objectArray[0]).setTag((Object) null);
    this.appBarToolbar = (ToolbarBinding) objectArray[4];
    if (this.appBarToolbar != null) {
      setContainedBinding(this.appBarToolbar);
    }
    this.setRootTag(root);
    // Each handler is built with this binding and a distinct id, 1 for the secondary and 2 for the
    // primary, and both are assigned before invalidateAll() so they are set when executeBindings()
    // reads them.
    this.secondaryClickListener = new ClickHandler(this, 1);
    this.primaryClickListener = new ClickHandler(this, 2);
    this.invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 2 is the only one executeBindings() checks, so this value alone makes the listeners attach.
      this.dirtyFlags = 2L;
    }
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
    long dirtyFlags;
    synchronized (this) {
      // Flags are copied and cleared under the lock while the listeners are attached outside it,
      // so a bit set during this work survives for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // The constructor's -1 and invalidateAll()'s 2 both have bit 2 set, so the first pass after
    // construction attaches both listeners.
    if ((dirtyFlags & 2L) != 0) {
      this.startImage.setOnClickListener(this.primaryClickListener);
      this.endImage.setOnClickListener(this.secondaryClickListener);
    }
    executeBindingsOn(this.appBarToolbar);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void onClick(int sourceId, View callbackArg1) { }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
