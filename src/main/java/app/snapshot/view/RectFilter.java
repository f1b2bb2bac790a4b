package app.snapshot.view;

import android.graphics.Rect;

import java.util.function.Predicate;

import app.event.TextInfo;

/**
 * Tests captured texts against an area; mode 1 keeps those whose location lies inside it.
 */
public final class RectFilter implements Predicate<Object> {
    public final int mode;
    public final Rect rect;

    public RectFilter(int mode, Rect rect) {
        this.mode = mode;
        this.rect = rect;
    }

    @Override
    public boolean test(Object target) {
        return mode == 1 && target instanceof TextInfo && ((TextInfo) target).loc != null && rect.contains(((TextInfo) target).loc);
    }
}
