package app.callbacks;

import android.Manifest;

import com.brinora.ui.activities.NoPhotoActivity;
import com.brinora.utils.PermissionsHelper;

import java.util.HashMap;

/**
 * Camera permission callback from NoPhotoActivity. Grant → launch
 * the camera capture flow via {@code takeCameraPhoto()}; else show
 * OS settings via PermissionsHelper.
 */
public final class NoPhotoCameraPermissionCallback implements PermissionsHelper.PermissionCallback {
    public final NoPhotoActivity host;
    public NoPhotoCameraPermissionCallback(NoPhotoActivity host) { this.host = host; }

    @Override
    public final void onResponseReceived(HashMap<String, PermissionsHelper.PermissionGrant> responses) {
        // Decides on the CAMERA grant alone; other entries in the response map are only passed to
        // the settings prompt.
        if (PermissionsHelper.getInstance().isPermissionGranted(host, Manifest.permission.CAMERA)) {
            host.takeCameraPhoto();
        } else {
            PermissionsHelper.getInstance().showPermissionSettings(host, responses);
        }
    }
}
