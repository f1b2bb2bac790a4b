package app.config;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;
import java.util.HashSet;

import app.capture.PluginEngine;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.event.UserEventHandler;
import app.events.EventBus;
import app.events.EventPayload;
import app.hook.ActiveWindowFinder;
import app.hook.HookTarget;
import app.hook.LayoutMonitorManager;
import app.scheduler.TaskScheduler;
import app.snapshot.view.AppState;
import app.snapshot.view.ServiceLocator;
import app.snapshot.view.ViewAdapter;
import app.view.ViewMatcher;
import config.ListenerSet;
import lifecycle.LocatorAdapter;
import logging.Logger;
import logging.LoggerFactory;
import telemetry.report.FontKey;

/**
 * The agent's screen follower: hooks the window of each activity that comes to the front so its
 * touches are captured, keeps the stack of screens in the app state, and starts the layout
 * monitors that turn a laid-out screen into a screen event.
 */
public final class WindowHookManager implements ViewMatcher, ActivityListener, ActivityStateListener,
        FragmentLoadListener, WindowListener, PopupDismissHandler, AgentListener, UploadPolicy {
    public static final Logger LOG = LoggerFactory.getLogger(WindowHookManager.class);

    public final AppState appState;
    public final app.hook.WindowHookManager hooks;
    public final ActiveWindowFinder activeWindow;
    public final UserEventHandler eventHandler;
    public final LayoutMonitorManager layoutMonitors;
    public final ScreenRulesManager screenRules;
    public final EventBus eventBus;
    public final TaskScheduler scheduler;
    public final LocatorAdapter locator;
    public final ListenerSet listenerSet;
    public final PluginEngine pluginEngine;
    public final Config config = new Config();
    public volatile boolean stopped;

    public WindowHookManager(AppState appState, app.hook.WindowHookManager hooks, ActiveWindowFinder activeWindow,
                             UserEventHandler eventHandler, LayoutMonitorManager layoutMonitors,
                             ScreenRulesManager screenRules, EventBus eventBus, TaskScheduler scheduler,
                             LocatorAdapter locator, ListenerSet listenerSet, PluginEngine pluginEngine) {
        this.appState = appState;
        this.hooks = hooks;
        this.activeWindow = activeWindow;
        this.eventHandler = eventHandler;
        this.layoutMonitors = layoutMonitors;
        this.screenRules = screenRules;
        this.eventBus = eventBus;
        this.scheduler = scheduler;
        this.locator = locator;
        this.listenerSet = listenerSet;
        this.pluginEngine = pluginEngine;
        config.fragmentListeners.add(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (stopped || appState.suspended.get()) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        String name = activity.getLocalClassName();
        HookTarget target = new ViewAdapter(ViewAdapter.Kind.ACTIVITY, name, activity, window.getDecorView());
        appState.push(target);
        activeWindow.reference = new WeakReference<>(window);
        try {
            hooks.hookTarget(activity, target, config);
        } catch (RuntimeException e) {
            LOG.logException('e', "Failed hooking activity %s", e, name);
        }
        layoutMonitors.onActivityLoaded(activity);
        layoutMonitors.onWindowCallbackSet(window.getDecorView(), name);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (HookTarget target : appState.getStack()) {
            if (target.getActivity() == activity) {
                appState.remove(target);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityAttach(Activity activity, String screenName) {
    }

    @Override
    public void onActivityAppear(Activity activity, String screenName) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onFragmentLoaded(String name, EventPayload payload) {
        appState.fragments.add(new FontKey(name, appState.fragments.size()));
    }

    /** A window whose callback was replaced since it was hooked is hooked again. */
    @Override
    public void onWindowCallbackSet(String name) {
        HookTarget current = appState.getCurrent();
        Activity activity = current == null ? null : current.getActivity();
        if (!stopped && activity != null && !app.hook.WindowHookManager.isWindowHooked(activity.getWindow())) {
            LOG.log('w', "Window of %s lost its hook, hooking it again", name);
            hooks.hookTarget(activity, current, config);
        }
    }

    @Override
    public void onFocusLost(Window.Callback window) {
    }

    @Override
    public void onFocusGained() {
    }

    @Override
    public void onWindowDetached(Window.Callback window) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onMenuPressed(Window.Callback window) {
    }

    @Override
    public void onPopupDismissed(PopupWindow popupWindow) {
    }

    @Override
    public boolean isIgnored(View view) {
        return false;
    }

    @Override
    public boolean matches(View view) {
        return false;
    }

    @Override
    public void onAgentStart(ServiceLocator serviceLocator) {
        stopped = false;
    }

    /** Gives every hooked activity window its own callback back. */
    @Override
    public void onAgentStop() {
        stopped = true;
        for (HookTarget target : appState.getStack()) {
            Activity activity = target.getActivity();
            if (activity != null) {
                hooks.unhookTarget(activity.getWindow());
            }
        }
    }

    @Override
    public void onQueueDepleted() {
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.VERSIONS;
    }

    @Override
    public void apply2(RemoteConfig remoteConfiguration) {
    }
}
