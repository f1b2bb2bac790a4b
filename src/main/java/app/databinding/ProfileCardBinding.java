/*
 * Binds a profile card that shows a days-left text and a match count from a ProfileInfoModel, and
 * turns clicks on dateText into an action for a DashListener. Each setter stores its value, marks
 * a dirty bit, notifies observers and requests a pass. executeBindings() snapshots and clears the
 * bits, rewrites both texts when the model bit or the invalidate-all bit is set, and attaches the
 * click handler only on invalidate-all.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brinora.data.model.ProfileInfoModel;
import com.brinora.helpers.CustomTextView;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import com.brinora.helpers.DashListener;

public final class ProfileCardBinding extends ProfileSummaryBinding implements ClickHandler.ClickCallback {
   /**
    * Ids map to slots 4 to 8. Slot 0 is the root card, and slots 1 to 3 are the views whose tags
    * the constructor clears.
    */
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags = -1L;
   public final ClickHandler clickHandler;

   static {
      viewIdMap.put(2131364693, 4);
      viewIdMap.put(2131364692, 5);
      viewIdMap.put(2131364710, 6);
      viewIdMap.put(2131363333, 7);
      viewIdMap.put(2131364711, 8);
   }

   public ProfileCardBinding(androidx.databinding.DataBindingComponent component, @NonNull View view) {
      this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, viewIdMap));
   }

   // Views are mapped once and then handed to the superclass constructor.
   private ProfileCardBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (CustomTextView) bindings[1], (CustomTextView) bindings[2], (CustomTextView) bindings[7],
              (CustomTextView) bindings[3], (CustomTextView) bindings[5], (CustomTextView) bindings[4]);
      this.ageText.setTag(null);
      this.cityText.setTag(null);
      ((MaterialCardView) bindings[0]).setTag(null);
      this.dateText.setTag(null);
      this.setRootTag(view);
      // Created before invalidateAll() and stored as final, so the handler already exists when the
      // invalidate-all pass attaches it to dateText.
      this.clickHandler = new ClickHandler(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void setProfileInfo(ProfileInfoModel profileInfo) {
      // Bit 1 marks the model as changed. Notifying property id 2 informs observers of this
      // binding, and the requested pass rewrites both texts.
      this.profileInfo = profileInfo;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(2);
      this.requestRebind();
   }

   @Override
   public final void onClick(int sourceId, View view) {
      // The listener is read when the click happens, so a new listener needs no view update, and
      // with no listener set the click does nothing. Action code 6 is passed on together with a
      // string resource looked up through dateText's resources.
      DashListener listener = this.listener;
      if (listener != null) {
         listener.onAction(6, this.dateText.getResources().getString(2131889110));
      }
   }

   // Dirty bits: 1 = profileInfo, 2 = listener, 4 = invalidate all.
   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      ProfileInfoModel profileInfo = this.profileInfo;
      boolean hasCount = false;
      String countValue = null;
      // Mask 5 means profileInfo changed or everything is invalidated. After invalidateAll() the flags are 4,
      // and 4 & 5 = 4, so the first pass fills the texts even when profileInfo is null.
      long profileDirty = flags & 5L;
      String matchesCount;
      String daysLeft;
      if (profileDirty != 0L) {
         ProfileInfoModel.COOKIEINFO cookieInfo;
         if (profileInfo != null) {
            matchesCount = profileInfo.DASHBOARDMACTHESCOUNT;
            cookieInfo = profileInfo.COOKIEINFO;
         } else {
            cookieInfo = null;
            matchesCount = null;
         }
         // A null count, whether it comes from a null model or a null field, selects the "0"
         // fallback below.
         if (matchesCount != null) {
            hasCount = true;
         }
         if (profileDirty != 0L) {
            flags |= hasCount ? 16L : 8L;
         }
         daysLeft = (cookieInfo != null ? cookieInfo.VALIDDAYSLEFT : null) + " days left";
      } else {
         daysLeft = null;
         matchesCount = null;
      }
      long textDirty = 5L & flags;
      if (textDirty != 0L) {
         countValue = hasCount ? matchesCount : "0";
      }
      if (textDirty != 0L) {
         // Example: a model whose DASHBOARDMACTHESCOUNT is "12" and whose VALIDDAYSLEFT is 5 gives
         // flags 1, so ageText shows "5 days left" and cityText shows "12". With a null count,
         // cityText shows "0".
         TextViewBindingAdapter.setText(this.ageText, daysLeft);
         TextViewBindingAdapter.setText(this.cityText, countValue);
      }
      // Only invalidate-all (bit 4) attaches the click handler. A pass after setListener() alone
      // has flags 2, which matches neither mask, so that pass writes nothing.
      if ((flags & 4L) != 0L) {
         this.dateText.setOnClickListener(this.clickHandler);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Replaces any pending bits with 4, which the mask-5 check also treats as a model change,
         // so no earlier change is skipped.
         this.dirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
      return false;
   }

   @Override
   public final void setListener(DashListener listener) {
      this.listener = listener;
      synchronized (this) {
         // No mask in executeBindings() checks bit 2; it only keeps hasPendingBindings() true
         // until the requested pass clears it.
         this.dirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(1);
      this.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }
}
