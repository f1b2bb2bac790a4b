/*
 * Turns captured events into reporter calls. buildEventParams flattens an EventInfo into a
 * string-keyed map. process chooses a branch by the event type's ordinal: it either sends that map
 * with the event extras to one or more reporter channels, or fetches a stored context map back
 * from a channel and attaches it to the event as its eventContext. Every event type, handled or
 * not, ends as Processed.
 */
package app.capture;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import telemetry.report.EventContextData;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventReporter;
import app.event.EventType;
import app.view.ViewInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Prepares and logs events
 * @exclude
 */
public final class ActionReportProcessor extends BaseEventHandler
{
    /**
     * Receives every send and fetch; the processor holds no other state.
     */
    @NonNull public final EventReporter reporter;

    public ActionReportProcessor(@NonNull EventReporter reporter)
    {
        super();
        this.reporter = reporter;
    }

    /**
     * Always sets action and applicationPage. The three view keys are added only when viewInfo
     * exists and the value is non-empty; TextUtils.isEmpty treats null and "" alike. Example: role
     * "btn_ok" with an empty resolvedText and a null selector yields only action, applicationPage
     * and componentId.
     */
    @NonNull
    public static HashMap<String, Object> buildEventParams(@NonNull final EventInfo info)
    {
        final HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("action", info.interactionType.value);
        eventParams.put("applicationPage", info.screen.getName());

        ViewInfo viewInfo = info.viewInfo;
        if(viewInfo != null)
        {
            String elementId = viewInfo.role;
            if (!TextUtils.isEmpty(elementId))
                eventParams.put("componentId", elementId);

            String identifier = viewInfo.resolvedText;
            if (!TextUtils.isEmpty(identifier))
                eventParams.put("visualName", identifier);

            String tagInfo = viewInfo.selector;
            if (!TextUtils.isEmpty(tagInfo))
                eventParams.put("selector", tagInfo);
        }

        return eventParams;
    }

    // registers the report context or fetches it back, depending on the event type
    @NonNull
    @Override
    public ProcessResult process(@NonNull final EventType eventType,
                                 @NonNull final EventInfo info,
                                 @NonNull final EventCache context)
    {
        EventContextData eventContextData;
        // the cases are ordinals of EventType
        switch (eventType.ordinal())
        {
            case 14:
            case 5:
            case 1:
            case 2:
            case 8:
                // Each send gets a newly built map, so changes one channel makes to its map are
                // not seen by the next. These ordinals go to custom, crashReport and rawCapture,
                // in that order.
                reporter.send(app.events.EventType.custom, buildEventParams(info), info.extras);
                reporter.send(app.events.EventType.crashReport, buildEventParams(info), info.extras);
                reporter.send(app.events.EventType.rawCapture, buildEventParams(info), info.extras);
                break;

            case 0:
            case 4:
            case 6:
                // These ordinals skip the custom channel and go only to crashReport and
                // rawCapture.
                reporter.send(app.events.EventType.crashReport, buildEventParams(info), info.extras);
                reporter.send(app.events.EventType.rawCapture, buildEventParams(info), info.extras);
                break;

            case 9: // fetch latest context before processing event
                final Map<String, Object> contextMap = reporter.fetch(app.events.EventType.crashReport, info.extras);
                // A null fetch leaves any existing eventContext untouched rather than clearing it.
                if(null != contextMap) {
                    eventContextData = new EventContextData(contextMap);
                    info.eventContext = eventContextData;
                }
                break;

            case 12: // fetch latest context before processing event
                final Map<String, Object> contextDataMap = reporter.fetch(app.events.EventType.rawCapture, info.extras);
                // Same as ordinal 9, but the context is read from the rawCapture channel.
                if(null != contextDataMap) {
                    eventContextData = new EventContextData(contextDataMap);
                    info.eventContext = eventContextData;
                }
                break;

            case 10: // only fetched when the event has no context yet
                if(info.eventContext == null) {
                    // An event that already carries a context is never overwritten from the custom
                    // channel.
                    final Map<String, Object> customMap = reporter.fetch(app.events.EventType.custom, info.extras);
                    if (null != customMap) {
                        eventContextData = new EventContextData(customMap);
                        info.eventContext = eventContextData;
                    }
                }
                break;

            default:
                break;
        }

        // Unlisted ordinals fall through the default branch, so no event is discarded here.
        return ProcessResult.Processed;
    }
}
