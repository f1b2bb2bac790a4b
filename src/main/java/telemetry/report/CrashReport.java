/*
 * Assembles a crash report as one JSON object. Type, detail, stack trace, name, duration and the
 * fatal flag are always present, while snapshots of other threads and an ANR marker are added only
 * when there is data for them. Custom string fields can be added after construction.
 */
package telemetry.report;

import app.capture.CrashEventProcessor;
import app.util2.JsonUtils;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import payload.EventExtra;

public final class CrashReport implements EventExtra {
    public final JSONObject json = new JSONObject();

    public CrashReport(String type, String message, String stackTrace, String name, ArrayList<CrashEventProcessor.ThreadSnapshot> others, long duration, int anr, boolean isFatal) {
        JsonUtils.put("type", json, type);
        JsonUtils.put("detail", json, message);
        JsonUtils.put("stackTrace", json, stackTrace);
        JsonUtils.put("name", json, name);
        JsonUtils.put("crashDuration", json, duration);
        JsonUtils.put("isFatalException", json, isFatal);
        // others must be non-null; an empty list leaves otherThreads out entirely.
        if (!others.isEmpty()) {
            ArrayList<JSONObject> threadJson = new ArrayList<>();
            // Each snapshot becomes {name, state, stackTrace}, kept in list order.
            for (CrashEventProcessor.ThreadSnapshot snapshot : others) {
                JSONObject threadSnapshot = new JSONObject();
                JsonUtils.put("name", threadSnapshot, snapshot.threadName);
                JsonUtils.put("state", threadSnapshot, snapshot.threadState);
                JsonUtils.put("stackTrace", threadSnapshot, snapshot.stackTrace);
                threadJson.add(threadSnapshot);
            }
            JsonUtils.put("otherThreads", json, new JSONArray(threadJson));
        }
        // Zero or a negative value omits the anr entry; for example, 3 yields anr
        // {sequenceCounter: 3}.
        if (anr > 0) {
            JSONObject anrEvent = new JSONObject();
            JsonUtils.put("sequenceCounter", anrEvent, anr);
            JsonUtils.put("anr", json, anrEvent);
        }
    }

    public final void addCustomField(String key, String value) {
        // Null or empty keys and values are ignored silently.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            JsonUtils.put(key, json, value);
        }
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
