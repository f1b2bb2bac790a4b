package app.events;

import android.view.View;

import java.util.HashMap;

import logging.Logger;
import logging.LoggerFactory;

/**
 * What an event on the bus carries: its name and named properties.
 */
public final class EventPayload {
    public static final Logger LOG = LoggerFactory.getLogger(EventPayload.class);

    public final String name;
    public final HashMap<String, Object> properties = new HashMap<>();
    public final long timestamp = System.currentTimeMillis();
    public Class<?> activityClass;
    public View contentView;

    public EventPayload(String name) {
        this.name = name;
    }

    public Object getProperty(String key) {
        return properties.get(key);
    }

    @Override
    public String toString() {
        return name + properties;
    }
}
