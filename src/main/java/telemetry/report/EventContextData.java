package telemetry.report;

import java.util.Map;

import org.json.JSONObject;

import payload.EventExtra;

/**
 * Context data an integration hands back for an event, carried as JSON.
 */
public final class EventContextData implements EventExtra {
    public Object delegate;

    public EventContextData(Map map) {
        this.delegate = new JSONObject(map);
    }

    @Override
    public final JSONObject toJson() {
        return (JSONObject) this.delegate;
    }
}
