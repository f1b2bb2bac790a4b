package app.callbacks;

import com.brinora.ui.activities.WebAppsActivity;

public final class UpdateAvailableListener implements W3.f_2 {
    public final WebAppsActivity activity;

    public UpdateAvailableListener(WebAppsActivity webAppsActivity) {
        this.activity = webAppsActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        if (((G4.a_2) obj).a == 2) {
            activity.webView.loadUrl("javascript:updateAvailable('1')");
        } else {
            activity.webView.loadUrl("javascript:updateAvailable('0')");
        }
    }
}
