/*
 * Runnable that refreshes the home screen's main layout against its anchor view with 0.0 and three
 * true flags.
 */
package app.callbacks;

import com.brinora.ui.activities.HomeScreenActivity;

public final class HomeLocationRunnable implements Runnable {

    public final HomeScreenActivity homeActivity;

    public HomeLocationRunnable(HomeScreenActivity home) {
        homeActivity = home;
    }

    @Override
    public void run() {
        homeActivity.mainLayout.refresh(homeActivity.anchorView, 0.0F, true, true, true);
    }
}
