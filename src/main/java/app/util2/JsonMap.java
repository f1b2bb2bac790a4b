package app.util2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

/**
 * A JSON object built from a map, with keys renamed or left out as asked.
 */
public final class JsonMap extends JSONObject {

    /** Marks formatting options; none are used. */
    public interface Pretty {
    }

    public JsonMap() {
    }

    public JsonMap(Map values, Map extras, Map renames, Collection omitted) {
        for (Object entry : values.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            String key = String.valueOf(e.getKey());
            if (omitted.contains(key)) {
                continue;
            }
            Object renamed = renames.get(key);
            putQuietly(renamed instanceof String ? (String) renamed : key, JSONObject.wrap(e.getValue()));
        }
        for (Object entry : extras.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            putQuietly(String.valueOf(e.getKey()), JSONObject.wrap(e.getValue()));
        }
    }

    private void putQuietly(String key, Object value) {
        try {
            put(key, value);
        } catch (JSONException e) {
            JsonUtils.log.logException('e', "Failed putting %s", e, key);
        }
    }

    public void putValue(String key, String value) throws JSONException {
        put(key, value);
    }

}
