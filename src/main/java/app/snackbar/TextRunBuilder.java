/*
 * Static wrappers that create measured-text and window-insets builders, set a view's transition
 * visibility and name the notification delegate.
 */
package app.snackbar;

import android.app.NotificationManager;
import android.graphics.text.MeasuredText;
import android.view.View;
import android.view.WindowInsets;

public final class TextRunBuilder {
  public static MeasuredText.Builder createMeasuredTextBuilder(char[] textChars) {
    return new MeasuredText.Builder(textChars);
  }

  public static WindowInsets.Builder createWindowInsetsBuilder(WindowInsets src) {
    // The builder starts from the values in src.
    return new WindowInsets.Builder(src);
  }

  public static void setTransitionVisibilityCompat(int visibility, View view) {
    view.setTransitionVisibility(visibility);
  }


  public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
    // Lets the com.google.android.gms package post notifications on this app's behalf;
    // clearNotificationDelegate removes this.
    notificationManager.setNotificationDelegate("com.google.android.gms");
  }
}
