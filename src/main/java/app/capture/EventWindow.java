package app.capture;

import android.graphics.Rect;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Deque;

import app.event.EventInfo;
import app.ui.ViewUtils;

/**
 * A struggle that shows as several like events close together: the last frameThreshold events
 * within timeRange ms that eventsMatch.
 */
public abstract class EventWindow implements StruggleDetector.TriggerHandler {
    public final Deque<EventRecord> events;
    public final int frameThreshold;
    public final int timeRange;
    public int acceptCounter;

    public EventWindow(Deque<EventRecord> events, int frameThreshold, int timeRange) {
        this.events = events;
        this.frameThreshold = frameThreshold;
        this.timeRange = timeRange;
    }

    /** An event, as the queue of its trigger keeps it. */
    public static final class EventRecord {
        public final long timestamp;
        public final WeakReference<View> weakView;

        public EventRecord(EventInfo info) {
            this.timestamp = info.timestamp;
            this.weakView = new WeakReference<>(info.view);
        }

        public Rect getBounds() {
            View view = weakView.get();
            return view == null ? new Rect() : ViewUtils.getBounds(view);
        }
    }

    @Override
    public boolean accept(EventInfo e) {
        if (events == null) {
            return false;
        }
        removeInvalidEvents();
        acceptCounter = events.size();
        return acceptCounter >= frameThreshold && eventsMatch();
    }

    /** Drops the events older than timeRange. */
    public void removeInvalidEvents() {
        long now = System.currentTimeMillis();
        while (!events.isEmpty() && now - events.getFirst().timestamp > timeRange) {
            events.removeFirst();
        }
    }

    public abstract boolean eventsMatch();

    @Override
    public String toString() {
        return "[events=" + (events == null ? 0 : events.size()) + ", threshold=" + frameThreshold + ", timeRange=" + timeRange + "]";
    }
}
