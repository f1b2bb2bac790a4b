package app.monitor;

/**
 * A layout monitor that is refused.
 */
public final class MonitorException extends RuntimeException {
    public MonitorException(String message) {
        super(message);
    }
}
