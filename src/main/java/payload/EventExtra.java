package payload;

import org.json.JSONObject;

/**
 * Data an event carries that renders itself as JSON for the report.
 */
public interface EventExtra {
    JSONObject toJson();
}
