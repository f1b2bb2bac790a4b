package app.callbacks;

import com.brinora.ui.activities.WebAppsActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;

/**
 * On update info, starts the update flow with request code 1920 when availability is 2.
 */
public final class AppUpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final WebAppsActivity activity;

    public AppUpdateSuccessListener(WebAppsActivity webAppsActivity) {
        this.activity = webAppsActivity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == 2) {
            try {
                // Exceptions are only printed, so a failed start leaves the page running.
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this.activity, 1920);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
