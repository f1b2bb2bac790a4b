package app.event;

import android.graphics.Rect;

/**
 * A view that takes clicks on a captured screen, with its selector and on-screen area.
 */
public final class ClickableView {
    public final String selector;
    public final String className;
    public final Rect rect;

    public ClickableView(String selector, String className, Rect rect) {
        this.selector = selector;
        this.className = className;
        this.rect = rect;
    }
}
