/*
 * Fans Activity lifecycle events out to two listener lists after the super call has written the
 * inherited debug line. ActivityListener entries in lifecycleListeners hear about created, started
 * and resumed activities, while ActivityStateListener entries in stopListeners are walked on
 * paused, stopped and destroyed. Each listener call sits in its own try block, so a listener that
 * throws is logged and the rest are still notified. On resume the shared AppState is also
 * consulted: its change flag is consumed and its listeners are told, its pending entries are
 * dropped, and lifecycle listeners are notified only for a different activity or a forced refresh.
 */
package app.config;

import android.app.Activity;
import android.os.Bundle;

import app.activity.ActivityContext;
import app.snapshot.view.AppState;
import logging.Logger;
import logging.LoggerFactory;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Broadcasts information about the lifecycle state of the application's activities
 * to all registered {@link ActivityListener}/{@link ActivityStateListener}.
 */
public final class ActivityListenerDispatcher extends ActivityLifecycleLogger {
    /**
     * Copy-on-write lists let the loops iterate a snapshot, so a listener added during dispatch
     * waits for the next event and no ConcurrentModificationException arises; elements are cast as
     * they are read.
     */
    public final CopyOnWriteArrayList lifecycleListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList stopListeners = new CopyOnWriteArrayList<>();
    public final AppState windowState;

    /**
     * Static and public because ActivityLifecycleLogger writes through this same logger.
     */
    public static final Logger log = LoggerFactory.getLogger(ActivityListenerDispatcher.class);

    public ActivityListenerDispatcher(AppState windowState) {
        this.windowState = windowState;
    }

    /**
     * Null is ignored and duplicates are not checked, so adding the same listener twice makes it
     * hear each event twice. Only lifecycleListeners is filled here.
     */
    public final void addListener(ActivityListener listener) {
        if (listener != null) {
            log.log('i', "New Activity loaded listener %s added", listener);
            lifecycleListeners.add(listener);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);

        Iterator listeners = lifecycleListeners.iterator();
        while(listeners.hasNext()) {
            ActivityListener l = (ActivityListener)listeners.next();
            try {
                // Listeners receive the activity together with the name ActivityContext derives
                // for it.
                l.onActivityAttach(activity, ActivityContext.getName(activity));
            } catch (Exception ignored) {
                log.logException('e', "Exception when notifying listener %s on activity created event",
                        ignored,
                        l
                );
            }
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);

        Iterator listeners = lifecycleListeners.iterator();
        while(listeners.hasNext()) {
            ActivityListener l = (ActivityListener)listeners.next();
            try {
                ActivityContext.getName(activity);

                l.onActivityStarted(activity);
            } catch (Exception ignored) {
                log.logException('e', "Exception when notifying listener %s on activity started event",
                        ignored,
                        l
                );
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);

        AppState state = windowState;
        // The flag is read and reset before any listener runs, so each change is announced once;
        // with no change, no AppState listener is called.
        boolean changed = state.stateChanged;
        state.stateChanged = false;
        if (changed) {
            // These calls are not wrapped in try blocks, so an exception from an AppStateListener
            // leaves the method before pendingEntries is cleared.
            Iterator stateListeners = state.listeners.iterator();
            while (stateListeners.hasNext()) {
                AppStateListener listener = (AppStateListener)stateListeners.next();
                listener.onStateChanged(state);
            }
        }
        // Pending entries are dropped on every resume, whether or not a change was announced.
        state.pendingEntries.clear();

        // Resuming the activity that AppState already reports as current, without forceRefresh,
        // skips the lifecycle listeners entirely.
        if (state.forceRefresh || !activity.equals(state.getCurrentActivity())) {
            log.log('i', "setting window callback for activity %s", activity.getLocalClassName());

            Iterator listeners = lifecycleListeners.iterator();
            while (listeners.hasNext()) {
                ActivityListener l = (ActivityListener)listeners.next();
                try {
                    ActivityContext.getName(activity);

                    l.onActivityResumed(activity);
                } catch (Exception ignored) {
                    log.logException('e', "Exception when notifying listener %s on activity resumed event",
                            ignored,
                            l
                    );
                }
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        super.onActivityPaused(activity);

        Iterator listeners = stopListeners.iterator();

        while(listeners.hasNext()) {
            ActivityStateListener l = (ActivityStateListener)listeners.next();
            try {
                ActivityContext.getName(activity);

                l.onActivityPaused(activity);
            } catch (Exception ignored) {
                log.logException('e', "Exception when notifying listener %s on activity paused event",
                        ignored,
                        l
                );
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);

        Iterator listeners = stopListeners.iterator();

        while(listeners.hasNext()) {
            ActivityStateListener l = (ActivityStateListener)listeners.next();
            try {
                ActivityContext.getName(activity);

                l.onActivityStopped(activity);
            } catch (Exception ignored) {
                log.logException('e', "Exception when notifying listener %s on activity stopped event",
                        ignored,
                        l
                );
            }
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);

        Iterator listeners = stopListeners.iterator();

        while(listeners.hasNext()) {
            ActivityStateListener l = (ActivityStateListener)listeners.next();
            try {
                ActivityContext.getName(activity);

                l.getClass();
            } catch (Exception ignored) {
                log.logException('e', "Exception when notifying listener %s on activity destroyed event",
                        ignored,
                        l
                );
            }
        }
    }
}
