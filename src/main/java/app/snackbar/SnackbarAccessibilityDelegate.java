/*
 * Accessibility delegate that exposes a dismiss action on the snackbar's node and carries it out
 * by dismissing the snackbar.
 */
package app.snackbar;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAccessibilityDelegate extends AccessibilityDelegateCompat {

  public SnackbarAccessibilityDelegate(BaseTransientBottomBar snackbar) {
    this.snackbar = snackbar;
  }

  public final BaseTransientBottomBar snackbar;

  @Override
  public final void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoCompat info) {
    super.onInitializeAccessibilityNodeInfo(host, info);
    info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
    // Marking the node dismissable tells accessibility services that the dismiss action added
    // above is meant to be used.
    info.setDismissable(true);
  }

  @Override
  public final boolean performAccessibilityAction(View host, int action, Bundle args) {
    if(action == AccessibilityNodeInfo.ACTION_DISMISS) {
      snackbar.dismiss();
      return true;
    }
    // Actions other than dismiss go to the default handling, which reports whether it handled
    // them.
    return super.performAccessibilityAction(host, action, args);
  }
}
