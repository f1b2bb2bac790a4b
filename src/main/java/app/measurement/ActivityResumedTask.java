/*
 * Handles an activity resume: logs the time, may reset the session state to the resume time, and
 * removes any DelayedPauseTask left pending by ActivityPausedTask. It then clears the stored
 * lastState flag and the scheduler host's isForeground, and calls the screen tracker's track with
 * the current time when isEnabled() is true.
 */
package app.measurement;

import app.clock.Clock;
import app.scheduling.ActivityScheduler;

public final class ActivityResumedTask implements Runnable {
    public final MeasurementBase measurementOwner;
    public final long resumedTime;

    public ActivityResumedTask(MeasurementBase measurementOwner, long resumedTime) {
        this.resumedTime = resumedTime;
        this.measurementOwner = measurementOwner;
    }

    @Override
    public final void run() {
        MeasurementBase owner = measurementOwner;
        owner.j();
        owner.assertMainThread();

        DiagnosticLogger logger = owner.f();
        Long time = resumedTime;

        logger.fine.logWithValue(time, "Activity resumed, time");
        boolean resumeTracking = owner.c().resolveBooleanFlag(null, EventProcessor.resumeTrackingEnabled);
        SessionState sessionState = owner.sessionState;
        // Both branches do the same reset and differ only in their second condition: with resume
        // tracking on, owner.isForeground is checked, otherwise the stored lastState preference;
        // for example, flag off, screen reporting off and lastState true still resets.
        if (resumeTracking) {
            if (owner.c().isAutomaticScreenReportingEnabled() || owner.isForeground) {
                sessionState.host.j();
                sessionState.timer.cancel();
                // Setting both timestamps to the resume time leaves no gap between lastPaused and
                // lastResumed.
                sessionState.lastResumed = resumedTime;
                sessionState.lastPaused = resumedTime;
            }
        } else if (owner.c().isAutomaticScreenReportingEnabled()
                || owner.getPreferences().lastState.get()) {
            sessionState.host.j();
            sessionState.timer.cancel();
            sessionState.lastResumed = resumedTime;
            sessionState.lastPaused = resumedTime;
        }

        ActivityScheduler activityScheduler = owner.scheduler;
        ((MeasurementBase) activityScheduler.host).j();
        // pendingTask is null until a pause has posted one, and only a non-null task is removed
        // from the handler.
        DelayedPauseTask pendingTask = (DelayedPauseTask) activityScheduler.pendingTask;
        if (pendingTask != null) {
            ((MeasurementBase) activityScheduler.host).handler.removeCallbacks(pendingTask);
        }

        ((MeasurementBase) activityScheduler.host).getPreferences().lastState.set(false);
        MeasurementBase schedulerHost = (MeasurementBase) activityScheduler.host;
        schedulerHost.j();
        schedulerHost.isForeground = false;

        ScreenTracker tracker = owner.screenTracker;
        tracker.host.j();
        com.google.android.gms.internal.measurement.e2_2 host = tracker.host;
        if (((AppMeasurementImpl) host.a).isEnabled()) {
            ((Clock) host.g()).getClass();
            tracker.track(System.currentTimeMillis(), false);
        }

    }
}
