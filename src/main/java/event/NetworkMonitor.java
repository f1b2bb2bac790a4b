package event;

/**
 * Network activity of the current session, reported through the network capture hooks.
 */
public final class NetworkMonitor {
}
