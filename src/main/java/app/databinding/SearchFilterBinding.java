/*
 * Binds a search layout with an image, a text input, a list and an included connection timeout
 * layout. The constructor maps eleven slots, links the include, sets the root tag and invalidates
 * both itself and the include. onFieldChange() records a field-0 change on observed field 0 as bit
 * 1, invalidateAll() sets bit 2, and executeBindings() clears both and forwards the rebind to the
 * include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CustomEditText;

public final class SearchFilterBinding extends SearchListBinding {
  public static final ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewIdMap;

  public long dirtyFlags;

  static {
    includes = new ViewDataBinding.IncludedLayouts(11);
    // The connection_timeout include goes in slot 2 under the LinearLayout in slot 1; ids fill
    // slots 3 to 10.
    SearchFilterBinding.includes.setIncludes(1, new String[] {"connection_timeout"}, new int[] {2}, new int[] {2131558491});
    viewIdMap = new SparseIntArray();
    SearchFilterBinding.viewIdMap.put(2131362278, 3);
    SearchFilterBinding.viewIdMap.put(2131363839, 4);
    SearchFilterBinding.viewIdMap.put(2131363810, 5);
    SearchFilterBinding.viewIdMap.put(2131363464, 6);
    SearchFilterBinding.viewIdMap.put(2131363007, 7);
    SearchFilterBinding.viewIdMap.put(2131363254, 8);
    SearchFilterBinding.viewIdMap.put(2131364473, 9);
    SearchFilterBinding.viewIdMap.put(2131364472, 10);
  }

  public SearchFilterBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, SearchFilterBinding.includes, SearchFilterBinding.viewIdMap));
  }

  private SearchFilterBinding(DataBindingComponent bindingComponent, View root, Object[] objectArray) {
    // Slots 3, 5, 4 and 2 become the image, list, search input and include, matching the base
    // constructor's parameter order.
    super(bindingComponent, root, (ImageView) objectArray[3], (ListView) objectArray[5], (CustomEditText) objectArray[4], (RelativeBinding) objectArray[2]);
    // Every bit starts set; invalidateAll() at the end narrows the value to 2.
    this.dirtyFlags = -1L;
    ((FrameLayout) objectArray[0]).setTag((Object) null);
    ((LinearLayout) objectArray[1]).setTag((Object) null);
    if (this.connectionTimeout != null) {
      // Links the included binding back so its notifications reach onFieldChange().
      setContainedBinding(this.connectionTimeout);
    }
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    // The include is invalidated too, so hasPendingBindings() stays true until its own pass has
    // run.
    this.connectionTimeout.invalidateAll();
    this.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    if (this.connectionTimeout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
    executeBindingsOn(this.connectionTimeout);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 : {
        RelativeBinding dataBinding = (RelativeBinding) object;
        // Example: with flags at 2, a field-0 change yields 3 and returns true; any other field id
        // returns false and leaves 2.
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 1L;
            return true;
          }
        }
        return false;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
