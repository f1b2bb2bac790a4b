/*
 * Attaches application stats to every event except Debug. process folds the event's compression
 * ratio into the shared AppInfo service and stores a JSON copy of it on the event. It then moves
 * all counters collected by the SnapshotLogger into the event's "statsData" attribute and empties
 * the logger's map, so each batch of counts is attached to one event only.
 */
package app.capture;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.config2.SessionRatio;
import telemetry.report.AppInfo;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import app.snapshot.view.ServiceLocator;
import app.gesture.SnapshotLogger;

/**
 * Prepares and logs stats
 * @exclude
 */
public final class StatsProcessor extends BaseEventHandler
{
    @NonNull public final SnapshotLogger stats;

    public StatsProcessor(@NonNull final ServiceLocator locator)
    {
        super(locator);
        this.stats = (SnapshotLogger) locator.getService(33);
    }

    @NonNull
    @Override
    public ProcessResult process(@NonNull final EventType eventType,
                                 @NonNull final EventInfo info,
                                 @NonNull final EventCache context)
    {
        if (eventType != EventType.Debug)
        {
            final AppInfo appInfo = (AppInfo) serviceLocator.getService(13);
            SessionRatio ratio = info.ratio;
            if(ratio != null)
            {
                appInfo.addCompressionValues(ratio);
            }
            JSONObject stats = appInfo.toJson();

            // work on a copy; the original is kept if it can't be copied
            JSONObject cloned = stats;
            try
            {
                // Round-tripping through a string gives an independent copy, so later changes to
                // AppInfo do not alter the JSON stored on this event.
                cloned = new JSONObject(stats.toString());
            }
            catch (Exception e)
            {
                // keep the original object
            }
            info.statsJson = cloned;

            final ConcurrentHashMap<String, Map<String, Double>> allData = this.stats.counts;
            Map<String, Map<String, Double>> data = null;
            // With no counters, the attribute is still added, but with a null value.
            if(!allData.isEmpty())
            {
                data = new HashMap<>(allData);
                allData.clear();
            }
            info.addAttribute("statsData", data);
        }
        return ProcessResult.Processed;
    }
}
