/*
 * Exposes an externally set JSON object as an event extra; toJson returns null until json is
 * assigned.
 */
package telemetry.report;

import org.json.JSONObject;

import payload.EventExtra;

public final class JsonHolder implements EventExtra {
    public JSONObject json;

    @Override
    public final JSONObject toJson() {
        return json;
    }

    @Override
    public final String toString() {
        return toJson().toString();
    }
}
