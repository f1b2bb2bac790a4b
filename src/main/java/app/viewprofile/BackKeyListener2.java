/*
 * Returns true for KEYCODE_BACK, on both key down and key up, so the view consumes the back key,
 * and returns false for every other key so it goes on through normal dispatch.
 */
package app.viewprofile;

import android.view.KeyEvent;
import android.view.View;

/**
 * Consumes the back key.
 */
public final class BackKeyListener2 implements View.OnKeyListener {
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
