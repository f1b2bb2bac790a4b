package app.callbacks;

import android.Manifest;
import android.widget.Toast;

import com.brinora.ui.activities.WebAppsActivity;
import com.brinora.utils.PermissionsHelper;

import java.util.HashMap;

/**
 * Handles the permission result; requestCode tells which web page request to answer.
 */
public final class LocationPermissionCallback implements PermissionsHelper.PermissionCallback {
    public final int requestCode;
    public final WebAppsActivity activity;

    public LocationPermissionCallback(WebAppsActivity webAppsActivity, int i) {
        this.requestCode = i;
        this.activity = webAppsActivity;
    }

    @Override
    public final void onResponseReceived(HashMap<String, PermissionsHelper.PermissionGrant> map) {
        // The result map is ignored; the current fine location grant is checked directly.
        if (PermissionsHelper.getInstance().
                isPermissionGranted(this.activity.context,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
            this.activity.onLocationPermissionGranted(requestCode);
            return;
        }

        // Without permission the web page still gets a (zero) location for known requests
        int i = this.requestCode;
        // Known web requests get zero coordinates so the page callback still runs; others just
        // show a toast.
        if (i == this.activity.nbmLocationRequestCode) {
            this.activity.webView.loadUrl("javascript:nativeNBMLocation('0.0','0.0')");
        } else if (i == this.activity.retailBranchLocationRequestCode) {
            this.activity.webView.loadUrl("javascript:nativeRetailBranchLocation('0.0','0.0')");
        } else {
            Toast.makeText(this.activity, "Permission Required", 0).show();
        }
    }
}
