/*
 * Creates one event deque for each trigger event type that an enabled struggle signal needs.
 * Signals that share a trigger therefore share a queue. The constructor maps each enabled signal
 * to its trigger through StruggleDetector.buildTriggerMap and creates each deque once. getQueue
 * later hands out that same deque, and returns null for a trigger whose signals are all disabled.
 */
package app.capture;

import app.event.EventType;
import app.event.FrustrationSignal.SignalType;

import logging.Logger;
import logging.LoggerFactory;

import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Util class to manager event queue data structure
 *
 */
public final class EventQueueManager {

    /**
     * Logs under the StruggleDetector class rather than this one, matching StrugglePolicyRegistry.
     */
    public static final Logger LOG = LoggerFactory.getLogger(StruggleDetector.class);
    public static final HashMap defaultTriggers;

    static {
        // Each of the four screen-related event types maps to an immutable one-element list
        // holding Touch.
        defaultTriggers = new HashMap();
        defaultTriggers.put(EventType.Activity, Collections.singletonList(EventType.Touch));
        defaultTriggers.put(EventType.Fragment, Collections.singletonList(EventType.Touch));
        defaultTriggers.put(EventType.StartScreenName, Collections.singletonList(EventType.Touch));
        defaultTriggers.put(EventType.Dialog, Collections.singletonList(EventType.Touch));
    }

    /**
     * Raw map from trigger EventType to the LinkedList deque created for it, which is why getQueue
     * has to cast.
     */
    public final HashMap queuesByTrigger = new HashMap<>();

    /**
     * return Queue object associate with echo trigger
     *
     * @param type trigger event type
     * @return Queue object or null
     */
    public final Deque<EventWindow.EventRecord> getQueue(final EventType type) {

        Deque<EventWindow.EventRecord> queue = null;
        if (queuesByTrigger.containsKey(type)) {
            queue = (Deque<EventWindow.EventRecord>) queuesByTrigger.get(type);
        }
        return queue;
    }

    /**
     * @param configs struggle settings associated with each signal type
     */
    public EventQueueManager(final HashMap configs) {
        final HashMap triggerMap = StruggleDetector.buildTriggerMap();

        for (SignalType st : SignalType.values()) {
            StruggleConfigs.StruggleSettings settings = (StruggleConfigs.StruggleSettings)configs.get(st);
            // A signal that is missing from configs or disabled gets no queue; a null settings
            // entry is tolerated here.
            if ((settings != null) && settings.enabled) {
                EventType trigger = (EventType) triggerMap.get(st);

                // An enabled signal with no trigger in the map aborts construction with a
                // NullPointerException that names the signal.
                if (trigger == null) {
                    throw new NullPointerException("No trigger method for type " + st);
                }

                // Only the first enabled signal for a trigger creates the deque, so two signals
                // with the same trigger share one instance.
                if (!queuesByTrigger.containsKey(trigger)) {
                    final Deque queue = new LinkedList();
                    queuesByTrigger.put(trigger, queue);
                }
            }
        }
    }
}
