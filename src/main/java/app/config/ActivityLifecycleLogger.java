/*
 * Writes one debug-level line for every Activity lifecycle callback, naming the activity by its
 * local class name. Subclasses override the callbacks and call super first so that the line is
 * still written.
 */
package app.config;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Base implementation of logging Activity lifecycle callbacks. */
public abstract class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Uses the static logger declared on ActivityListenerDispatcher, so every subclass logs
        // under that class's logger rather than one of its own.
        ActivityListenerDispatcher.log.log('d', "Activity %s created", activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityListenerDispatcher.log.log('d', "Activity %s started", activity.getLocalClassName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityListenerDispatcher.log.log('d', "Activity %s resumed", activity.getLocalClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityListenerDispatcher.log.log('d', "Activity %s paused", activity.getLocalClassName());
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityListenerDispatcher.log.log('d', "Activity %s stopped", activity.getLocalClassName());
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Final, so subclasses cannot add work to this event, and its only effect is the log line.
        ActivityListenerDispatcher.log.log('d', "onActivitySaveInstanceState %s", activity.getLocalClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityListenerDispatcher.log.log('d', "Activity %s destroyed", activity.getLocalClassName());
    }
}
