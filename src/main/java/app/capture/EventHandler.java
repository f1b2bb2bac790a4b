package app.capture;

import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;

/**
 * One stage of an event processing chain.
 */
public interface EventHandler {
    BaseEventHandler.ProcessResult process(EventType eventType, EventInfo eventInfo, EventCache eventCache);
}
