/*
 * Builds the drawer screen's binding from its inflated view tree and keeps it in step with two
 * included layouts. The constructors map the views into 22 slots, register both include bindings
 * as children and start an invalidate-all pass. Its own flags use bits 1 and 2 for changes
 * reported by the includes and bit 8 for invalidate-all. executeBindings() clears the flags and
 * then runs pending work in both includes. hasPendingBindings() checks the includes as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class DrawerActivityBindingImpl extends DrawerActivityBinding {
  /**
   * Sized to the 22 binding slots; the entries set below say which slots are filled by included
   * layouts.
   */
  public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(22);
  
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  static {
    // The view in slot 1, the AppBarLayout, contains an include whose binding lands in slot 3.
    // Likewise the view in slot 2 holds the include bound into slot 4.
    includes.setIncludes(1, new String[] { "app_toolbar" }, new int[] { 3 }, new int[] { 2131558457 });
    includes.setIncludes(2, new String[] { "connection_timeout" }, new int[] { 4 }, new int[] { 2131558491 });
    viewIdMap = new SparseIntArray();
    viewIdMap.put(2131363185, 5);
    viewIdMap.put(2131363879, 6);
    viewIdMap.put(2131363160, 7);
    viewIdMap.put(2131364400, 8);
    viewIdMap.put(2131363159, 9);
    viewIdMap.put(2131364398, 10);
    viewIdMap.put(2131364450, 11);
    viewIdMap.put(2131364449, 12);
    viewIdMap.put(2131362133, 13);
    viewIdMap.put(2131363126, 14);
    viewIdMap.put(2131364501, 15);
    viewIdMap.put(2131362026, 16);
    viewIdMap.put(2131364451, 17);
    viewIdMap.put(2131364672, 18);
    viewIdMap.put(2131364671, 19);
    viewIdMap.put(2131363620, 20);
    viewIdMap.put(2131362700, 21);
  }
  
  @Override
  public final void executeBindings() {
    // The flags are cleared under the lock before the includes run, so a change reported during
    // their pass sets a bit again and is handled by the next pass instead of being lost.
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
    executeBindingsOn(this.connectionInclude);
    executeBindingsOn(this.toolbarInclude);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    // Pending work in either include counts as pending here, so callers need only query the outer
    // binding.
    if (this.connectionInclude.hasPendingBindings())
      return true; 
    if (this.toolbarInclude.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public final void invalidateAll() {
    // 8 is this class's invalidate-all bit, kept apart from the include-change bits 1 and 2.
    synchronized (this) {
      this.dirtyFlags = 8L;
    } 
    // Each include is invalidated too, so the next requested pass also rebinds their views.
    this.connectionInclude.invalidateAll();
    this.toolbarInclude.invalidateAll();
    requestRebind();
  }
  
  // Local field 0 is the toolbar include, local field 1 the connection include.
  @Override
  public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    // Example: localFieldId 1 with fieldId 0 sets bit 2 and returns true. localFieldId 1 with any
    // other fieldId returns false, and so does any localFieldId other than 0 or 1.
    if (localFieldId != 0) {
      boolean changed = false;
      if (localFieldId != 1)
        return false; 
      // Only fieldId 0, the data binding library's id for a change to all properties, counts as a
      // change.
      if (fieldId == 0) {
        synchronized (this) {
          this.dirtyFlags |= 0x2L;
          changed = true;
        } 
      }
      return changed;
    }
    return onToolbarChanged(fieldId);
  }
  
  public final boolean onToolbarChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      } 
    }
    return false;
  }
  
  public DrawerActivityBindingImpl(Object bindingComponent, View root, DrawerLayout drawerLayout, AppBarLayout appBarLayout, TextView titleText, EditText searchEdit, RelativeBinding toolbarInclude, FrameLayout fragmentContainer, TextInputLayout nameInputLayout, FrameLayout secondContainer, TextInputLayout emailInputLayout, TextInputLayout passwordInputLayout, ProgressBar progressBar, ConstraintLayout rootLayout, ToolbarBinding connectionInclude, TextView errorText, EditText firstEdit, EditText secondEdit, TextView hintText, TextView footerText) {
    super(bindingComponent, root, drawerLayout, appBarLayout, titleText, searchEdit, toolbarInclude, fragmentContainer, nameInputLayout, secondContainer, emailInputLayout, passwordInputLayout, progressBar, rootLayout, connectionInclude, errorText, firstEdit, secondEdit, hintText, footerText);
  }

    public DrawerActivityBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewIdMap));
    }

    private DrawerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These positional casts tie each slot to a superclass parameter: slot 3 becomes
        // connectionInclude and slot 4 becomes toolbarInclude. Changing either map means changing
        // these indices too.
        this(bindingComponent, root, (DrawerLayout) bindings[0], (AppBarLayout) bindings[1], (TextView) bindings[16], (EditText) bindings[13], (RelativeBinding) bindings[4], (FrameLayout) bindings[21], (TextInputLayout) bindings[14], (FrameLayout) bindings[2], (TextInputLayout) bindings[9], (TextInputLayout) bindings[7], (ProgressBar) bindings[20], (ConstraintLayout) bindings[6], (ToolbarBinding) bindings[3], (TextView) bindings[12], (EditText) bindings[10], (EditText) bindings[8], (TextView) bindings[19], (TextView) bindings[18]);
        ((DrawerLayout) bindings[0]).setTag(null);
        ((AppBarLayout) bindings[1]).setTag(null);
        ((FrameLayout) bindings[2]).setTag(null);
        // Registering the includes as contained bindings routes their rebind requests through this
        // binding, so one pass covers the whole layout.
        setContainedBinding((ViewDataBinding) bindings[3]);
        setContainedBinding((ViewDataBinding) bindings[4]);
        setRootTag(root);
        // This runs after setContainedBinding(), so the includes' own rebind requests are already
        // routed to this binding.
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
