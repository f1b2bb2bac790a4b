package app.util2;

import android.graphics.Point;
import android.graphics.Rect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import logging.Logger;
import logging.LoggerFactory;

/**
 * JSON helpers for the agent's reports and configuration.
 */
public final class JsonUtils {
    public static final Logger log = LoggerFactory.getLogger(JsonUtils.class);

    public static void put(String key, JSONObject json, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            log.logException('e', "Failed insert value %s for key %s", e, value, key);
        }
    }

    /** Like put, but leaves out null values. */
    public static void putSafely(String key, JSONObject json, Object value) {
        if (value != null) {
            put(key, json, value);
        }
    }

    public static Object getValue(String key, JSONObject json) {
        return json.opt(key);
    }

    public static String getString(String key, JSONObject json) {
        Object value = json.opt(key);
        return value == null || value == JSONObject.NULL ? null : String.valueOf(value);
    }

    public static JSONObject pointToJson(Point point) {
        JSONObject json = new JSONObject();
        put("x", json, point.x);
        put("y", json, point.y);
        return json;
    }

    public static JSONObject rectToJson(Rect rect) {
        if (rect == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        put("x", json, rect.left);
        put("y", json, rect.top);
        put("width", json, rect.width());
        put("height", json, rect.height());
        return json;
    }

    public static HashMap<String, Object> toMap(JSONObject json) {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, fromJson(json.opt(key)));
        }
        return map;
    }

    private static Object fromJson(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** Whole numbers that fit an int become Integers, so settings read as Integer cast cleanly. */
    public static void normalize(Map<String, Object> map) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            entry.setValue(normalizeValue(entry.getValue()));
        }
    }

    private static Object normalizeValue(Object value) {
        if (value instanceof Long && (Long) value == ((Long) value).intValue()) {
            return ((Long) value).intValue();
        }
        if (value instanceof Map) {
            normalize((Map<String, Object>) value);
        } else if (value instanceof List) {
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                list.set(i, normalizeValue(list.get(i)));
            }
        }
        return value;
    }
}
