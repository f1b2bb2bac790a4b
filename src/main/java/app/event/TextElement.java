package app.event;

import android.graphics.Rect;

/**
 * A text-bearing view found while capturing a screen's content.
 */
public final class TextElement {
    public int viewId;
    public String path;
    public String selector;
    public String contentDescription;
    public String tooltip;
    public String className;
    public Rect bounds;
    public String hint;
    public String inputType;
    public String text;
}
