package app.capture;

import java.util.concurrent.atomic.AtomicBoolean;

import app.event.EventInfo;
import app.event.EventType;
import app.view.ViewInfo;
import telemetry.report.ControlEvent;

/**
 * A stage that describes the event's view for the report: its class, selector, screen and where
 * it was touched.
 */
public abstract class ViewDescriber extends BaseEventHandler {
    /** Handed in by the agent; shared by the describers it builds. */
    public final AtomicBoolean flag;

    public ViewDescriber(AtomicBoolean flag) {
        this.flag = flag;
    }

    /** Null when the event has no view information. */
    public ControlEvent buildDescription(EventInfo info, EventType trigger) {
        ViewInfo viewInfo = info.viewInfo;
        if (viewInfo == null) {
            return null;
        }
        ControlEvent.ViewDescriptionBuilder builder = new ControlEvent.ViewDescriptionBuilder();
        if (viewInfo.viewClass != null) {
            builder.setClassName(viewInfo.viewClass.getName());
        }
        builder.setDescription(viewInfo.selector);
        if (info.screen != null) {
            builder.setParentPage(info.screen.getName());
        }
        builder.addLocation(info.point);
        if (trigger == EventType.Touch) {
            builder.addTouchStart(info);
            builder.addTouchEnd(info);
        }
        return builder.build();
    }
}
