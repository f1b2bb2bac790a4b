/*
 * Acts on the response to a camera permission request for the ID verification screen. If CAMERA is
 * granted it calls the host's launchCamera; otherwise it passes the response map to
 * PermissionsHelper's settings prompt.
 */
package app.callbacks;

import android.Manifest;

import com.brinora.ui.activities.IdVerification;
import com.brinora.utils.PermissionsHelper;

import java.util.HashMap;

/**
 * PermissionsHelper callback: after CAMERA permission response.
 * Granted → {@code launchCamera()}.
 * Denied → prompt settings via PermissionsHelper.showPermissionSettings.
 */
public final class IdVerificationPermissionCallback implements PermissionsHelper.PermissionCallback {
    public final IdVerification host;
    public IdVerificationPermissionCallback(IdVerification host) { this.host = host; }

    @Override
    public final void onResponseReceived(HashMap<String, PermissionsHelper.PermissionGrant> pmap) {
        IdVerification ctx = host;
        // The decision comes from asking PermissionsHelper about CAMERA; the response map is only
        // used on the denied path.
        if (PermissionsHelper.getInstance().isPermissionGranted(ctx, Manifest.permission.CAMERA)) {
            ctx.launchCamera();
        } else {
            PermissionsHelper.getInstance().showPermissionSettings(ctx, pmap);
        }
    }
}
