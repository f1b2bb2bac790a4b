package app.event;

import org.json.JSONObject;

import java.util.Map;

import app.events.EventCategory;
import app.util2.JsonUtils;
import payload.EventExtra;

/**
 * A custom event as reported: its category, name and parameters.
 */
public final class CustomEventPayload implements EventExtra {
    public final EventCategory category;
    public final String name;
    public final Map<String, Object> params;

    public CustomEventPayload(EventCategory category, String name, Map<String, Object> params) {
        this.category = category;
        this.name = name;
        this.params = params;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.put("name", json, name);
        JsonUtils.putSafely("category", json, category == null ? null : category.name());
        if (params != null) {
            JsonUtils.put("parameters", json, new JSONObject(params));
        }
        return json;
    }
}
