package app.events;

/**
 * A screen name and when it was last seen.
 */
public final class KeyRecord {
    public final String value;
    public long timestamp;

    public KeyRecord(String value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
