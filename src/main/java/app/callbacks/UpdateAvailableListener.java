package app.callbacks;

import com.brinora.ui.activities.WebAppsActivity;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

public final class UpdateAvailableListener implements OnSuccessListener<AppUpdateInfo> {
    public final WebAppsActivity activity;

    public UpdateAvailableListener(WebAppsActivity webAppsActivity) {
        this.activity = webAppsActivity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == 2) {
            activity.webView.loadUrl("javascript:updateAvailable('1')");
        } else {
            activity.webView.loadUrl("javascript:updateAvailable('0')");
        }
    }
}
