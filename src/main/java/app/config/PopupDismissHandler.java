package app.config;

import android.widget.PopupWindow;

/**
 * Told when a hooked popup window is dismissed.
 */
public interface PopupDismissHandler extends KeyEventListener {
    void onPopupDismissed(PopupWindow popupWindow);
}
