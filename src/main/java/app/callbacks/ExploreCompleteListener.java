/*
 * When the watched task completes, whether it succeeded or failed, stops location updates for the
 * activity's shared location callback.
 */
package app.callbacks;

import androidx.annotation.NonNull;

import com.brinora.ui.activities.ExploreActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ExploreCompleteListener implements OnCompleteListener<Void> {

    public final ExploreActivity activity;

    public ExploreCompleteListener(ExploreActivity act) {
        activity = act;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        activity.locationClient.removeLocationUpdates(activity.locationCallback);
    }
}
