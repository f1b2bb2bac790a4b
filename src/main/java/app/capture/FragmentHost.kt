package app.capture

import android.app.Activity

/** What hosts a screen's views: the Activity that owns them (KeyboardVisibilityListener). */
interface FragmentHost {
    val owner: Activity
}
