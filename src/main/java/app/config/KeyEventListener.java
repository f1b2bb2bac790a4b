package app.config;

import android.view.Window;

/**
 * Told about the back and menu keys in hooked windows.
 */
public interface KeyEventListener {
    void onBackPressed();

    void onMenuPressed(Window.Callback window);
}
