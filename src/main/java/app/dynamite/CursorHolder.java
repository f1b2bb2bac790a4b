package app.dynamite;

import android.database.Cursor;

/**
 * cursor provider.
 */
public final class CursorHolder {

    /**
     * Null until a caller assigns it; neither constructor sets it.
     */
    public Cursor cursor;

    public CursorHolder() {}

    // The argument is not used.
    public CursorHolder(int i) {}
}
