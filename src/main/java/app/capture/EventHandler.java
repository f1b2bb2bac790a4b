package app.capture;

import app.error.DialogException;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;

/**
 * One stage of an event processing chain.
 */
public interface EventHandler {
    /** A stage that cannot place the event (such as a dialog without content) throws DialogException. */
    BaseEventHandler.ProcessResult process(EventType eventType, EventInfo eventInfo, EventCache eventCache) throws DialogException;
}
