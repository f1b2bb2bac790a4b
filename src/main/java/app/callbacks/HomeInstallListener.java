/*
 * Watches install progress of an in-app update and ignores every status except 11. On that status,
 * and only if the home screen allows it, it marks the install popup as shown and the update as
 * downloaded. It then shows the install prompt with the activity's update manager.
 */
package app.callbacks;

import com.brinora.ui.activities.HomeScreenActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.brinora.utils.CommonUtilities;

public final class HomeInstallListener implements InstallStateUpdatedListener {

    public final HomeScreenActivity homeActivity;

    public HomeInstallListener(HomeScreenActivity home) {
        homeActivity = home;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == 11) {
            if (homeActivity.canShowInstallPopup) {
                homeActivity.installPopupShown = true;
                homeActivity.updateDownloaded = true;
                CommonUtilities.getInstance().showInstallPopUp(homeActivity, homeActivity.appUpdateManager);
            }

        }

    }
}
