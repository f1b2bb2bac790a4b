package report;

import java.util.HashMap;

import app.events.EventBus;
import app.events.EventPayload;

/**
 * An event the host app reports under its own name, with optional dimensions.
 */
public final class CustomEvent {
    public final String name;
    public final EventBus eventBus;
    public final HashMap dimensions;

    public CustomEvent(String name, EventBus eventBus, HashMap dimensions) {
        this.name = name;
        this.eventBus = eventBus;
        this.dimensions = dimensions;
    }

    public void send() {
        EventPayload payload = new EventPayload("CustomEvent");
        payload.properties.put("name", name);
        payload.properties.put("dimensions", dimensions);
        eventBus.publish(EventBus.EventType.Custom, payload);
    }
}
