package app.callbacks;

import com.brinora.ui.activities.WebAppsActivity;
import com.brinora.utils.CommonUtilities;

/**
 * Install state listener; state 11 triggers the install prompt through the app update manager.
 */
public final class InstallPopupListener implements I4.b_2 {
    public final WebAppsActivity activity;

    public InstallPopupListener(WebAppsActivity webAppsActivity) {
        this.activity = webAppsActivity;
    }

    @Override
    public final void a(I4.c_2 state) {
        if (state.c() == 11) {
            CommonUtilities.getInstance().showInstallPopUp(activity, activity.appUpdateManager);
        }
    }
}
