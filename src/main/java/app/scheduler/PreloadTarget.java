package app.scheduler;

/**
 * A class loaded ahead of use.
 */
public final class PreloadTarget {
}
