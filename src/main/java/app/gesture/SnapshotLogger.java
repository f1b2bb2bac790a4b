/*
 * Counts calls per fragment name and key in a map of maps, creating the inner map the first time a
 * name is seen.
 */
package app.gesture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps a count of occurrences per name and key */
public final class SnapshotLogger
{
    public final ConcurrentHashMap<String, Map<String,Double>> counts = new ConcurrentHashMap<>();
    
    public final void increment(final String fragmentName, final String key)
    {
        Double value = counts.containsKey(fragmentName) ? counts.get(fragmentName).get(key) : null;
        // A missing count starts at 0, so the first increment stores 1.0 and the third stores 3.0.
        value = (value == null ? 0.0 : value.doubleValue()) + 1;
        if (!counts.containsKey(fragmentName))
        {
            counts.put(fragmentName, new ConcurrentHashMap<>());
        }
        counts.get(fragmentName).put(key, value);
    }
}
