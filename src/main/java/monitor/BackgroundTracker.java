/*
 * Publishes an AppBackground event on the Background channel whenever an activity pauses, until
 * the agent stops; all other callbacks do nothing.
 */
package monitor;

import app.config.AgentListener;
import app.config.TrackerListener;
import app.events.EventBus;
import app.events.EventPayload;
import app.snapshot.view.ServiceLocator;

public final class BackgroundTracker implements TrackerListener, AgentListener {

    public final EventBus eventBus;
    /**
     * Starts true, and only onAgentStop changes it to false; no code sets it back.
     */
    public boolean appInBackground = true;

    public BackgroundTracker(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void onQueueDepleted() {
    }

    @Override
    public void onResume(Object activity) {
    }

    @Override
    public void onPause(Object activity) {
        if (appInBackground) {
            eventBus.publish(EventBus.EventType.Background, new EventPayload("AppBackground"));
        }
    }

    @Override
    public void onAgentStart(ServiceLocator locator) {
    }

    @Override
    public void onAgentStop() {
        appInBackground = false;
    }
}
