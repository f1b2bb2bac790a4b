package app.config;

import android.view.Window;

/**
 * Told about focus and attachment changes of hooked windows.
 */
public interface WindowListener {
    void onFocusLost(Window.Callback window);

    void onFocusGained();

    void onWindowDetached(Window.Callback window);

    void onWindowCallbackSet(String name);
}
