package app.callbacks;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brinora.ui.activities.ExploreActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * When the location settings check succeeds, starts location updates, but only if fine location
 * permission is granted.
 */
public final class ExploreSuccessListener implements OnSuccessListener<M3.d_2> {

    public final ExploreActivity activity;

    public ExploreSuccessListener(ExploreActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(M3.d_2 locationSettingsResponse) {
        if (D.b_2.a(activity.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Updates are delivered on the calling thread's looper.
            activity.locationClient.e(activity.locationRequest, activity.locationCallback, Looper.myLooper());
        }
    }
}
