package tracking;

import app.config.AgentListener;
import app.config.FragmentLoadListener;
import app.events.EventBus;
import app.events.EventPayload;
import app.snapshot.view.ServiceLocator;

/**
 * Gesture tracking across the fragments of a screen.
 */
public final class GestureTracker implements FragmentLoadListener, AgentListener {
    public final EventBus eventBus;

    public GestureTracker(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void onFragmentLoaded(String name, EventPayload payload) {
    }

    @Override
    public void onAgentStart(ServiceLocator serviceLocator) {
    }

    @Override
    public void onAgentStop() {
    }

    @Override
    public void onQueueDepleted() {
    }
}
