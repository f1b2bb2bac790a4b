/*
 * After a permission prompt, checks fine location directly instead of reading grantResults. If it
 * is granted, a location request of the same type starts. Otherwise, type 1 shows nearby results
 * at coordinates 0, 0 and other types show a short toast.
 */
package app.callbacks;

import android.Manifest;
import android.widget.Toast;

import com.brinora.ui.activities.ExploreActivity;
import com.brinora.utils.PermissionsHelper;

import java.util.HashMap;

public final class ExplorePermissionCallback implements PermissionsHelper.PermissionCallback {

    public final ExploreActivity activity;
    public final int requestType;

    public ExplorePermissionCallback(ExploreActivity act, int requestType) {
        this.requestType = requestType;
        activity = act;
    }

    @Override
    public void onResponseReceived(HashMap<String, PermissionsHelper.PermissionGrant> grantResults) {
        if (PermissionsHelper.getInstance().isPermissionGranted(activity.context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            activity.requestLocation(requestType);
        } else {
            if (requestType == 1) {
                activity.showNearby(0.0d, 0.0d);
            } else {
                Toast.makeText(activity, "Permission Required", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
