/*
 * Starts the fragment's login attempt when the keyboard's Done action fires, and returns false so
 * the text view's default handling still runs.
 */
package app.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class DoneActionListener(val fragment: LoginFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {

        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.attemptLogin()
        }
        return false

    }
}
