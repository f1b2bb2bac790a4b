/*
 * Binds a trust layout with four badge includes and a connection timeout include, and tracks one
 * change bit per observed include. Construction maps 14 slots, links each include that was found,
 * sets the root tag and invalidates every include along with itself. onFieldChange() turns a
 * field-0 notification on observed field 0 to 4 into bit 1, 2, 4, 8 or 16, while invalidateAll()
 * sets bit 64. executeBindings() clears them all and forwards the rebind to the four badges and
 * then the timeout include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ProfileTrustBinding extends TrustBadgeBinding {
  public static final ViewDataBinding.IncludedLayouts includes;

  public static final SparseIntArray viewIdMap;

  public long dirtyFlags;

  static {
    includes = new ViewDataBinding.IncludedLayouts(14);
    // connection_timeout lands in slot 6 under the root slot 0, and four trust_child_badge
    // includes fill slots 2 to 5 under slot 1.
    ProfileTrustBinding.includes.setIncludes(0, new String[] {"connection_timeout"}, new int[] {6}, new int[] {2131558491});
    ProfileTrustBinding.includes.setIncludes(1, new String[] {"trust_child_badge", "trust_child_badge", "trust_child_badge", "trust_child_badge"}, new int[] {2, 3, 4, 5}, new int[] {2131558880, 2131558880, 2131558880, 2131558880});
    viewIdMap = new SparseIntArray();
    // Ids map to slots 7 to 13, after the include slots.
    ProfileTrustBinding.viewIdMap.put(2131362156, 7);
    ProfileTrustBinding.viewIdMap.put(2131364187, 8);
    ProfileTrustBinding.viewIdMap.put(2131364208, 9);
    ProfileTrustBinding.viewIdMap.put(2131361954, 10);
    ProfileTrustBinding.viewIdMap.put(2131364602, 11);
    ProfileTrustBinding.viewIdMap.put(2131363959, 12);
    ProfileTrustBinding.viewIdMap.put(2131363712, 13);
  }

  public ProfileTrustBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, ProfileTrustBinding.includes, ProfileTrustBinding.viewIdMap));
  }

  private ProfileTrustBinding(DataBindingComponent bindingComponent, View root, Object[] objectArray) {
    // Slot 10 supplies imageView, slot 6 connectionTimeout, slot 7 rootLayout, slots 2 to 5 the
    // four badges, slot 13 contentFrame, slot 9 badgeIcon and slot 11 badgeLabel.
    super(bindingComponent, root, (ImageView) objectArray[10], (RelativeBinding) objectArray[6], (ConstraintLayout) objectArray[7], (FilterPanelBinding) objectArray[2], (FilterPanelBinding) objectArray[3], (FilterPanelBinding) objectArray[4], (FilterPanelBinding) objectArray[5], (FrameLayout) objectArray[13], (ImageView) objectArray[9], (TextView) objectArray[11]);
    // Every bit starts set until invalidateAll() replaces them with 64.
    this.dirtyFlags = -1L;
    // Each include is linked back so its notifications reach onFieldChange().
    if (this.connectionTimeout != null) {
      setContainedBinding(this.connectionTimeout);
    }
    if (this.badge1 != null) {
      setContainedBinding(this.badge1);
    }
    if (this.badge2 != null) {
      setContainedBinding(this.badge2);
    }
    ((ConstraintLayout) objectArray[0]).setTag((Object) null);
    ((LinearLayout) objectArray[1]).setTag((Object) null);
    if (this.badge3 != null) {
      setContainedBinding(this.badge3);
    }
    if (this.badge4 != null) {
      setContainedBinding(this.badge4);
    }
    this.setRootTag(root);
    this.invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 64L;
    }
    // Each include is invalidated before requestRebind(), so hasPendingBindings() stays true until
    // all five have run.
    this.badge1.invalidateAll();
    this.badge2.invalidateAll();
    this.badge3.invalidateAll();
    this.badge4.invalidateAll();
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
    // Includes are checked in the order executeBindings() runs them, and the first pending one
    // ends the check.
    if (this.badge1.hasPendingBindings()) {
      return true;
    }
    if (this.badge2.hasPendingBindings()) {
      return true;
    }
    if (this.badge3.hasPendingBindings()) {
      return true;
    }
    if (this.badge4.hasPendingBindings()) {
      return true;
    }
    if (this.connectionTimeout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Bits from onFieldChange() are cleared without any view being updated, so they only mark
      // this binding pending until the next pass.
      this.dirtyFlags = 0L;
    }
    executeBindingsOn(this.badge1);
    executeBindingsOn(this.badge2);
    executeBindingsOn(this.badge3);
    executeBindingsOn(this.badge4);
    executeBindingsOn(this.connectionTimeout);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Example: after invalidateAll() the flags are 64; a field-0 change on local field 2 adds 4,
    // giving 68, while any other field id leaves 68 and returns false.
    switch (localFieldId) {
      case 0 : {
        // The cast throws ClassCastException if this local id arrives with a different binding
        // type.
        FilterPanelBinding dataBinding = (FilterPanelBinding) object;
        return this.onChangeupgraderLay(fieldId);
      }
      case 1 : {
        FilterPanelBinding dataBinding = (FilterPanelBinding) object;
        return this.onChangescrollViewTrustBadge(fieldId);
      }
      case 2 : {
        FilterPanelBinding dataBinding = (FilterPanelBinding) object;
        return this.onChangeconGoldenBadge(fieldId);
      }
      case 3 : {
        RelativeBinding dataBinding = (RelativeBinding) object;
        return this.onChangefrDailyTrust(fieldId);
      }
      case 4 : {
        FilterPanelBinding dataBinding = (FilterPanelBinding) object;
        // Local field 4 is handled inline rather than by a helper, setting bit 16 (0x10).
        if (fieldId == 0) {
          synchronized (this) {
            this.dirtyFlags |= 0x10L;
          }
          return true;
        }
        return false;
      }
    }
    return false;
  }

  /**
   * Each helper ORs its one bit under the lock and reports the change as handled only for field id
   * 0.
   */
  public final boolean onChangeupgraderLay(int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized (this) {
          this.dirtyFlags |= 1L;
          return true;
        }
      }
    }
    return false;
  }

  public final boolean onChangescrollViewTrustBadge(int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized (this) {
          this.dirtyFlags |= 2L;
          return true;
        }
      }
    }
    return false;
  }

  public final boolean onChangeconGoldenBadge(int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized (this) {
          this.dirtyFlags |= 4L;
          return true;
        }
      }
    }
    return false;
  }

  public final boolean onChangefrDailyTrust(int fieldId) {
    switch (fieldId) {
      case 0 : {
        synchronized (this) {
          this.dirtyFlags |= 8L;
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
