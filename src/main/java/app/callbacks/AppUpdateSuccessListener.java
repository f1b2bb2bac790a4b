package app.callbacks;

import com.brinora.ui.activities.WebAppsActivity;

/**
 * On update info, starts the update flow with request code 1920 when availability is 2.
 */
public final class AppUpdateSuccessListener implements W3.f_2 {
    public final WebAppsActivity activity;

    public AppUpdateSuccessListener(WebAppsActivity webAppsActivity) {
        this.activity = webAppsActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        G4.a_2 appUpdateInfo = (G4.a_2) obj;
        if (appUpdateInfo.a == 2) {
            try {
                // Exceptions are only printed, so a failed start leaves the page running.
                activity.appUpdateManager.b(appUpdateInfo, this.activity, 1920);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
