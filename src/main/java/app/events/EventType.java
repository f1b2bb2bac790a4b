package app.events;

/**
 * The integrations an event's data goes to.
 */
public enum EventType {
    custom,
    crashReport,
    rawCapture
}
