/*
 * Acts on the camera permission response on the photos screen. If CAMERA is granted it calls the
 * host's openCamera; otherwise it passes the responses to PermissionsHelper's settings prompt.
 */
package app.callbacks;

import android.Manifest;

import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.utils.PermissionsHelper;

import java.util.HashMap;

/**
 * Photos screen CAMERA permission callback — launches the camera
 * flow when granted, else opens settings via PermissionsHelper.
 */
public final class ManagePhotosCameraPermissionCallback implements PermissionsHelper.PermissionCallback {
    public final ManagePhotosActivity host;
    public ManagePhotosCameraPermissionCallback(ManagePhotosActivity host) { this.host = host; }

    @Override
    public final void onResponseReceived(HashMap<String, PermissionsHelper.PermissionGrant> responses) {
        ManagePhotosActivity ctx = host;
        // Grant state is queried through PermissionsHelper rather than read from the responses
        // map.
        if (PermissionsHelper.getInstance().isPermissionGranted(ctx, Manifest.permission.CAMERA)) {
            ctx.openCamera();
        } else {
            PermissionsHelper.getInstance().showPermissionSettings(ctx, responses);
        }
    }
}
