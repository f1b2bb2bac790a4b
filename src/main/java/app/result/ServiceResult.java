package app.result;

/**
 * The outcome of sending one report to the report server.
 */
public final class ServiceResult {
    public static final ServiceResult EMPTY = new ServiceResult(false, 0, 0, 0);

    public final boolean success;
    public final int completedEvents;
    public final int duration;
    public final int size;
    public boolean securityBreach;
    public String customData;

    public ServiceResult(boolean success, int completedEvents, int duration, int size) {
        this.success = success;
        this.completedEvents = completedEvents;
        this.duration = duration;
        this.size = size;
    }
}
