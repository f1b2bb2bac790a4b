/*
 * Static one-call wrappers for media permission checks, keystore spec settings, media URIs,
 * StrictMode, StaticLayout options, button text appearance and runtime permission requests.
 */
package app.snackbar;

import android.content.Context;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.StrictMode;
import android.security.keystore.KeyGenParameterSpec;
import android.text.StaticLayout;
import android.widget.Button;

import com.freshchat.consumer.sdk.activity.ConversationDetailActivity;

public final class MediaLayoutCompat {
  public static int checkMediaLocationPermission(Context context) {
    // Returns PERMISSION_GRANTED or PERMISSION_DENIED for ACCESS_MEDIA_LOCATION.
    return context.checkSelfPermission(android.Manifest.permission.ACCESS_MEDIA_LOCATION);
  }

  public static KeyGenParameterSpec.Builder withKeySize256(KeyGenParameterSpec.Builder builder) {
    return builder.setKeySize(256);
  }

  public static void applyMediaUri(MediaDescription.Builder builder, Uri mediaUri) {
    builder.setMediaUri(mediaUri);
  }
  public static void enableResourceMismatchDetection(StrictMode.ThreadPolicy.Builder builder) {
    builder.detectResourceMismatches();
  }

  public static void applyLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMult) {
    // Each line's height becomes its natural height times spacingMult plus spacingAdd; for
    // example, 20 px with add 2 and mult 1.5 gives 32 px.
    builder.setLineSpacing(spacingAdd, spacingMult);
  }

  public static void applyIncludePad(StaticLayout.Builder builder, boolean includePad) {
    builder.setIncludePad(includePad);
  }

  public static void applyTextAppearance(Button button) {
    button.setTextAppearance(2131952913);
  }
  public static void requestPermissions(ConversationDetailActivity activity, String[] permissions) {
    // The result comes back to the activity's onRequestPermissionsResult with request code 101.
    activity.requestPermissions(permissions, 101);
  }
  public static KeyGenParameterSpec.Builder setUserAuthenticationValidity(KeyGenParameterSpec.Builder builder) {
    // 3600 seconds means the key stays usable for one hour after each user authentication.
    return builder.setUserAuthenticationValidityDurationSeconds(3600);
  }
}
