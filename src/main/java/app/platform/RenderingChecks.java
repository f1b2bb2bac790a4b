/*
 * Static platform wrappers: a no-op, clearing the notification delegate, and setting system window
 * or mandatory gesture insets on a builder.
 */
package app.platform;

import android.app.NotificationManager;
import android.graphics.Insets;
import android.view.WindowInsets;

public final class RenderingChecks {

  public static void noop() {}
  public static void clearNotificationDelegate(NotificationManager notificationManager) {
    // Passing null removes any delegate currently allowed to post notifications for this app.
    notificationManager.setNotificationDelegate(null);
  }

  public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setSystemWindowInsets(insets);
  }
  public static void applyMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
    builder.setMandatorySystemGestureInsets(insets);
  }
}
