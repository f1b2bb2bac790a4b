package app.event;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes event data to the app's analytics integrations and reads back their context.
 */
public interface EventReporter {
    void send(app.events.EventType type, HashMap<String, Object> params, Map<String, Object> extras);

    Map<String, Object> fetch(app.events.EventType type, Map<String, Object> extras);
}
