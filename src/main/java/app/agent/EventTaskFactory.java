package app.agent;

import app.events.EventBus;

/**
 * Makes the tasks that publish events on the agent's bus.
 */
public final class EventTaskFactory {
    public final EventBus eventBus;

    public EventTaskFactory(EventBus eventBus) {
        this.eventBus = eventBus;
    }
}
