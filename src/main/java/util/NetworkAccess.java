package util;

/**
 * Whether the app may read the network state, as found at the last agent start.
 */
public final class NetworkAccess {
    public static volatile boolean permitted;
}
