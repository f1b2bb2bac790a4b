/*
 * Touch listener that returns false, so the view still handles every touch itself.
 */
package app.home.menu

import android.view.MotionEvent
import android.view.View

class NoOpTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = false
}
