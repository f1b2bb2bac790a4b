/*
 * Event bus listener that answers each device stats event by attaching the shared Flags instance
 * as payload and dispatching a Metrics event through a new tracker EventDispatch.
 */
package app.event;

import app.events.EventBus;
import app.events.EventCategory;
import app.events.EventPayload;
import extras.Flags;
import identity.IdentityProvider;

// Handles the device stats event by dispatching a Metrics event
public final class DeviceStatsListener implements EventBus.EventListener {
    public final UserEventHandler tracker;
    public final IdentityProvider sessionProvider;

    public DeviceStatsListener(UserEventHandler tracker, IdentityProvider sessionProvider) {
        this.tracker = tracker;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final void onEvent(EventPayload eventPayload) {
        EventInfo info = new EventInfo(sessionProvider.getSessionId(), EventCategory.deviceStats);
        info.payload = Flags.INSTANCE;
        // The EventInfo takes its session id from sessionProvider, while the dispatch call reads
        // the session id from the tracker's own identityProvider.
        tracker.new EventDispatch(EventType.Metrics, info)
                .dispatch(tracker.identityProvider.getSessionId(), true);
    }

}
