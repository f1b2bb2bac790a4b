package app.callbacks;

import com.brinora.ui.activities.NoPhotoActivity;
import com.brinora.utils.PermissionsHelper;

import java.util.HashMap;

/**
 * Gallery permission callback from NoPhotoActivity. Grant →
 * launch the gallery picker via {@code openGallery()}; else show OS
 * settings.
 */
public final class NoPhotoGalleryPermissionCallback implements PermissionsHelper.PermissionCallback {
    public final NoPhotoActivity host;
    public NoPhotoGalleryPermissionCallback(NoPhotoActivity host) { this.host = host; }

    @Override
    public final void onResponseReceived(HashMap<String, PermissionsHelper.PermissionGrant> responses) {
        // Uses the helper's gallery check, not the response map, to decide whether to open the
        // picker.
        if (PermissionsHelper.getInstance().isGalleryPermissionEnabled(host.getApplicationContext())) {
            host.openGallery();
        } else {
            PermissionsHelper.getInstance().showPermissionSettings(host, responses);
        }
    }
}
