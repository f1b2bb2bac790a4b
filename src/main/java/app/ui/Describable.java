package app.ui;

import android.graphics.Rect;

/**
 * A view that tells the agent its own name and on-screen area, for views whose content the
 * framework's view tree doesn't show (such as views drawn by a plugin engine).
 */
public interface Describable {
    String getDescription();

    Rect getBounds();
}
