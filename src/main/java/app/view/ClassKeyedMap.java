package app.view;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values keyed by class; a class without its own entry takes its nearest superclass's.
 */
public final class ClassKeyedMap<V> {
    public final LinkedHashMap<Class<?>, V> entries = new LinkedHashMap<>();

    public synchronized void put(Class<?> type, V value) {
        entries.put(type, value);
    }

    public synchronized V get(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            V value = entries.get(c);
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
