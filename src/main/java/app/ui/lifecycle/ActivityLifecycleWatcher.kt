/*
 * Destroy watcher that holds the Detachable which its parent's cast in onActivityDestroyed depends
 * on.
 */
package app.ui.lifecycle

import android.app.Activity

class ActivityLifecycleWatcher(
    activity: Activity,
    cleanup: WeakListenerCleanup
) : ActivityDestroyWatcher(activity) {
    @JvmField
    val detachable: Detachable = cleanup
}
