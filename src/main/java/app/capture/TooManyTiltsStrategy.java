/*
 * Reports too many tilts from the Tilt event window kept by EventWindow. eventsMatch returns true,
 * adding no condition on which tilts are in the window. apply marks the signal complete once the
 * accept counter equals the frame threshold.
 */
package app.capture;

import app.event.EventInfo;
import app.event.FrustrationSignal;
import app.event.FrustrationSignal.SignalType;

import java.util.Deque;

public final class TooManyTiltsStrategy extends EventWindow {

    @Override
    public String toString() {
        // Unlike the other handlers, the label appends the registry's simple class name.
        return "tooManyTilts" + StrugglePolicyRegistry.class.getSimpleName();
    }

    @Override
    public boolean eventsMatch() {
        return true;
    }

    @Override
    public void apply(EventInfo e) {
        StrugglePolicyRegistry.LOG.log('d', "Tilt action %s", SignalType.TOO_MANY_TILTS);
        //noinspection ConstantConditions
        e.signal = new FrustrationSignal(SignalType.TOO_MANY_TILTS, acceptCounter == frameThreshold, acceptCounter);
    }

    public TooManyTiltsStrategy(final Deque<EventRecord>  eventQueue, final int frameThreshold, final int timeRange) {
        super(eventQueue, frameThreshold, timeRange);
    }

}
