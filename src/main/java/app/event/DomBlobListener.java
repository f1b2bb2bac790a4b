/*
 * Event bus listener that turns each dom blob event into a Tap-type user event for the current
 * session and hands it to the tracker as a View event.
 */
package app.event;

import app.events.EventBus;
import app.events.EventCategory;
import app.events.EventPayload;
import app.events.InteractionType;
import dom.DomNode;
import identity.IdentityProvider;

// Handles the dom blob event by reporting a View event
public final class DomBlobListener implements EventBus.EventListener {
    public final UserEventHandler tracker;
    public final IdentityProvider sessionProvider;

    public DomBlobListener(UserEventHandler tracker, IdentityProvider sessionProvider) {
        this.tracker = tracker;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final void onEvent(EventPayload eventPayload) {
        UserEventHandler.LOG.log('d', "On dom blob event");

        DomNode domNode = (DomNode) eventPayload.getProperty("dom");

        EventInfo info = new EventInfo(sessionProvider.getSessionId(), EventCategory.userEvent);
        info.interactionType = InteractionType.Tap;

        // The third argument is the tracker's full-screen state at the moment the event arrives,
        // not a fixed value.
        tracker.processEvent(EventType.View, info, tracker.isFullScreenActivity());
    }

}
