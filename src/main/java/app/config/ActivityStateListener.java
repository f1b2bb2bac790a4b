package app.config;

import android.app.Activity;

/**
 * Told when an activity is paused or stopped.
 */
public interface ActivityStateListener {
    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);
}
