/*
 * Reports only KEYCODE_BACK as handled, for any key action, so nothing after this listener reacts
 * to back, and leaves every other key to normal dispatch.
 */
package app.viewprofile;

import android.view.KeyEvent;
import android.view.View;

/**
 * Consumes the back key.
 */
public final class BackPressKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
