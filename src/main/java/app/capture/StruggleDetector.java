/*
 * Detects struggles by queuing incoming events per trigger type and passing them to the handlers
 * registered for that trigger. apply2 builds the settings, then an EventQueueManager from them,
 * then a StrugglePolicyRegistry sharing that manager. process uses both objects, so apply2 must
 * run before the first event. Each call to apply2 replaces the queues and handlers, which discards
 * any events already queued.
 */
package app.capture;



import app.config.Feature;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import app.event.FrustrationSignal;
import app.event.FrustrationSignal.SignalType;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.snapshot.view.ServiceLocator;
import logging.Logger;
import logging.LoggerFactory;

import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Detects repeated actions.
 */
public final class StruggleDetector extends BaseEventHandler implements UploadPolicy {
    public StrugglePolicyRegistry taskRegistry;
    public EventQueueManager eventBuffer;

    public static final Logger LOG = LoggerFactory.getLogger(StruggleDetector.class);

    public StruggleDetector(ServiceLocator services) {
        super(services);
    }

    /**
     * Maps four signal types to the event type that feeds them. Three use Touch and TOO_MANY_TILTS
     * uses Tilt. FORM_VALIDATION_ERROR has no entry.
     */
    public static HashMap<SignalType, EventType> buildTriggerMap() {
        HashMap<SignalType, EventType> map = new HashMap<>();
        map.put(SignalType.RAGE_CLICK, EventType.Touch);
        map.put(SignalType.DEAD_CLICK, EventType.Touch);
        map.put(SignalType.ZOOM, EventType.Touch);
        map.put(SignalType.TOO_MANY_TILTS, EventType.Tilt);
        return map;
    }

    @Override
    public ProcessResult process(EventType trigger, EventInfo info, EventCache cache) {
        // An event that already carries a signal is neither queued nor offered to handlers. This
        // check runs before the Debug check.
        FrustrationSignal value = info.signal;
        if (value != null) {
            LOG.log('d', "Struggle already set for eventInfo %s. ignoring", info);
            return ProcessResult.Processed;
        }
        LOG.log('d', "triggerMethod %s", trigger);
        if (EventType.Debug == trigger) { return ProcessResult.Processed; }

        EventQueueManager queues = eventBuffer;
        // A trigger with no queue in the manager is not recorded, but it still clears related
        // queues and reaches handlers.
        Deque<EventWindow.EventRecord> accumulate = queues.getQueue(trigger);
        if (accumulate != null) {
            EventWindow.EventRecord event = new EventWindow.EventRecord(info);
            accumulate.add(event);
            EventQueueManager.LOG.log('d', "event added %s for trigger %s", event, trigger);
        }
        // Event types listed for this trigger have their queues emptied. An event of this trigger
        // therefore breaks any run building up on those other types.
        Collection<EventType> triggers = (Collection<EventType>) EventQueueManager.defaultTriggers.get(trigger);
        if (triggers != null) {
            for (EventType extra : triggers) {
                if (queues.getQueue(extra) != null) {
                    queues.getQueue(extra).clear();
                }
            }
        }

        HashMap handlersByTrigger = taskRegistry.detectorsByTrigger;
        Collection<TriggerHandler> handlers;
        if (handlersByTrigger.containsKey(trigger)) {
            handlers = (Collection<TriggerHandler>) handlersByTrigger.get(trigger);
        } else {
            handlers = null;
        }
        // Handlers are tried in the collection's iteration order. Only the first one whose accept
        // returns true is applied, and the rest are skipped.
        if (handlers != null && !handlers.isEmpty()) {
            for (TriggerHandler task : handlers) {
                if (task.accept(info)) {
                    LOG.log('d', "task accept %s", trigger);
                    task.apply(info);
                    break;
                }
            }
        }
        return ProcessResult.Processed;
    }

    @Override public HashSet<Feature> getFlags() {
        return RemoteConfig.STRUGGLE_FLAGS;
    }

    @Override public void apply2(RemoteConfig config) {
        HashMap<SignalType, StruggleConfigs.StruggleSettings> map = new StruggleConfigs(config).configs;
        eventBuffer = new EventQueueManager(map);
        taskRegistry = new StrugglePolicyRegistry(map, eventBuffer);
    }

    /**
     * process calls accept first and calls apply only on a true result, once per event.
     */
    public interface TriggerHandler {
        /**
         * Decides if this task should handle the given event.
         * @param info Event to verify.
         * @return {@code true} if this task should handle the event; {@code false} otherwise.
         */
        boolean accept(EventInfo info);
        void apply(EventInfo info);
    }
}
