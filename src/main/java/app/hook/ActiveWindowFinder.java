package app.hook;

import java.lang.ref.Reference;

/**
 * Holds the window of the screen in front, while there is one.
 */
public final class ActiveWindowFinder {
    public Reference reference;
}
