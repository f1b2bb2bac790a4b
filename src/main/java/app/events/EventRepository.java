package app.events;

import java.util.HashSet;

import app.config.AgentListener;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.snapshot.view.ServiceLocator;

/**
 * The views tracked in the current session; a session restart starts it afresh.
 */
public final class EventRepository implements AgentListener, UploadPolicy {
    public final EventBus eventBus;

    public EventRepository(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void reset() {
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

    @Override
    public HashSet getFlags() {
        return RemoteConfig.VERSIONS;
    }

    @Override
    public void apply2(RemoteConfig remoteConfiguration) {
    }
}
