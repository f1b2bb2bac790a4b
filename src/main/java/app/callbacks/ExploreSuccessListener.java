/*
 * Once location settings are confirmed, starts updates with the activity's shared request and
 * callback, but only while fine location is granted. Results are delivered on the looper of the
 * thread running this callback.
 */
package app.callbacks;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.brinora.ui.activities.ExploreActivity;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public final class ExploreSuccessListener implements OnSuccessListener<LocationSettingsResponse> {

    public final ExploreActivity activity;

    public ExploreSuccessListener(ExploreActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        if (ContextCompat.checkSelfPermission(activity.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            activity.locationClient.requestLocationUpdates(activity.locationRequest, activity.locationCallback, Looper.myLooper());
        }
    }
}
