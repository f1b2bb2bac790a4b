/*
 * Times how long each activity and fragment takes to appear and how long it then stays resumed,
 * and reports both when the activity stops. Activities are keyed by hashCode and fragments by
 * name, each with a PhaseTimings. start, create and attach start the appear timer. resume and
 * fragment appear stop it and start the resume timer, and pause stops that. onActivityStopped
 * removes the activity's timings, takes all fragment timings gathered since the last stop and
 * publishes them as one PageUnload event. onAgentStop turns every callback into a no-op.
 */
package monitor;

import app.config.ActivityListener;
import app.config.ActivityStateListener;
import app.config.AgentListener;
import app.config.FragmentListener;
import app.events.EventBus;
import app.events.EventPayload;
import app.util2.CollectionUtils;
import app.activity.ActivityContext;

import android.app.Activity;

import java.util.HashMap;

import app.snapshot.view.ServiceLocator;

import logging.Logger;
import logging.LoggerFactory;

public final class ScreenLifecycleTracker implements ActivityListener, ActivityStateListener, AgentListener, FragmentListener {
    public static final Logger log = LoggerFactory.getLogger(ScreenLifecycleTracker.class);
    public final EventBus metrics;
    /**
     * Keyed by the hashCode value, not the instance, so activities with equal hashes share an
     * entry.
     */
    public final HashMap<Integer, PhaseTimings> activityTimers = new HashMap<>();
    /**
     * Replaced rather than cleared on each activity stop, so the map published with PageUnload is
     * not changed afterwards.
     */
    public HashMap<String, PhaseTimings> fragmentTimers = new HashMap<>();
    public volatile boolean enabled = true;

    public ScreenLifecycleTracker(EventBus metrics) {
        this.metrics = metrics;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!enabled) return;
        // Starting an activity only creates timings when none exist, whereas attach always
        // replaces them and restarts the appear timer.
        if (activityTimers.get(activity.hashCode()) == null) {
            PhaseTimings timings = new PhaseTimings();
            timings.appearTimer.start();
            activityTimers.put(activity.hashCode(), timings);
        }
    }

    @Override
    public void onFragmentCreate(String fragmentName) {
        if (!enabled) return;
        if (fragmentTimers.get(fragmentName) == null) {
            PhaseTimings timings = new PhaseTimings();
            timings.appearTimer.start();
            fragmentTimers.put(fragmentName, timings);
        }
    }

    @Override
    public void onActivityAppear(Activity activity, String screenName) {
        log.log('d', "onActivityAppear:'%s'", screenName);
    }

    @Override
    public void onActivityAttach(Activity activity, String screenName) {
        if (!enabled) return;
        PhaseTimings timings = new PhaseTimings();
        timings.appearTimer.start();
        activityTimers.put(activity.hashCode(), timings);
    }

    @Override
    public void onFragmentAppear(String fragmentIdentifier, EventPayload event) {
        if (!enabled) return;
        PhaseTimings timings = fragmentTimers.get(fragmentIdentifier);
        if (timings != null) {
            timings.appearTimer.stop();
            // Stopwatch.start resumes from the time already elapsed, so the resume time adds up
            // across several resume and pause cycles.
            timings.resumeTimer.start();
        } else {
            log.log('w', "onFragmentAppear: Fragment '%s' not found", fragmentIdentifier);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (!enabled) return;
        PhaseTimings timings = activityTimers.get(activity.hashCode());
        if (timings != null) {
            timings.resumeTimer.stop();
        } else {
            log.log('w', "onActivityPaused: Activity '%s' not found", activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onFragmentPaused(String fragmentScreen, EventPayload event) {
        if (!enabled) return;
        PhaseTimings timings = fragmentTimers.get(fragmentScreen);
        if (timings != null) {
            timings.resumeTimer.stop();
        } else {
            log.log('w', "onFragmentPaused: Fragment '%s' not found", fragmentScreen);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!enabled) return;
        PhaseTimings timings = activityTimers.get(activity.hashCode());
        if (timings != null) {
            timings.appearTimer.stop();
            timings.resumeTimer.start();
        } else {
            log.log('w', "onActivityResumed: Activity '%s' not found", activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onFragmentAttach(String screenName) {
        if (!enabled) return;
        PhaseTimings timings = new PhaseTimings();
        timings.appearTimer.start();
        fragmentTimers.put(screenName, timings);
    }

    @Override
    public void onFragmentDisappear(String fragmentScreen, EventPayload event) {
        // ignore
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!enabled) return;
        PhaseTimings timings = activityTimers.remove(activity.hashCode());
        // clean up the map
        HashMap<String, PhaseTimings> cleanupMap = fragmentTimers;
        fragmentTimers = new HashMap<>();
        // A warning is logged only when there are neither activity timings nor fragment timings;
        // either one is enough to publish.
        if (timings == null && CollectionUtils.isMapNullOrEmpty(cleanupMap)) {
            log.log('w', "onActivityStopped: Activity '%s' not found", activity.getClass().getSimpleName());
        } else {
            Object log = EventPayload.LOG;
            Class<? extends Activity> activityClass = activity.getClass();

            EventPayload unload = new EventPayload("PageUnload");
            unload.activityClass = activityClass;
            if (timings != null) {
                // The resume timer is stopped here too, which covers a stop that arrives without a
                // pause.
                timings.resumeTimer.stop();
                unload.properties.put("PageUnloadMetrics", timings);
            }
            if (!CollectionUtils.isMapNullOrEmpty(cleanupMap)) {
                unload.properties.put("PageUnloadFragmentsMetrics", cleanupMap);
            }
            metrics.publish(EventBus.EventType.PageUnload, unload);
        }
    }

    @Override
    public void onAgentStart(ServiceLocator locator) {
    }

    @Override
    public void onQueueDepleted() {
    }

    @Override
    public void onAgentStop() {
        // Nothing sets this back to true, so tracking stays off once the agent stops.
        enabled = false;
    }
}
