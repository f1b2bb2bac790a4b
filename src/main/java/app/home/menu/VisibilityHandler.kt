package app.home.menu

import android.view.View
import app.util5.AppUpdateInfo

/**
 * Shows musicView only when status is 2, and any other status hides it.
 */
class VisibilityHandler(val fragment: HomeMenuFragment) : (AppUpdateInfo) -> Unit {

    override fun invoke(p1: AppUpdateInfo) {
        if (p1.status == 2) {
            fragment.databinding.musicView.visibility = View.VISIBLE
        } else {
            fragment.databinding.musicView.visibility = View.GONE
        }
    }
}
