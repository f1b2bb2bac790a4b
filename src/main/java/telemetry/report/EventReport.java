/*
 * Builds a named event JSON whose numeric type is translated to a type name, with optional string
 * parameters.
 */
package telemetry.report;

import app.util2.JsonUtils;

import java.util.HashMap;

import org.json.JSONObject;

import payload.EventExtra;

public final class EventReport implements EventExtra {
    public static final HashMap<Integer, String> TYPE_NAMES = new HashMap<>();
    public final JSONObject json = new JSONObject();

    public EventReport(int type, String name, HashMap<String, String> additionalInfo) {
        JsonUtils.put("name", json, name);
        String typeName = TYPE_NAMES.get(type);
        // Unknown types fall back to the name for 0, so type 7 is reported as basic.
        if (typeName == null) {
            typeName = TYPE_NAMES.get(0);
        }
        JsonUtils.put("type", json, typeName);
        if (additionalInfo != null) {
            JsonUtils.put("parameters", json, new JSONObject(additionalInfo));
        }
    }

    @Override
    public final JSONObject toJson() {
        return json;
    }

    static {
        // The static block fills the table before any constructor runs.
        TYPE_NAMES.put(0, "basic");
        TYPE_NAMES.put(1, "timer");
    }
}
