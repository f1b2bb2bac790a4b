/*
 * Callback receiving one event's timestamp, parameters, type and name.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener {
    void deliverEvent(long timestamp, Bundle params, String type, String name);
}
