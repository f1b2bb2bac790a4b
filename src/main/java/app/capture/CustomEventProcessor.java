package app.capture;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.agent.ParameterListener;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import app.event.CustomEventPayload;
import app.text.StringUtils;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Builds custom event payloads, dropping events blacklisted by config and reducing parameters to
 * JSON-friendly values.
 */
public final class CustomEventProcessor extends BaseEventHandler implements UploadPolicy {
    /**
     * Identity sentinel meaning the value could not be converted; it never appears in output.
     */
    public static final Object unsupportedMarker;
    public static final Logger LOG;
    public final ParameterListener errorReporter;
    public Set<String> blacklistedEvents;
    public boolean customEventsEnabled = true;

    public CustomEventProcessor(final ParameterListener errorReporter) {
        this.errorReporter = errorReporter;
        this.blacklistedEvents = Collections.emptySet();
    }


    @Override
    public final ProcessResult process(final EventType eventType, final EventInfo eventInfo, final EventCache eventCache) {
        final String eventName = eventInfo.customEventName;
        CustomEventProcessor.LOG.log('d', "On User Custom event : name : %s", eventName);
        // Both disable checks discard the event, so later stages do not see it.
        if (!this.customEventsEnabled) {
            CustomEventProcessor.LOG.log('d', "Custom events have been disabled by the server");
            return ProcessResult.Discard;
        }
        if (this.blacklistedEvents.contains(eventName)) {
            CustomEventProcessor.LOG.log('w', "Discarding event %s as it is black listed by configuration", eventName);
            return ProcessResult.Discard;
        }
        HashMap<String, Object> params = null;
        // Null params stay null in the payload rather than becoming an empty map.
        if (eventInfo.customEventParams != null) {
            params = this.sanitizeMap(eventInfo.customEventParams);
        }
        eventInfo.payload = new CustomEventPayload(eventInfo.customEventCategory, eventInfo.customEventName, params);
        return ProcessResult.Processed;
    }

    /**
     * Returns null for null input, lists and maps sanitized recursively, boxed primitives, strings
     * and java.* objects unchanged, other objects as toString(), or the marker when toString fails
     * or returns null. s is the owning key, used only in error reports.
     */
    public final Object sanitizeValue(final Object obj, final String s) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Collection) {
            final Collection collection = (Collection) obj;
            final ArrayList<Object> list = new ArrayList<>();
            int n = 0;
            for (final Object next : collection) {
                final Object sanitizeValue = this.sanitizeValue(next, s);
                // Null or unsupported elements are reported by key and index and left out, so
                // later elements shift down; the index still counts every element.
                if (sanitizeValue == null) {
                    this.errorReporter.accept("CustomEvent_Collection_" + s + "_" + n, String.format(Locale.US, "Error value on key: %s position %d is NULL! Discarding the entry", s, n));
                }
                else if (sanitizeValue == CustomEventProcessor.unsupportedMarker) {
                    this.errorReporter.accept("CustomEvent_Collection_" + s + "_" + n, String.format(Locale.US, "Error parsing CustomEvents value on key: %s position %d, discarding entry", s, n));
                }
                else {
                    list.add(sanitizeValue);
                }
                ++n;
            }
            return list;
        }
        if (obj instanceof Map) {
            return this.sanitizeMap((Map<?, ?>) obj);
        }
        try {
            // Classes with no package can throw here; the catch sends them to the toString path.
            if (obj instanceof Boolean || obj instanceof Byte || obj instanceof Character || obj instanceof Double || obj instanceof Float || obj instanceof Integer || obj instanceof Long || obj instanceof Short || obj instanceof String || obj.getClass().getPackage().getName().startsWith("java.")) {
                return obj;
            }
        }
        catch (Exception e) {
            // treated as an unsupported class below
        }
        CustomEventProcessor.LOG.log('e', "Class %s is a custom unsupported class as event parameters", obj.getClass().getSimpleName());
        String string = null;
        try {
            string = obj.toString();
        }
        catch (Exception e2) {
            CustomEventProcessor.LOG.logException('e', "Exception when attempting toString a param object", e2);
        }
        if (string == null) {
            return CustomEventProcessor.unsupportedMarker;
        }
        return string;
    }

    public final HashMap<String, Object> sanitizeMap(final Map<?, ?> map) {
        final HashMap<String, Object> hashMap = new HashMap<>();
        for (final Map.Entry<?, ?> entry : map.entrySet()) {
            // Non-String keys throw ClassCastException.
            final String s = (String) entry.getKey();
            final Object sanitizeValue = this.sanitizeValue(entry.getValue(), s);
            if (sanitizeValue == null) {
                this.errorReporter.accept(StringUtils.concat("CustomEvent_Dictionary_", s), String.format(Locale.US, "Error value on key: %s is NULL! Discarding the entry", s));
            }
            else if (sanitizeValue == CustomEventProcessor.unsupportedMarker) {
                this.errorReporter.accept(StringUtils.concat("CustomEvent_Dictionary_", s), String.format(Locale.US, "Error parsing CustomEvents value on key: %s, discarding entry", s));
            }
            else {
                hashMap.put(s, sanitizeValue);
            }
        }
        return hashMap;
    }

    @Override
    public final HashSet getFlags() {
        return RemoteConfig.CUSTOM_EVENT_TYPES;
    }

    @Override
    public final void apply2(final RemoteConfig remoteConfig) {
        // Custom events stay enabled unless config sets false.
        this.customEventsEnabled = (boolean) remoteConfig.getValue(true, "customEventsEnabled");
        final Collection<Map<?, String>> exclusions = remoteConfig.getSection("events").getCollection(Collections.emptySet(), "exclude");
        final HashSet<String> set = new HashSet<>();
        final Iterator<Map<?, String>> iterator = exclusions.iterator();
        while (iterator.hasNext()) {
            // Exclusion entries without an eventName are skipped.
            final String key = (String) iterator.next().get("eventName");
            if (key != null) {
                set.add(key);
            }
        }
        // Each config update replaces the whole blacklist, so a missing list clears earlier
        // exclusions.
        if (!set.isEmpty()) {
            this.blacklistedEvents = set;
        }
        else {
            this.blacklistedEvents = Collections.emptySet();
        }
    }

    static {
        unsupportedMarker = new Object();
        LOG = LoggerFactory.getLogger(CustomEventProcessor.class);
    }
}
