package app.callbacks;

import com.brinora.ui.activities.WebAppsActivity;
import com.brinora.utils.CommonUtilities;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

/**
 * Install state listener; state 11 triggers the install prompt through the app update manager.
 */
public final class InstallPopupListener implements InstallStateUpdatedListener {
    public final WebAppsActivity activity;

    public InstallPopupListener(WebAppsActivity webAppsActivity) {
        this.activity = webAppsActivity;
    }

    @Override
    public final void onStateUpdate(InstallState state) {
        if (state.installStatus() == 11) {
            CommonUtilities.getInstance().showInstallPopUp(activity, activity.appUpdateManager);
        }
    }
}
