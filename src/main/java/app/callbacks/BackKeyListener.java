package app.callbacks;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back key handler for a view.
 */
public final class BackKeyListener implements View.OnKeyListener {
    // Consumes the back key press so it does not close the view
    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the down action is consumed; the up event still returns false.
        return keyEvent.getAction() == 0 && i == KeyEvent.KEYCODE_BACK;
    }
}
