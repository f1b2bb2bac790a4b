/*
 * Runnable that turns an Activity into a screen event. It reads and clears the tracker's shared
 * tilt flag, gets the root view from the activity's window, and passes both to the tracker's
 * sendScreenEvent tagged as an Activity event. A null activity, window, decor view or root view
 * drops the event with a log line.
 */
package app.event;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * Implementation of a Runnable that will process Activity values and push an Activity event out
 */
public final class ActivityTriggerTask implements Runnable {

    public final UserEventHandler tracker;
    public final Activity activity;
    public final long timestampMillis;

    public ActivityTriggerTask(UserEventHandler tracker,
            Activity activity,
            long timestampMillis) {
        this.tracker = tracker;
        this.activity = activity;
        this.timestampMillis = timestampMillis;
    }

    @Override
    public final void run() {
        // A null activity ends the task before the tilt flag is read or cleared, so the flag stays
        // set for the next task.
        if (activity == null) {
            UserEventHandler.LOG.log('s', "Empty activity");
            return;
        }
        boolean isTilt = tracker.viewState.tiltTriggered.get();

        UserEventHandler.LOG.log('d', "Is Triggering Activity from Tilt Event: " + isTilt);

        // Reset the tilt flag once it has been read
        tracker.viewState.tiltTriggered.compareAndSet(true, false);

        View content = null;
        final Window window = activity.getWindow();
        if (window != null) {
            final View decorView = window.getDecorView();
            if (decorView != null) {
                content = decorView.getRootView();
            }
        }
        if (content != null) {
            tracker.sendScreenEvent(content, activity, timestampMillis, isTilt, EventType.Activity);
        } else {
            UserEventHandler.LOG.log('e', "Failed extracting root view from activity %s, dropping activity event",
                    activity);
        }
    }
}
