/*
 * Acts on the gallery permission response on the photos screen. When gallery access is enabled it
 * starts AddPhotoScreenNew for a result. Otherwise it passes the responses to PermissionsHelper's
 * settings prompt.
 */
package app.callbacks;

import android.content.Intent;

import com.brinora.ui.activities.AddPhotoScreenNew;
import com.brinora.ui.activities.ManagePhotosActivity;
import com.brinora.utils.ExceptionTrack;
import com.brinora.utils.PermissionsHelper;

import java.util.HashMap;

/**
 * Photos screen gallery permission callback — opens AddPhotoScreenNew
 * (request code 300) on grant, else routes to permission settings.
 */
public final class ManagePhotosGalleryPermissionCallback implements PermissionsHelper.PermissionCallback {
    public final ManagePhotosActivity host;
    public ManagePhotosGalleryPermissionCallback(ManagePhotosActivity host) { this.host = host; }

    @Override
    public final void onResponseReceived(HashMap<String, PermissionsHelper.PermissionGrant> responses) {
        ManagePhotosActivity ctx = host;
        // Gallery access is checked with the application context and a dedicated helper method,
        // not with a single named permission as in the camera callbacks.
        if (PermissionsHelper.getInstance().isGalleryPermissionEnabled(ctx.getApplicationContext())) {
            try {
                // The result comes back to the host's onActivityResult with request code 300, so
                // the host must handle that code.
                ctx.startActivityForResult(new Intent(ctx, AddPhotoScreenNew.class), 300);
            } catch (Exception e) {
                // A failure to start the screen is logged only; the user sees no other feedback.
                ExceptionTrack.getInstance().TrackLog(e);
            }
        } else {
            PermissionsHelper.getInstance().showPermissionSettings(ctx, responses);
        }
    }
}
