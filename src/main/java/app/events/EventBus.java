package app.events;

import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.AgentListener;
import app.snapshot.view.ServiceLocator;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Hands the agent's events to the listeners subscribed to their type, on the publishing thread.
 */
public final class EventBus implements AgentListener {
    public static final Logger LOG = LoggerFactory.getLogger(EventBus.class);

    public enum EventType {
        ActivityLoaded,
        Touch,
        Custom,
        PayLoad,
        Error,
        Background,
        PageUnload,
        DomBlob,
        DeviceStats
    }

    public interface EventListener {
        void onEvent(EventPayload eventPayload);
    }

    public final EnumMap<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);
    public volatile boolean stopped;

    public synchronized void subscribe(EventType type, EventListener listener) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(type, list);
        }
        list.add(listener);
    }

    public void publish(EventType type, EventPayload payload) {
        List<EventListener> list;
        synchronized (this) {
            list = listeners.get(type);
        }
        if (stopped || list == null) {
            LOG.log('d', "No listener for event %s", type);
            return;
        }
        for (EventListener listener : list) {
            try {
                listener.onEvent(payload);
            } catch (Exception e) {
                LOG.logException('e', "Listener %s failed on event %s", e, listener, type);
            }
        }
    }

    @Override
    public void onAgentStart(ServiceLocator serviceLocator) {
        stopped = false;
    }

    @Override
    public void onAgentStop() {
        stopped = true;
    }

    @Override
    public void onQueueDepleted() {
        synchronized (this) {
            listeners.clear();
        }
    }
}
