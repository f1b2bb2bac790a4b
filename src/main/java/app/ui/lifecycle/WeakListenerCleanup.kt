package app.ui.lifecycle

import android.app.Activity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

/**
 * Holds WeakReferences to the Activity and the listener.
 * Implements Detachable to integrate with ActivityDestroyWatcher.
 */
class WeakListenerCleanup(
    activity: Activity,
    globalLayoutListener: KeyboardVisibilityListener
) : Detachable {

    @JvmField
    val activityRef: WeakReference<Activity>
    @JvmField
    val listenerRef: WeakReference<ViewTreeObserver.OnGlobalLayoutListener>

    /**
     * Weak references let the Activity and listener be collected even while this cleanup object
     * stays reachable.
     */
    init {
        activityRef = WeakReference(activity)
        listenerRef = WeakReference(globalLayoutListener)
    }

    /**
     * A repeated call finds both references empty and removes nothing.
     */
    override fun detachListener() {
        val currentActivity = activityRef.get()
        val listener = listenerRef.get()

        if (currentActivity != null && listener != null) {
            // Only attempt removal while both are still reachable
            val root = currentActivity.findViewById<ViewGroup>(android.R.id.content).rootView
            root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }

        // Clear both references
        activityRef.clear()
        listenerRef.clear()
    }
}
