/*
 * Holds the views of a member profile layout and tracks only whether a rebind is pending. The
 * DataBindingComponent constructor maps the root into 54 slots, and the private constructor casts
 * selected slots and hands them through the view-taking constructor to the base class, then clears
 * two tags, sets the root tag and invalidates. invalidateAll() sets bit 1 and requests a rebind,
 * executeBindings() just clears the flags, and neither onFieldChange() nor setVariable() accepts
 * anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brinora.helpers.CircleImageView;
import com.brinora.helpers.CustomButton;
import com.brinora.helpers.CustomTextView;

/**
 * Concrete profile layout binding; nothing is bound, so only a refresh bit is tracked.
 */
public final class MemberProfileBinding extends ProfileLayoutBinding {
  /**
   * Maps each view id to its slot in the mapped array; the ids fill slots 2 to 53, while slots 0
   * and 1 hold the two views whose tags the private constructor clears.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Starts at zero, unlike the other bindings, so nothing is pending until invalidateAll() is called.
   */
  public long dirtyFlags;

  static {
    MemberProfileBinding.viewIdMap.put(2131362079, 2);
    MemberProfileBinding.viewIdMap.put(2131363112, 3);
    MemberProfileBinding.viewIdMap.put(2131362688, 4);
    MemberProfileBinding.viewIdMap.put(2131363919, 5);
    MemberProfileBinding.viewIdMap.put(2131363707, 6);
    MemberProfileBinding.viewIdMap.put(2131363695, 7);
    MemberProfileBinding.viewIdMap.put(2131362134, 8);
    MemberProfileBinding.viewIdMap.put(2131363696, 9);
    MemberProfileBinding.viewIdMap.put(2131362988, 10);
    MemberProfileBinding.viewIdMap.put(2131363698, 11);
    MemberProfileBinding.viewIdMap.put(2131363699, 12);
    MemberProfileBinding.viewIdMap.put(2131363693, 13);
    MemberProfileBinding.viewIdMap.put(2131364715, 14);
    MemberProfileBinding.viewIdMap.put(2131363388, 15);
    MemberProfileBinding.viewIdMap.put(2131363386, 16);
    MemberProfileBinding.viewIdMap.put(2131364464, 17);
    MemberProfileBinding.viewIdMap.put(2131364463, 18);
    MemberProfileBinding.viewIdMap.put(2131364487, 19);
    MemberProfileBinding.viewIdMap.put(2131364486, 20);
    MemberProfileBinding.viewIdMap.put(2131364462, 21);
    MemberProfileBinding.viewIdMap.put(2131364461, 22);
    MemberProfileBinding.viewIdMap.put(2131364485, 23);
    MemberProfileBinding.viewIdMap.put(2131364484, 24);
    MemberProfileBinding.viewIdMap.put(2131364496, 25);
    MemberProfileBinding.viewIdMap.put(2131364495, 26);
    MemberProfileBinding.viewIdMap.put(2131364720, 27);
    MemberProfileBinding.viewIdMap.put(2131363125, 28);
    MemberProfileBinding.viewIdMap.put(2131364015, 29);
    MemberProfileBinding.viewIdMap.put(2131364014, 30);
    MemberProfileBinding.viewIdMap.put(2131364013, 31);
    MemberProfileBinding.viewIdMap.put(2131362098, 32);
    MemberProfileBinding.viewIdMap.put(2131362097, 33);
    MemberProfileBinding.viewIdMap.put(2131362096, 34);
    MemberProfileBinding.viewIdMap.put(2131363998, 35);
    MemberProfileBinding.viewIdMap.put(2131363997, 36);
    MemberProfileBinding.viewIdMap.put(2131363996, 37);
    MemberProfileBinding.viewIdMap.put(2131362211, 38);
    MemberProfileBinding.viewIdMap.put(2131363195, 39);
    MemberProfileBinding.viewIdMap.put(2131363003, 40);
    MemberProfileBinding.viewIdMap.put(2131363083, 41);
    MemberProfileBinding.viewIdMap.put(2131363002, 42);
    MemberProfileBinding.viewIdMap.put(2131363637, 43);
    MemberProfileBinding.viewIdMap.put(2131361900, 44);
    MemberProfileBinding.viewIdMap.put(2131363886, 45);
    MemberProfileBinding.viewIdMap.put(2131363636, 46);
    MemberProfileBinding.viewIdMap.put(2131362216, 47);
    MemberProfileBinding.viewIdMap.put(2131362894, 48);
    MemberProfileBinding.viewIdMap.put(2131363113, 49);
    MemberProfileBinding.viewIdMap.put(2131362960, 50);
    MemberProfileBinding.viewIdMap.put(2131364526, 51);
    MemberProfileBinding.viewIdMap.put(2131364511, 52);
    MemberProfileBinding.viewIdMap.put(2131363001, 53);
  }

  /**
   * Reached either directly with resolved views or from the private mapping constructor; only the
   * mapping route goes on to set the root tag and invalidate, so a direct call leaves dirtyFlags
   * at zero and hasPendingBindings() false.
   */
  public MemberProfileBinding(Object bindingComponent, View root, CardView cardView, CustomButton chairImg, ImageView cardView2, RelativeLayout ivLock, LinearLayout rlLayout, RelativeLayout ivShortlisted, RelativeLayout tvHeight, CustomTextView tvAdditional, LinearLayout ivOccupation, LinearLayout ivright, CustomTextView ivVisibilityImg, LinearLayout ivVisilibityDown, CustomTextView ivEducation, CustomTextView txtQualification, CustomTextView txtUniversity, CircleImageView ivLockImage, RelativeLayout ivProfileImg, CustomButton ivReligion, ImageView likeImg, RelativeLayout line, RelativeLayout ivOccupation2, RelativeLayout llDelete, CustomButton llLock, RelativeLayout llDownload, RelativeLayout llEdit, RelativeLayout llProfile, TextView llComplete, View profileImage) {
    // The base class is responsible for storing each view; this constructor records nothing of its
    // own and does not call invalidateAll().
    super(bindingComponent, root, cardView, chairImg, cardView2, ivLock, rlLayout, ivShortlisted, tvHeight, tvAdditional, ivOccupation, ivright, ivVisibilityImg, ivVisilibityDown, ivEducation, txtQualification, txtUniversity, ivLockImage, ivProfileImg, ivReligion, likeImg, line, ivOccupation2, llDelete, llLock, llDownload, llEdit, llProfile, llComplete, profileImage);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // A single bit suffices because no data or observed field is bound here; any nonzero value
      // reads as pending.
      this.dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    // Read under the same lock that invalidateAll() and executeBindings() write under, so it sees
    // their latest value.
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
      // Clearing the flags is all the work: no view is updated, and hasPendingBindings() returns
      // false until the next invalidateAll().
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for any change, so no observed field can mark this binding dirty.
    return false;
  }

    /**
     * Finds 54 slots in the inflated root using viewIdMap for ids and no includes, then passes the
     * array to the private constructor.
     */
    public MemberProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, null, viewIdMap));
    }

    private MemberProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts fixed slots to the types the view constructor expects, so a slot holding another
        // view type throws ClassCastException here; slot 0 becomes ivright and slot 1
        // ivShortlisted.
        this(bindingComponent, root, (CardView) bindings[2], (CustomButton) bindings[34], (ImageView) bindings[33], (RelativeLayout) bindings[32], (LinearLayout) bindings[8], (RelativeLayout) bindings[1], (RelativeLayout) bindings[4], (CustomTextView) bindings[40], (LinearLayout) bindings[28], (LinearLayout) bindings[0], (CustomTextView) bindings[16], (LinearLayout) bindings[15], (CustomTextView) bindings[13], (CustomTextView) bindings[9], (CustomTextView) bindings[11], (CircleImageView) bindings[6], (RelativeLayout) bindings[35], (CustomButton) bindings[31], (ImageView) bindings[30], (RelativeLayout) bindings[29], (RelativeLayout) bindings[21], (RelativeLayout) bindings[17], (CustomButton) bindings[24], (RelativeLayout) bindings[23], (RelativeLayout) bindings[19], (RelativeLayout) bindings[25], (TextView) bindings[27], (View) bindings[14]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        // The root tag and invalidateAll() follow the view constructor, so this route starts with
        // bit 1 set and a rebind requested.
        setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Accepts no variable id, so setting any layout variable returns false.
    return false;
  }
}
