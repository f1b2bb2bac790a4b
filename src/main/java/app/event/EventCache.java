package app.event;

import java.util.HashMap;

/**
 * Scratch data one event shares between the stages of its chain.
 */
public final class EventCache {
    public HashMap<Object, Object> cache = new HashMap<>();
}
