/*
 * After a permission prompt, opens the home screen camera if CAMERA is granted. Otherwise it
 * passes the grant results to PermissionsHelper's settings prompt.
 */
package app.callbacks;

import android.Manifest;

import com.brinora.ui.activities.HomeScreenActivity;
import com.brinora.utils.PermissionsHelper;

import java.util.HashMap;

public final class HomeCameraPermissionCallback implements PermissionsHelper.PermissionCallback {

    public final HomeScreenActivity homeActivity;

    public HomeCameraPermissionCallback(HomeScreenActivity home) {
        homeActivity = home;
    }

    @Override
    public void onResponseReceived(HashMap<String, PermissionsHelper.PermissionGrant> grantResults) {
        // Checks the live permission state rather than the results map.
        if (PermissionsHelper.getInstance().isPermissionGranted(homeActivity, Manifest.permission.CAMERA)) {
            homeActivity.openCamera();
        } else PermissionsHelper.getInstance().showPermissionSettings(homeActivity, grantResults);
    }
}
