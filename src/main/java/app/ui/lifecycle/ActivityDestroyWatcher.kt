package app.ui.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Watches an Activity's lifecycle and, when that Activity is destroyed,
 * unregisters itself and detaches the attached listener.
 */
abstract class ActivityDestroyWatcher(
    @JvmField val targetActivity: Activity
) : Application.ActivityLifecycleCallbacks {

    final override fun onActivityDestroyed(activity: Activity) {
        // Identity check, because these callbacks fire for every Activity in the application.
        if (activity === targetActivity) {
            // Unregistering first stops further callbacks. The cast below assumes every subclass
            // is an ActivityLifecycleWatcher.
            targetActivity.application.unregisterActivityLifecycleCallbacks(this)
            (this as ActivityLifecycleWatcher).detachable.detachListener()
        }
    }

    // Other callbacks we don't care about → final overrides to satisfy interface
    final override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    final override fun onActivityStarted(activity: Activity) {}
    final override fun onActivityResumed(activity: Activity) {}
    final override fun onActivityPaused(activity: Activity) {}
    final override fun onActivityStopped(activity: Activity) {}
    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
