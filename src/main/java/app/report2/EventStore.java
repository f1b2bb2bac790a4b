package app.report2;

/**
 * Keeps events on the device until they are sent.
 */
public interface EventStore {
    void close();
}
