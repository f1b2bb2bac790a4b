package app.layout;

/**
 * Follows the scroll containers that touches land in.
 */
public final class ScrollTracker {
}
