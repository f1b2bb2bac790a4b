/*
 * Detects rage clicks, meaning repeated taps or long presses on ordinary views gathered in the
 * event window kept by the EventWindow base class. accept filters out other interactions, null
 * views and WebViews before the base window logic runs. removeInvalidEvents also drops records
 * whose view is gone or not visible. eventsMatch requires every queued tap to lie inside the
 * newest tap's bounds, widened by the configured percentage.
 */
package app.capture;

import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;

import app.event.EventInfo;
import app.event.FrustrationSignal;
import app.event.FrustrationSignal.SignalType;
import app.events.InteractionType;

import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Logic branch to handle Rage Click frustration signals
 *
 */
public final class RageClickStrategy extends EventWindow {
    /**
     * Settings keyed by SignalType; only the RAGE_CLICK entry's percent is read here.
     */
    public final Map configs;

    public RageClickStrategy(final Deque<EventRecord> eventQueue, final int frameThreshold, final int timeRange, HashMap configs) {
        super(eventQueue, frameThreshold, timeRange);
        this.configs = configs;
    }

    @Override
    public String toString() {
        return "rageClick" + super.toString();
    }

    @Override
    public boolean accept(EventInfo e) {
        // Taps with no view, or on a WebView, never reach the base window.
        if (e.view == null || e.view instanceof WebView) { return false; }

        final InteractionType type = e.interactionType;
        if (InteractionType.Tap != type && InteractionType.LongPress != type) {
            return false;
        }

        return super.accept(e);
    }

    @Override
    public void apply(EventInfo info) {
        // The signal is complete only when the accept counter equals the frame threshold exactly;
        // the counter itself is passed along as the repeat count.
        info.signal = new FrustrationSignal(SignalType.RAGE_CLICK, acceptCounter == frameThreshold, acceptCounter);
    }

    @Override
    public void removeInvalidEvents() {
        super.removeInvalidEvents();
        if (!events.isEmpty()) {
            Iterator<EventWindow.EventRecord> itr = events.iterator();
            while (itr.hasNext()) {
                EventWindow.EventRecord event = itr.next();
                // After the base class pruning, records whose view has been collected, or is
                // INVISIBLE or GONE, are removed so they cannot count toward the window.
                if (event.weakView.get() == null || event.weakView.get().getVisibility() != View.VISIBLE) {
                    StrugglePolicyRegistry.LOG.log('d', "removeInvalidEvents - view not visible ");
                    itr.remove();
                }
            }
        }
    }

    @Override
    public boolean eventsMatch() {
        boolean eventAccepted = false;
        // Requires at least one record, since getLast throws on an empty deque; the newest
        // record's bounds form the reference area.
        Rect head = events.getLast().getBounds();

        // The margin is percent of the reference size, truncated to int. Example: percent 20 on a
        // 100x50 rect gives 20 and 10 pixels.
        int delX =  (int) (((StruggleConfigs.StruggleSettings)configs.get(SignalType.RAGE_CLICK)).percent * 0.01 * head.width());
        int delY =  (int) (((StruggleConfigs.StruggleSettings)configs.get(SignalType.RAGE_CLICK)).percent * 0.01 * head.height());

        // A negative inset grows the rect on every side, so the 100x50 example becomes 140x70.
        head.inset(delX * -1, delY * -1);

        eventAccepted = true;
        // Every record must be fully inside the widened rect; the first one outside ends the check
        // with false.
        for (EventWindow.EventRecord d : events) {
            if (!head.contains(d.getBounds())) {
                eventAccepted = false;
                break;
            }
        }
        return eventAccepted;
    }
}
