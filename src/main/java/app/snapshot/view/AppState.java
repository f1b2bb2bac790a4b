package app.snapshot.view;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.activity.ActivityContext;
import app.config.ActivityListener;
import app.config.ActivityStateListener;
import app.config.AgentListener;
import app.config.AppStateListener;
import app.config.TrackerListener;
import app.hook.HookTarget;
import logging.Logger;
import logging.LoggerFactory;
import telemetry.report.FontKey;

/**
 * The app's screen state: the activity in front, the stack of hooked screens, the fragments
 * shown, and whether the app is in the foreground. One instance lives while the agent runs.
 */
public final class AppState implements AgentListener, ActivityListener, ActivityStateListener {
    public static final Logger LOG = LoggerFactory.getLogger(AppState.class);
    public static AppState instance;

    public boolean hybridApp;
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicBoolean paused = new AtomicBoolean();
    public final AtomicBoolean suspended = new AtomicBoolean();
    public final AtomicReference<String> configVersion = new AtomicReference<>();
    public final CopyOnWriteArrayList<TrackerListener> foregroundListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<TrackerListener> backgroundListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<ActivityListener> activityListeners = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    public final ArrayList<Object> pendingEntries = new ArrayList<>();
    public final List<FontKey> fragments = Collections.synchronizedList(new ArrayList<FontKey>());
    public final ArrayDeque<HookTarget> stack = new ArrayDeque<>();
    public volatile boolean stateChanged;
    public volatile boolean forceRefresh;
    public volatile boolean pending;
    public WeakReference<Activity> currentActivity;
    public int startedActivities;

    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    public static void prepare() {
        getInstance();
    }

    public Activity getCurrentActivity() {
        WeakReference<Activity> ref = currentActivity;
        return ref == null ? null : ref.get();
    }

    public String getActivityName() {
        Activity activity = getCurrentActivity();
        return activity == null ? null : ActivityContext.getName(activity);
    }

    /** The screen in front; before any is hooked, the current activity without its window. */
    public synchronized HookTarget getCurrent() {
        HookTarget current = stack.peekFirst();
        return current != null ? current
                : new ViewAdapter(ViewAdapter.Kind.ACTIVITY, getActivityName(), getCurrentActivity(), null);
    }

    /** The screens shown, the latest first. */
    public synchronized ArrayList<HookTarget> getViews() {
        return new ArrayList<>(stack);
    }

    public synchronized ArrayDeque<HookTarget> getStack() {
        return new ArrayDeque<>(stack);
    }

    public synchronized void push(HookTarget target) {
        stack.remove(target);
        stack.addFirst(target);
        stateChanged = true;
    }

    public synchronized void remove(HookTarget target) {
        stateChanged |= stack.remove(target);
    }

    @Override
    public void onActivityAttach(Activity activity, String screenName) {
    }

    @Override
    public void onActivityAppear(Activity activity, String screenName) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean toForeground;
        synchronized (this) {
            toForeground = startedActivities++ == 0;
        }
        if (toForeground && started.compareAndSet(false, true)) {
            for (TrackerListener listener : backgroundListeners) {
                listener.onResume(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        fragments.clear();
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean toBackground;
        synchronized (this) {
            toBackground = startedActivities > 0 && --startedActivities == 0;
        }
        if (toBackground && started.compareAndSet(true, false)) {
            LOG.log('i', "App went to background with activity %s", activity);
            for (TrackerListener listener : backgroundListeners) {
                listener.onPause(activity);
            }
        }
    }

    @Override
    public void onAgentStart(ServiceLocator serviceLocator) {
        suspended.set(false);
    }

    @Override
    public void onAgentStop() {
        suspended.set(true);
    }

    @Override
    public void onQueueDepleted() {
    }
}
