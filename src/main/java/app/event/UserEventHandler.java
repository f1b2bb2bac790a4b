package app.event;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.agent.EventTaskFactory;
import app.agent.SessionAgent;
import app.capture.PluginEngine;
import app.config.ActivityListener;
import app.config.FragmentLoadListener;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.events.EventBus;
import app.events.EventCategory;
import app.events.EventPayload;
import app.events.EventSource;
import app.events.InteractionType;
import app.gesture.GestureListener;
import app.gesture.InteractionInfo;
import app.gesture.TouchInteraction;
import app.scheduler.TaskScheduler;
import app.snapshot.view.AppState;
import app.snapshot.view.ServiceLocator;
import capture.CaptureController;
import events.EventForwarder;
import identity.IdentityProvider;
import logging.Logger;
import logging.LoggerFactory;
import monitor.ScreenInfoProvider;
import network.capture.HttpTransaction;

/**
 * Turns what happens in the app (screens laid out, gestures, custom events, crashes, the app
 * going to the background) into events, runs each through the processing chain and hands the
 * ones that pass to the recorder.
 */
public final class UserEventHandler implements GestureListener.GestureCallback, ActivityListener,
        FragmentLoadListener, UploadPolicy {
    public static final Logger LOG = LoggerFactory.getLogger(UserEventHandler.class);

    public final EventSource recorder;
    public final CaptureController captureController;
    public final TaskScheduler scheduler;
    public final IdentityProvider identityProvider;
    public final EventBus eventBus;
    public final AppState appState;
    public final EventTaskFactory taskFactory;
    public final EventForwarder forwarder;
    public final ScreenInfoProvider screenTracker;
    public final ServiceLocator serviceLocator;
    public final PluginEngine pluginEngine;
    public final SessionAgent agent;
    public final ViewState viewState = new ViewState();

    /** State shared by the screen events of a session. */
    public static final class ViewState {
        public final AtomicBoolean tiltTriggered = new AtomicBoolean();
    }

    public UserEventHandler(EventSource recorder, CaptureController captureController, TaskScheduler scheduler,
                            IdentityProvider identityProvider, EventBus eventBus, AppState appState,
                            EventTaskFactory taskFactory, EventForwarder forwarder, ScreenInfoProvider screenTracker,
                            ServiceLocator serviceLocator, PluginEngine pluginEngine, SessionAgent agent) {
        this.recorder = recorder;
        this.captureController = captureController;
        this.scheduler = scheduler;
        this.identityProvider = identityProvider;
        this.eventBus = eventBus;
        this.appState = appState;
        this.taskFactory = taskFactory;
        this.forwarder = forwarder;
        this.screenTracker = screenTracker;
        this.serviceLocator = serviceLocator;
        this.pluginEngine = pluginEngine;
        this.agent = agent;
        eventBus.subscribe(EventBus.EventType.Background, new AppBackgroundListener(this, identityProvider));
        eventBus.subscribe(EventBus.EventType.DeviceStats, new DeviceStatsListener(this, identityProvider));
        eventBus.subscribe(EventBus.EventType.DomBlob, new DomBlobListener(this, identityProvider));
        eventBus.subscribe(EventBus.EventType.ActivityLoaded, payload -> {
            Activity activity = (Activity) payload.getProperty("ActivityLoaded");
            scheduler.scheduleImmediately(new ActivityTriggerTask(this, activity, payload.timestamp));
        });
        eventBus.subscribe(EventBus.EventType.Custom, payload -> {
            EventInfo info = new EventInfo(identityProvider.getSessionId(), EventCategory.custom);
            info.interactionType = InteractionType.Custom;
            info.customEventName = (String) payload.getProperty("name");
            info.customEventParams = (Map<?, ?>) payload.getProperty("dimensions");
            info.customEventCategory = EventCategory.custom;
            processEvent(EventType.Custom, info, false);
        });
        eventBus.subscribe(EventBus.EventType.PayLoad, payload -> {
            EventInfo info = new EventInfo(identityProvider.getSessionId(), EventCategory.userEvent);
            info.httpTransaction = (HttpTransaction) payload.getProperty("transaction");
            processEvent(EventType.PayLoad, info, false);
        });
        eventBus.subscribe(EventBus.EventType.Error, payload -> {
            EventInfo info = new EventInfo(identityProvider.getSessionId(), EventCategory.crash);
            info.interactionType = InteractionType.Crash;
            info.throwable = (Throwable) payload.getProperty("exception");
            Thread thread = (Thread) payload.getProperty("thread");
            info.thread = thread != null ? thread : Thread.currentThread();
            info.allStackTraces = (Map<Thread, StackTraceElement[]>) payload.getProperty("allStackTraces");
            info.crashContext = Boolean.TRUE.equals(payload.getProperty("isFatalException"));
            info.eventType = EventType.Crash;
            // A crash is processed and recorded on the crashing thread, before the process ends.
            if (agent != null) {
                agent.onEvent(info);
            }
            if (captureController.process(EventType.Crash, info)) {
                recorder.record(info);
                recorder.flush();
            }
        });
    }

    /** The screen of an activity that has been laid out. */
    public void sendScreenEvent(View content, Activity activity, long timestampMillis, boolean isTilt, EventType type) {
        EventInfo info = new EventInfo(InteractionType.Activity, identityProvider.getSessionId());
        info.rootView = content;
        info.view = content;
        info.addAttribute("activity", activity.getClass().getName());
        info.addAttribute("loadedAt", timestampMillis);
        if (isTilt) {
            info.addAttribute("tilt", true);
        }
        processEvent(type, info, isFullScreenActivity());
    }

    public boolean isFullScreenActivity() {
        Activity activity = appState.getCurrentActivity();
        return activity != null && activity.getWindow() != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public void processEvent(EventType type, EventInfo info, boolean fullScreen) {
        if (fullScreen) {
            info.addAttribute("fullScreen", true);
        }
        new EventDispatch(type, info).dispatch(identityProvider.getSessionId(), false);
    }

    /** One event on its way through the chain to the recorder. */
    public final class EventDispatch implements Runnable {
        public final EventType type;
        public final EventInfo info;

        public EventDispatch(EventType type, EventInfo info) {
            this.type = type;
            this.info = info;
        }

        /** Runs the event for the given session, now on this thread or later on the scheduler. */
        public void dispatch(String sessionId, boolean immediately) {
            info.eventType = type;
            info.sessionId = sessionId;
            if (agent != null) {
                agent.onEvent(info);
            }
            if (immediately) {
                run();
            } else {
                scheduler.scheduleImmediately(this);
            }
        }

        @Override
        public void run() {
            try {
                if (captureController.process(type, info)) {
                    recorder.record(info);
                }
            } catch (RuntimeException e) {
                LOG.logException('e', "Failed processing event %s", e, info);
            }
        }
    }

    @Override
    public void onSingleGesture(TouchInteraction.TouchPoints event, InteractionType type, View target) {
        EventInfo info = new EventInfo(type, identityProvider.getSessionId());
        info.interaction = event;
        info.rootView = target;
        info.view = target == null ? null : findTouchedView(target, event.rawX, event.rawY);
        processEvent(EventType.Touch, info, false);
    }

    @Override
    public void onPairGesture(InteractionInfo event1, TouchInteraction.TouchPoints event2, InteractionType type, View target) {
        EventInfo info = new EventInfo(type, identityProvider.getSessionId());
        info.interaction = event1;
        info.secondInteraction = event2;
        info.rootView = target;
        info.view = target;
        processEvent(EventType.Touch, info, false);
    }

    /** The deepest shown view under the given screen point, or the root when no child is. */
    public static View findTouchedView(View root, float rawX, float rawY) {
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            int[] location = new int[2];
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                child.getLocationOnScreen(location);
                if (child.isShown() && rawX >= location[0] && rawX < location[0] + child.getWidth()
                        && rawY >= location[1] && rawY < location[1] + child.getHeight()) {
                    return findTouchedView(child, rawX, rawY);
                }
            }
        }
        return root;
    }

    @Override
    public void onAttach(Object host) {
    }

    @Override
    public void onActivityAppear(Activity activity, String screenName) {
        scheduler.scheduleImmediately(new ActivityTriggerTask(this, activity, System.currentTimeMillis()));
    }

    @Override
    public void onActivityAttach(Activity activity, String screenName) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onFragmentLoaded(String name, EventPayload payload) {
        EventInfo info = new EventInfo(InteractionType.Activity, identityProvider.getSessionId());
        info.rootView = payload.contentView;
        info.view = payload.contentView;
        info.addAttribute("fragment", name);
        processEvent(EventType.Fragment, info, false);
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.VERSIONS;
    }

    @Override
    public void apply2(RemoteConfig remoteConfiguration) {
    }
}
