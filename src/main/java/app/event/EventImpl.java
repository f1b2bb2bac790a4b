package app.event;

/**
 * Numbering of the events and payloads of a run; a start begins again at 1.
 */
public final class EventImpl {
    public static volatile int nextEventNumber = 1;
    public static volatile int lastPayloadNumber = 1;

    public static synchronized int takeEventNumber() {
        return nextEventNumber++;
    }
}
