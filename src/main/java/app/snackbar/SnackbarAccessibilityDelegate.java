package app.snackbar;

import app.accessibility.NodeInfoWrapper;
import app.view.AccessibilityDelegateBase;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Exposes a dismiss action to accessibility services.
 */
public final class SnackbarAccessibilityDelegate extends AccessibilityDelegateBase {

  public SnackbarAccessibilityDelegate(BaseTransientBottomBar snackbar) {
    this.snackbar = snackbar;
  }

  public final BaseTransientBottomBar snackbar;

  @Override
  public final void onInitializeAccessibilityNodeInfo(View host, @NonNull NodeInfoWrapper info) {
    originalDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
    // Both the action and the dismissable flag are set, so services offer dismissal.
    info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
    info.info.setDismissable(true);
  }

  @Override
  public final boolean performAccessibilityAction(View host, int action, Bundle args) {
    // Dismiss is handled here and reported as done; every other action goes to the base class.
    if(action == AccessibilityNodeInfo.ACTION_DISMISS) {
      snackbar.a();
      return true;
    }
    return super.performAccessibilityAction(host, action, args);
  }
}
