/*
 * Handles an activity pause: logs the pause time, stores a DelayedPauseTask built from the current
 * wall-clock time and pausedTime as the scheduler's pendingTask, and posts it with a 2000 ms
 * delay. ActivityResumedTask removes that pendingTask from the handler, so a resume within the
 * delay keeps it from running.
 */
package app.measurement;

import app.scheduling.ActivityScheduler;
import app.clock.Clock;

public final class ActivityPausedTask implements Runnable {
    public final MeasurementBase measurementOwner;
    public final long pausedTime;

    public ActivityPausedTask(MeasurementBase measurementOwner, long pausedTime) {
        this.pausedTime = pausedTime;
        this.measurementOwner = measurementOwner;
    }

    @Override
    public final void run() {
        MeasurementBase owner = this.measurementOwner;
        owner.j();
        owner.assertMainThread();

        DiagnosticLogger logger = owner.f();
        Long time = this.pausedTime;

        logger.fine.logWithValue(time, "Activity paused, time");

        ActivityScheduler activityScheduler = owner.scheduler;
        ((Clock) ((MeasurementBase) activityScheduler.host).g()).getClass();
        long activeSince = System.currentTimeMillis();
        long pausedAt = this.pausedTime;
        DelayedPauseTask pauseTask = new DelayedPauseTask(activityScheduler, activeSince, pausedAt);
        activityScheduler.pendingTask = pauseTask;
        ((MeasurementBase) activityScheduler.host).handler.postDelayed(pauseTask, 2000L);

        // The session timer is cancelled only when automatic screen reporting is on; otherwise it
        // keeps running.
        if (owner.c().isAutomaticScreenReportingEnabled()) {
            owner.sessionState.timer.cancel();
        }

    }
}
