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

/**
 * Search screen binding with an included connection timeout layout in slot 2 and views found by id
 * in slots 3 to 10.
 */
public final class SearchFilterBinding extends SearchListBinding {
  public static final ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewIdMap;

  public long dirtyFlags;

  static {
    // Eleven slots, one more than the highest mapped index, 10.
    includes = new ViewDataBinding.IncludedLayouts(11);
    // The connection timeout layout is included inside slot 1 and takes slot 2.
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
    final Object[] objectArray = ViewDataBinding.mapBindings(bindingComponent, root, 11, SearchFilterBinding.includes, SearchFilterBinding.viewIdMap);
    // Views the base class does not keep are still cast to their types.
    ImageView imageView = (ImageView) objectArray[3];
    TextView textView7 = (TextView) objectArray[7];
    LinearLayout linearLayout = (LinearLayout) objectArray[8];
    TextView textView6 = (TextView) objectArray[6];
    ListView listView = (ListView) objectArray[5];
    CustomEditText searchInput = (CustomEditText) objectArray[4];
    RelativeBinding connectionTimeoutBinding = (RelativeBinding) objectArray[2];
    TextView textView10 = (TextView) objectArray[10];
    TextView textView9 = (TextView) objectArray[9];
    // Slots 3, 5 and 4 become imageView, listView and searchInput in that order.
    super(bindingComponent, root, imageView, listView, searchInput, connectionTimeoutBinding);
    this.dirtyFlags = -1L;
    ((FrameLayout) objectArray[0]).setTag((Object) null);
    ((LinearLayout) objectArray[1]).setTag((Object) null);
    if (this.connectionTimeout != null) {
      // Links the included binding back so its notifications reach p().
      this.connectionTimeout.k = this;
    }
    this.r(root);
    this.m();
  }

  @Override
  public final void m() {
    synchronized (this) {
      // Bit 2 marks the initial rebind; bit 1 is set by changes from the include.
      this.dirtyFlags = 2L;
    }
    // Invalidates the include along with this binding.
    this.connectionTimeout.m();
    this.q();
  }

  @Override
  public final boolean k() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    // The include may be dirty while this binding is clean.
    if (this.connectionTimeout.k()) {
      return true;
    }
    return false;
  }

  @Override
  public final void f() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
    this.connectionTimeout.g();
  }

  @Override
  public final boolean p(int localFieldId, int fieldId, Object object) {
    // Local field 0 is the included connection timeout binding; field id 0 means any property
    // changed, which sets bit 1.
    switch (localFieldId) {
      case 0 : {
        RelativeBinding dataBinding = (RelativeBinding) object;
        if (fieldId == 0) {
          synchronized (this) {
            // ORing keeps bits already pending, so earlier changes are not lost.
            this.dirtyFlags |= 1L;
            return true;
          }
        }
        return false;
      }
    }
    return false;
  }
}
