package app.events;

import org.json.JSONObject;

import java.util.List;

import app.config2.UploadPolicy;
import app.event.EventInfo;

/**
 * Where processed events are recorded until they are sent in a report.
 */
public interface EventSource extends UploadPolicy {
    void record(EventInfo eventInfo);

    /** Takes out the recorded events, oldest first. */
    List<JSONObject> drain();

    /** Sends what has been recorded now, on the calling thread. */
    void flush();

    /** The task that sends recorded events. */
    void setDispatcher(Runnable dispatcher);
}
