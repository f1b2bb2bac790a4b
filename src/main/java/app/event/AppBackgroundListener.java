/*
 * Event bus listener that, on each app background event, builds an EventInfo of interaction type
 * Background for the current session and hands it to the tracker as an AppBackground event.
 */
package app.event;

import app.events.EventBus;
import app.events.EventPayload;
import app.events.InteractionType;
import identity.IdentityProvider;

public final class AppBackgroundListener implements EventBus.EventListener {
    public final UserEventHandler tracker;
    public final IdentityProvider sessionProvider;

    public AppBackgroundListener(
            UserEventHandler tracker,
            IdentityProvider sessionProvider) {
        this.tracker = tracker;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final void onEvent(EventPayload eventPayload) {
        UserEventHandler.LOG.log('d', "On AppBackground event");

        EventInfo eventInfo = new EventInfo(
                InteractionType.Background,
                sessionProvider.getSessionId());

        // This listener always passes false as the third argument, while DomBlobListener passes
        // the tracker's full-screen state.
        tracker.processEvent(EventType.AppBackground, eventInfo, false);
    }

}
