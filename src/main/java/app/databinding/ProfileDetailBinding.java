/*
 * Binds a profile detail layout rooted in a FrameLayout and passes three of its TextViews to the
 * base class. Views are located by id through indexById into a 17-slot array, then the root tag is
 * set and invalidateAll() marks the binding dirty and requests a rebind. No data reaches the
 * views: executeBindings() only clears the flags, so every rebind ends with hasPendingBindings()
 * false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

public final class ProfileDetailBinding extends TextTripleBinding {
  /**
   * Maps view ids to slots 1 to 16 of the mapped array; slot 0 is the root FrameLayout.
   */
  public static final SparseIntArray indexById = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    ProfileDetailBinding.indexById.put(2131363987, 1);
    ProfileDetailBinding.indexById.put(2131363988, 2);
    ProfileDetailBinding.indexById.put(2131364716, 3);
    ProfileDetailBinding.indexById.put(2131364065, 4);
    ProfileDetailBinding.indexById.put(2131363494, 5);
    ProfileDetailBinding.indexById.put(2131362957, 6);
    ProfileDetailBinding.indexById.put(2131362229, 7);
    ProfileDetailBinding.indexById.put(2131362228, 8);
    ProfileDetailBinding.indexById.put(2131363107, 9);
    ProfileDetailBinding.indexById.put(2131362139, 10);
    ProfileDetailBinding.indexById.put(2131363459, 11);
    ProfileDetailBinding.indexById.put(2131362185, 12);
    ProfileDetailBinding.indexById.put(2131363510, 13);
    ProfileDetailBinding.indexById.put(2131361982, 14);
    ProfileDetailBinding.indexById.put(2131361919, 15);
    ProfileDetailBinding.indexById.put(2131362054, 16);
  }

  public ProfileDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 17 is one more than the highest slot in indexById, so slot 16 fits in the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, ProfileDetailBinding.indexById));
  }

  private ProfileDetailBinding(DataBindingComponent bindingComponent, View root, Object[] objectArray) {
    // The base receives the TextViews from slots 16, 12 and 7, in that order.
    super(bindingComponent, root, (TextView) objectArray[16], (TextView) objectArray[12], (TextView) objectArray[7]);
    ((FrameLayout) objectArray[0]).setTag((Object) null);
    this.setRootTag(root);
    // Requests the first rebind so executeBindings() runs once and clears the pending flags.
    this.invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // One bit is enough since nothing is bound; the first pass after construction turns the
      // initial -1 into 1 here and then into 0.
      this.dirtyFlags = 1L;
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
