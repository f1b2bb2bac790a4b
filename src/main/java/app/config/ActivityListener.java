package app.config;

import android.app.Activity;

/**
 * Told when an activity is created (attached), started, resumed and first laid out (appears).
 */
public interface ActivityListener {
    void onActivityAttach(Activity activity, String screenName);

    void onActivityAppear(Activity activity, String screenName);

    void onActivityResumed(Activity activity);

    void onActivityStarted(Activity activity);
}
