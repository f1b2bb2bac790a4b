/*
 * Handles an AppUpdateInfo result: it shows the fragment's musicView when updateAvailability()
 * returns 2 and hides it for any other value.
 */
package app.home.menu

import android.view.View
import com.google.android.play.core.appupdate.AppUpdateInfo

class VisibilityHandler(val fragment: HomeMenuFragment) : (AppUpdateInfo) -> Unit {

    override fun invoke(p1: AppUpdateInfo) {
        if (p1.updateAvailability() == 2) {
            fragment.databinding.musicView.visibility = View.VISIBLE
        } else {
            fragment.databinding.musicView.visibility = View.GONE
        }
    }
}
