package app.callbacks;

import com.brinora.ui.activities.HomeScreenActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation listener of {@link HomeScreenActivity}.
 */
public final class HomeNavListener implements BottomNavigationView.b_2 {
    /**
     * Reached by HomeFlagResetRunnable to clear the activity's tap counter.
     */
    public final HomeScreenActivity host;
    public HomeNavListener(HomeScreenActivity host) { this.host = host; }
}
