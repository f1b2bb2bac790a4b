/*
 * Builds, for each enabled signal type, the handler that detects it, and groups the handlers by
 * the event type that triggers them. Windowed strategies receive the shared deque for their
 * trigger from the EventQueueManager, so the manager must be built from the same configs first.
 * Insertion-ordered sets keep each trigger's handlers in SignalType.values() order.
 */
package app.capture;

import app.event.EventType;
import app.event.FrustrationSignal.SignalType;

import logging.Logger;
import logging.LoggerFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * Registry of {@link StruggleDetector.TriggerHandler} associated with each triggering {@link EventType}
 *
 */
public final class StrugglePolicyRegistry {
    public static final Logger LOG = LoggerFactory.getLogger(StruggleDetector.class);
    /**
     * Used during construction to fetch the deques handed to windowed strategies.
     */
    public final EventQueueManager queues;
    /**
     * Raw map from trigger EventType to a LinkedHashSet of handler objects.
     */
    public final HashMap detectorsByTrigger = new HashMap();

    /**
     *
     * @param configs struggle settings associated with each signal type
     * @param manager Event Queue management
     */
    public StrugglePolicyRegistry(final HashMap configs, final EventQueueManager manager) {
        queues = manager;

        final HashMap triggerMap = StruggleDetector.buildTriggerMap();
        for (SignalType st : SignalType.values()) {
            StruggleConfigs.StruggleSettings settings = (StruggleConfigs.StruggleSettings)configs.get(st);
            // Unlike EventQueueManager, this does not check settings for null, so configs needs an
            // entry for every SignalType or construction throws NullPointerException.
            if (settings.enabled) {
                EventType trigger = (EventType) triggerMap.get(st);
                if (!detectorsByTrigger.containsKey(trigger)) {
                    detectorsByTrigger.put(trigger, new LinkedHashSet());
                }
                Object strategy = null;

                switch (st) {
                    // todo add new strategy branch here

                    case DEAD_CLICK:
                        strategy = new DeadClickStrategy();
                        break;

                    case RAGE_CLICK: {
                        // Rage clicks use the Touch deque. repeatedActionTrigger becomes the frame
                        // threshold and triggerTimeframeMs the time range.
                        strategy = new RageClickStrategy(queues.getQueue(EventType.Touch), ((StruggleConfigs.StruggleSettings)configs.get(SignalType.RAGE_CLICK)).repeatedActionTrigger, ((StruggleConfigs.StruggleSettings)configs.get(SignalType.RAGE_CLICK)).triggerTimeframeMs, configs);
                        break;
                    }
                    case ZOOM:
                        strategy = new ZoomStrategy();
                        break;

                    case TOO_MANY_TILTS: {
                        // Too many tilts use the Tilt deque, with the same two settings taken from
                        // the TOO_MANY_TILTS entry.
                        strategy = new TooManyTiltsStrategy(queues.getQueue(EventType.Tilt), ((StruggleConfigs.StruggleSettings)configs.get(SignalType.TOO_MANY_TILTS)).repeatedActionTrigger, ((StruggleConfigs.StruggleSettings)configs.get(SignalType.TOO_MANY_TILTS)).triggerTimeframeMs);
                        break;
                    }

                    default:
                        // A signal type with no branch is logged at error level, leaving strategy
                        // null.
                        Object[] args = {st.name()};
                        LOG.log('e',"StruggleType not cover %s", args);
                        break;
                }
                ((Collection)detectorsByTrigger.get(triggerMap.get(st))).add(strategy);
            }
        }
    }
}
