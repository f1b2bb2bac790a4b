/*
 * Attaches a ControlEvent describing the touched or targeted view to the event, using
 * buildDescription inherited from ViewDescriber. When that yields nothing for a Touch event, a
 * fallback description is built from the view's hint, the visible text, the action name and the
 * touch points. Events left without a description are discarded.
 */
package app.capture;

import java.util.concurrent.atomic.AtomicBoolean;

import app.capture.BaseEventHandler.ProcessResult;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import app.events.InteractionType;
import app.view.ViewInfo;
import app.gesture.InteractionInfo;
import app.gesture.TouchInteraction;
import telemetry.report.ControlEvent;
import logging.Logger;
import logging.LoggerFactory;

import app.ui.ViewUtils;
import app.util2.JsonUtils;

public final class TouchViewDescriber extends ViewDescriber {
    public static final Logger LOG = LoggerFactory.getLogger(TouchViewDescriber.class);

    public TouchViewDescriber() {
        super(new AtomicBoolean());
    }

    @Override
    public ProcessResult process(EventType trigger, EventInfo info, EventCache cache) {
        ControlEvent event = buildDescription(info, trigger);
        if (event == null &&  EventType.Touch == trigger) {
            InteractionInfo interactionInfo = info.interaction;
            ViewInfo viewInfo = info.viewInfo;
            // The hint is reported as the accessibility label. A null viewInfo gives null.
            String accLabel = viewInfo != null? ViewUtils.toStringOrNull(viewInfo.hint) : null;
            InteractionType interactionType = info.interactionType;
            // Text is included only when the view is neither masked nor a password field.
            // Otherwise it is sent as null.
            String textValue = viewInfo != null && !viewInfo.masked && !viewInfo.password ? ViewUtils.toStringOrNull(viewInfo.text) : null;
            ControlEvent.ViewDescriptionBuilder builder = new ControlEvent.ViewDescriptionBuilder();
            String actionName = interactionType != null ? interactionType.value : null;
            JsonUtils.put("action", builder.json, actionName);
            // Get elements text.
            builder.setText(textValue);
            // Touch events are expected to carry TouchPoints with at least one location, and index
            // 0 is used as the point.
            TouchInteraction.TouchPoints points = (TouchInteraction.TouchPoints) interactionInfo;
            builder.setCoordinates(points);
            JsonUtils.put("accLabel", builder.getJson(), accLabel);
            // First touch point.
            builder.setPoint(points.location[0]);
            builder.setType("View");
            event = builder.build();
        }

        // Reached with null for non-Touch events that had no inherited description, and when the
        // fallback build returns null.
        if (event == null) {
            LOG.log('w', "Could not build a ViewDescription for " + info.viewInfo);
            return ProcessResult.Discard;
        }
        info.controlEvent = event;
        return ProcessResult.Processed;
    }
}
