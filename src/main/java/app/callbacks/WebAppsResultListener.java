package app.callbacks;

import androidx.annotation.NonNull;

import com.brinora.ui.activities.WebAppsActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * On task completion, the activity's location callback is passed to the location client.
 */
public final class WebAppsResultListener implements OnCompleteListener<Void> {
    public final WebAppsActivity activity;

    public WebAppsResultListener(WebAppsActivity webAppsActivity) {
        this.activity = webAppsActivity;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        this.activity.locationClient.removeLocationUpdates(this.activity.locationCallback);
    }
}
