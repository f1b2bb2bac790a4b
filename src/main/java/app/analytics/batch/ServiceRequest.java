package app.analytics.batch;

import java.util.Collections;
import java.util.List;

/**
 * A request the job service carries out: its type (0 send events, 1 send stored events by id,
 * 2 nothing, 5 send the default items) and its events.
 */
public final class ServiceRequest<E> {
    /** Events queued for the next request of type 5; taken once. */
    public static volatile List defaultItems;

    public final int type;
    public final List<E> events;

    public ServiceRequest() {
        this(2, Collections.<E>emptyList());
    }

    public ServiceRequest(int type, List<E> events) {
        this.type = type;
        this.events = events;
    }
}
