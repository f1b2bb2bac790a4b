package app.callbacks;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.brinora.ui.activities.HomeScreenActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom navigation listener of {@link HomeScreenActivity}.
 */
public final class HomeNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Reached by HomeFlagResetRunnable to clear the activity's tap counter.
     */
    public final HomeScreenActivity host;
    public HomeNavListener(HomeScreenActivity host) { this.host = host; }

    /** Counts the taps of a short sequence (HomeFlagResetRunnable ends it) and lets the host act. */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        host.navTapCount++;
        host.bottomNavigation.postDelayed(new HomeFlagResetRunnable(this), 1000);
        return host.onNavigationSelected(item.getItemId());
    }
}
