package app.event;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Base64;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import app.config.ScreenRules;
import app.config2.SessionRatio;
import app.events.ContentType;
import app.events.EventCategory;
import app.events.InteractionType;
import app.gesture.InteractionInfo;
import app.gesture.TouchInteraction;
import app.tracking.EventOrigin;
import app.view.ViewInfo;
import monitor.PhaseTimings;
import monitor.ScreenInfoProvider;
import network.capture.HttpTransaction;
import payload.EventExtra;
import telemetry.report.ControlEvent;
import telemetry.report.EventContextData;
import telemetry.report.EventTarget;
import telemetry.report.ProcessedPayload;

/**
 * One captured event on its way through the processing chain to a report.
 */
public final class EventInfo {
    /** The point of an event whose location was never set, told apart by reference. */
    public static final Point UNSET_POINT = new Point(-1, -1);
    /** The point of a touch on a view whose touches are hidden. */
    public static final Point MASKED_POINT = new Point(-1, -1);

    public String sessionId;
    public String sessionKey;
    public final long timestamp = System.currentTimeMillis();
    public EventType eventType;
    public EventCategory category;
    public InteractionType interactionType;
    public InteractionInfo interaction;
    public InteractionInfo secondInteraction;
    public View view;
    public View rootView;
    public Point point = UNSET_POINT;
    public boolean hasPluginView;
    public boolean isSecondaryTouch;
    public ViewInfo viewInfo;
    public ScreenInfoProvider.ScreenInfo screen;
    public String screenId;
    public String previousScreen;
    public ScreenRules screenRules;
    public int screenFlags;
    public boolean excludedFromCapture;
    public boolean skipScreenExclusion;
    public boolean flutter;
    public int orientation = -1;
    public Collection<String> tags;
    public String apiKey;
    public String customEventName;
    public Map<?, ?> customEventParams;
    public EventCategory customEventCategory;
    public Throwable throwable;
    public Thread thread;
    public Map<Thread, StackTraceElement[]> allStackTraces;
    public long crashDetails;
    public int crashMetadata;
    public boolean crashContext;
    public EventExtra payload;
    public HttpTransaction httpTransaction;
    public ProcessedPayload processedPayload;
    public EventOrigin origin = EventOrigin.agent;
    public Map<String, Object> extras;
    public EventContextData eventContext;
    public final HashMap<String, Object> attributes = new HashMap<>();
    public ArrayList<ClickableView> clickableViews;
    public ContentType contentType;
    public UUID captureId;
    public FrustrationSignal signal;
    public SessionRatio ratio;
    public JSONObject statsJson;
    public final LinkedHashSet<TextInfo> targets = new LinkedHashSet<>();
    public boolean textCaptured;
    public List<TextElement> textElements;
    public PluginViewStore pluginViews;
    /** Area of the event on screen and the view within it, for plugin views. */
    public Rect bounds;
    public View targetView;
    public ControlEvent controlEvent;
    /** Memory, battery and cpu figures at the event, and the page's timings. */
    public EventTarget eventTarget;
    public long cpuTime;
    public long focusTime;
    public PhaseTimings timings;
    public Map<String, PhaseTimings> fragmentTimings;
    /** The screen as captured, masked, when screenshots are on. */
    public VisualPayload snapshot;
    public boolean snapshotFailed;

    public EventInfo(InteractionType interactionType, String sessionId) {
        this.interactionType = interactionType;
        this.sessionId = sessionId;
    }

    public EventInfo(String sessionId, EventCategory category) {
        this.sessionId = sessionId;
        this.category = category;
    }

    public void addAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    /** The plugin views found for this event, created empty on first use. */
    public synchronized PluginViewStore getDetails() {
        if (pluginViews == null) {
            pluginViews = new PluginViewStore();
        }
        return pluginViews;
    }

    public void addTargets(Set<TextInfo> texts) {
        targets.addAll(texts);
    }

    /**
     * The event as the report server receives it.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", eventType == null ? null : eventType.name());
        json.put("sessionId", sessionId);
        json.put("timestamp", timestamp);
        json.putOpt("category", category);
        if (interactionType != null) {
            json.put("interaction", interactionType.value);
        }
        if (interaction instanceof TouchInteraction.TouchPoints) {
            TouchInteraction.TouchPoints points = (TouchInteraction.TouchPoints) interaction;
            json.put("x", points.x);
            json.put("y", points.y);
        }
        if (screen != null) {
            json.put("screen", screen.getName());
            json.putOpt("activity", screen.activityName);
        }
        json.putOpt("previousScreen", previousScreen);
        if (view != null) {
            json.put("viewClass", view.getClass().getName());
            if (view.getId() != View.NO_ID && view.getResources() != null) {
                try {
                    json.put("viewId", view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException ignored) {
                    json.put("viewId", view.getId());
                }
            }
        }
        if (viewInfo != null) {
            json.putOpt("selector", viewInfo.selector);
            if (!viewInfo.masked && !viewInfo.password && viewInfo.text != null) {
                json.put("viewText", viewInfo.text.toString());
            }
        }
        json.putOpt("customEvent", customEventName);
        if (payload != null) {
            json.put("payload", payload.toJson());
        }
        if (processedPayload != null) {
            json.put("network", processedPayload.toJson());
        }
        if (signal != null) {
            json.put("struggle", signal.toJson());
        }
        if (!targets.isEmpty()) {
            JSONArray texts = new JSONArray();
            for (TextInfo text : targets) {
                texts.put(text.text);
            }
            json.put("texts", texts);
        }
        if (controlEvent != null) {
            json.put("control", controlEvent.toJson());
        }
        if (eventTarget != null) {
            json.put("metrics", eventTarget.toJson());
        }
        if (snapshot != null) {
            json.put("snapshot", Base64.encodeToString(snapshot.data, 0, snapshot.size, Base64.NO_WRAP));
        }
        if (!attributes.isEmpty()) {
            json.put("attributes", new JSONObject(attributes));
        }
        return json;
    }

    @Override
    public String toString() {
        return "EventInfo{" + eventType + ", " + interactionType + ", " + screen + '}';
    }
}
