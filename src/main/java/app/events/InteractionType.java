package app.events;

/**
 * What the user did; category 1 marks motion gestures. The order matters: stages tell
 * point gestures (Tap, LongPress, ZoomIn, ZoomOut) from scrolls (Swipe, Scroll) by ordinal.
 */
public enum InteractionType {
    Activity("activity", 0),
    Background("background", 0),
    Tap("tap", 0),
    Alert("alert", 0),
    LongPress("longPress", 0),
    Swipe("swipe", 1),
    ZoomIn("zoomIn", 1),
    ZoomOut("zoomOut", 1),
    Scroll("scroll", 1),
    SetText("setText", 0),
    Custom("custom", 0),
    Crash("crash", 0);

    public final String value;
    public final int category;

    InteractionType(String value, int category) {
        this.value = value;
        this.category = category;
    }
}
