/*
 * Collects app and device attributes into one JSON object for a telemetry event, and mirrors every
 * value put through putValue in a case-insensitive map. A few first-launch keys are one-off:
 * toJson strips them from the stored object, so later calls no longer include them.
 */
package telemetry.report;

import app.config2.SessionRatio;
import app.config2.Version;
import app.util2.JsonUtils;

import logging.Logger;
import logging.LoggerFactory;

import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

import payload.EventExtra;

public final class AppInfo implements EventExtra {
    public static final Logger LOG = LoggerFactory.getLogger(AppInfo.class);
    public static final List<String> FIRST_LAUNCH_KEYS = Arrays.asList("firstLaunch", "rooted",
            "firstLaunchAfterUpgrade",
            "referrerInfo");
    public int eventCount;
    public int connectionType;
    public int density;
    public int sequenceNumber;
    public final JSONObject json = new JSONObject();
    /**
     * Keys compare without case, so osName and OSNAME share one entry.
     */
    public final TreeMap<String, Object> customValues = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    public AppInfo() {
        putValue("osName", json, "Android");
        putValue("screenScale", json, 1);
    }

    @Override
    public final JSONObject toJson() {
        JSONObject rawJson = json;
        // When no first-launch key is present, the stored object itself is returned rather than a
        // copy.
        JSONObject result = rawJson;
        boolean copied = false;

        // The returned copy still carries the one-off keys; the stored object loses them.
        for (String key : FIRST_LAUNCH_KEYS) {
            if (rawJson.has(key)) {
                if (!copied) {
                    try {
                        result = new JSONObject(rawJson.toString());
                    } catch (Exception e) {
                        result = rawJson;
                    }
                    copied = true;
                }
                rawJson.remove(key);
            }
        }
        return result;
    }

    public final void addFullAppVersion(long versionCode, String versionName) {
        // For example, name 2.3.1 and code 45 give 2.3.1-45.
        String fullVersion = versionName + "-" + versionCode;
        putValue("fullAppVersion", json, fullVersion);
    }

    public final void addCompressionValues(SessionRatio ratio) {
        JSONObject json = this.json;
        JSONObject compressionValues = new JSONObject();
        // The ratio's minimum is stored as scaleFactor and its maximum as quality.
        JsonUtils.put("scaleFactor", compressionValues, ratio.getMinRatio());
        JsonUtils.put("quality", compressionValues, ratio.getMaxRatio());
        putValue("compressionValues", json, compressionValues);
    }

    public final void putValue(String key, JSONObject json, Object value) {
        // A Version goes into the JSON as its original field, while the map keeps the Version
        // object itself.
        JsonUtils.put(key, json, value instanceof Version ? ((Version) value).original : value);
        customValues.put(key, value);
    }

    @Override
    public final String toString() {
        return "Device";
    }
}
