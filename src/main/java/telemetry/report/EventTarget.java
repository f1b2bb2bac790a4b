/*
 * Wraps memory figures (total, used and free bytes) in a JSON object for a telemetry event;
 * toString returns that JSON's text.
 */
package telemetry.report;

import app.util2.JsonUtils;

import org.json.JSONObject;

import payload.EventExtra;

public final class EventTarget implements EventExtra {
    public final JSONObject json = new JSONObject();

    public EventTarget(int usedMemory, long totalMemory, long freeMemory) {
        // Values are stored as given, with no check that used plus free matches total.
        JsonUtils.put("totalMemoryBytes", json, totalMemory);
        JsonUtils.put("usedMemoryBytes", json, usedMemory);
        JsonUtils.put("freeMemoryBytes", json, freeMemory);
    }

    @Override
    public final JSONObject toJson() {
        return json;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }
}
