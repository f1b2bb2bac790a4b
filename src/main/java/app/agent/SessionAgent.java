/*
 * Builds, restarts and tears down a session-capture agent running inside an Android application.
 * start resolves an Application from the given context, picks a job service class and fills a
 * settings store. If the agent is already started, it only restarts the session. Otherwise it
 * creates every collaborator, wires them into lifecycle, activity, fragment, window and
 * configuration listener sets, and starts a configuration load through ConfigFactory. stop undoes
 * those registrations, restores the earlier uncaught exception handler, drops the shared AppState
 * and nulls the fields, so the next start builds everything again. The inner ServiceLocator hands
 * collaborators to other components by integer id.
 */
package app.agent;

import analytics.ActionStore;

import app.analytics.batch.RequestDispatcher;
import app.analytics.batch.EventDispatchTask;
import app.analytics.batch.SettingsStore;
import app.analytics.batch.ServiceReceiver;
import analytics.SessionSettings;
import app.activity.ActivityContext;
import capture.CaptureController;
import app.capture.ExternalPluginChecker;
import app.capture.PluginEngine;
import app.capture.StagedProcessor;
import app.config.ActivityListenerDispatcher;
import app.config.AgentListener;
import app.config.ConditionCheck;
import app.config.ContextHolder;
import app.config.CrashHandler;
import app.config.GlobalLog;
import config.ListenerSet;
import app.config.MaskingErrorListener;
import app.config.RemoteConfigProvider;
import app.config.ScreenEventListener;
import app.config.ScreenRulesManager;
import app.config.StartupConfigLoader;
import app.config.UncaughtExceptionReporter;
import app.config.WindowHookManager;
import app.event.BatchSizeLimiter;
import app.event.EventBatchFactory;
import event.NetworkMonitor;
import app.event.UserEventHandler;
import app.events.EventBus;
import events.EventForwarder;
import app.events.EventRepository;
import app.events.EventSource;
import app.view2.ActivityViewTracker;
import filter.HookViewFilter;
import app.view2.SeenViewFilter;
import filter.StateViewFilter;
import app.hook.ActiveWindowFinder;
import app.hook.LayoutMonitorManager;

import app.hook.FocusListener;
import hooks.HookConfig;
import hooks.ViewHookManager;
import identity.IdentityProvider;
import app.snapshot.view.AppState;
import lifecycle.LocatorAdapter;
import lifecycle.PermissionChecker;
import lifecycle.PermissionChecks;


import logging.Logger;
import logging.LoggerFactory;
import network.capture.UrlHookManager;
import platform.Platform;

import registries.DefaultViewRegistry;
import registries.SparseViewRegistry;
import registry.ViewRegistry;
import device.DeviceInfoCollector;
import failure.AgentException;
import app.error.ErrorCodeException;
import app.config2.ConfigManager;
import app.config2.EncryptionManager;
import app.config2.FeatureRegistry;
import app.config2.RecordPolicy;
import app.config2.RemoteConfig;
import settings.ViewIdResolver;
import app.gesture.SnapshotLogger;
import app.gesture.GestureHandlerFactory;
import app.gesture.GestureListener;
import telemetry.report.AppInfo;
import app.error.DatabaseException;

import tasks.TaskDispatcher;
import app.scheduler.Scheduler;
import app.scheduler.TaskScheduler;
import app.text.StringUtils;
import threading.ThreadPolicy;
import tracking.AnalyticsSink;
import monitor.BackgroundTracker;
import monitor.ScreenInfoProvider;
import tracking.GestureTracker;
import tracking.TouchTracker;
import app.util2.BatteryMonitor;
import util.Clocks;
import app.util2.ConfigPreferences;
import util.NetworkAccess;
import app.util2.RegionStore;
import app.util2.RootDetector;
import app.view.ViewTraversal;
import app.view.ViewMatcher;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.clarisite.mobile.GlassboxJobX;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the hooks called at fixed points: configure runs first in start,
 * createRecorder and createRemoteConfig run while collaborators are built, onInitialized runs
 * before configuration listeners are registered, and onStop runs in stop after AppState is
 * cleared.
 */
public abstract class SessionAgent implements MaskingErrorListener, ScreenEventListener {

    /**
     * Shared with the nested SnapshotTrigger, which logs through it when scheduling fails.
     */
    public static final Logger LOG = LoggerFactory.getLogger(SessionAgent.class);
    public RequestDispatcher configRequester;
    public CaptureController lifecycleHelper;
    public ConfigFactory configFactory;
    public LayoutMonitorManager lifecycleRegistry;
    public WindowHookManager mainAgent;
    public RecordPolicy sessionState;
    public CrashHandler exceptionHandler;
    public NetworkMonitor networkMonitor;
    public UncaughtExceptionReporter crashReporter;
    public ScreenInfoProvider eventTracker;
    public SettingsStore sessionConfig;
    public BatteryMonitor sessionTimer;
    public AnalyticsSink analyticsSink;
    public CustomerIntegrationsHandler screenManager;
    public EventRepository viewTracker;
    /**
     * True only when the settings store returns the literal checked in start for pluginType; it
     * turns off native capture in the focus filter and is copied into AppState.
     */
    public boolean isHybridApp;
    /**
     * Set only at the very end of a full start. A later start with this true calls restartSession
     * instead of rebuilding, and stop returns early while it is false.
     */
    public boolean isStarted;
    /**
     * Set both on a full start and on the unmonitored startup path, where isStarted stays false.
     */
    public boolean startAttempted;
    /**
     * Built lazily on the first start and never cleared by stop, so the chosen job service class
     * is reused by later starts.
     */
    public ServiceAvailabilityChecker jobServiceResolver;
    public Application application;
    public ActiveWindowFinder sessionHolder;
    public AppState appState;
    public UserEventHandler startupCallback;
    public ActivityListenerDispatcher activityCallbacks;
    public EventBus eventBus;
    public GlobalLog componentCallbacks;
    public ServiceReceiver navigationTracker;
    public ScreenRulesManager viewHierarchyMonitor;
    public ActivityViewTracker actionRecorder;
    public EventSource recorder;
    public GestureTracker gestureTracker;
    public ActionStore actionStore;
    public TouchTracker touchTracker;
    public ViewRegistry viewRegistry;
    public PluginEngine pluginEngine;
    public SessionSettings sessionSettings;
    public ExternalPluginChecker externalPluginChecker;
    public BackgroundTracker backgroundTracker;
    public RootDetector rootDetector;
    public TaskScheduler taskScheduler;
    public DeviceInfoCollector deviceInfoCollector;
    public TaskDispatcher taskDispatcher;
    public PermissionChecker permissionChecker;
    public ViewHookManager viewHookManager;
    public ServiceLocator serviceLocator;
    public EventDispatchTask eventDispatchTask;
    /**
     * The default policy object, registered both as a lifecycle listener and as a configuration
     * listener.
     */
    public final ThreadPolicy threadPolicy = LoggerFactory.DEFAULT_POLICY;
    /**
     * Gets onAgentStart at the end of a full start and onAgentStop at the beginning of stop.
     * Because it is a set, adding the same listener twice keeps one entry.
     */
    public final Set<AgentListener> lifecycleListeners = Collections.synchronizedSet(new HashSet<>());
    public final ConfigManager storeFactory = new ConfigManager();
    public final FeatureRegistry gestureStore = new FeatureRegistry();
    public final SessionCallbackHolder callbackHolder = new SessionCallbackHolder();
    public final IdentityProvider identityProvider = new IdentityProvider();
    public final UrlHookManager deviceMonitor = new UrlHookManager(Platform.INSTANCE);
    public final HybridWebViewBridge eventListenerSet = new HybridWebViewBridge();
    public final ListenerSet eventManager = new ListenerSet();
    public final EncryptionManager encryptionManager = EncryptionManager.getInstance();
    public final EventBatchFactory sessionEvents = new EventBatchFactory();
    /**
     * Points to the same instance as sessionEvents, not to a copy.
     */
    public final EventBatchFactory sessionEventsAlias = sessionEvents;
    public final RemoteConfigProvider sessionHolderRef = new RemoteConfigProvider();
    /**
     * Matchers that trackView consults. The bridge is added on both start paths, mainAgent only on
     * a full start, and stop removes mainAgent.
     */
    public final Set<ViewMatcher> viewTrackers = Collections.synchronizedSet(new HashSet<>());
    public final SnapshotLogger identityStore = new SnapshotLogger();

    /**
     * The order matters: listeners are told first, then registrations are undone, then shared and
     * static state is cleared, then the subclass hook runs, and finally fields are nulled.
     */
    public final void stop() {
        if (!isStarted) {
            LOG.log('w', "Clarisite services weren't initialized yet.");
            return;
        }
        for (AgentListener listener : lifecycleListeners) {
            // Each failure is logged against its own listener, so one faulty listener cannot block
            // the others or the rest of teardown.
            try {
                listener.onAgentStop();
            } catch (Exception e) {
                LOG.logException('e', "failed notifying agent stop for listener %s", e, listener);
            }
        }
        // Listeners are removed by their field references, so this has to happen before those
        // fields are set to null further down.
        ConfigManager configManager = storeFactory;
        configManager.removeListener(gestureStore);
        configManager.removeListener(this);
        configManager.removeListener(encryptionManager);
        configManager.removeListener(recorder);
        configManager.removeListener(eventListenerSet);
        configManager.removeListener(threadPolicy);
        configManager.removeListener(eventDispatchTask);
        configManager.removeListener(sessionState);
        configManager.removeListener(exceptionHandler);
        configManager.removeListener(deviceMonitor);
        configManager.removeListener(lifecycleHelper);
        configManager.removeListener(eventTracker);
        configManager.removeListener(viewHierarchyMonitor);
        configManager.removeListener(actionRecorder);
        configManager.removeListener(screenManager);
        configManager.removeListener(viewTracker);
        configManager.removeListener(analyticsSink);
        configManager.removeListener(touchTracker);
        configManager.removeListener(mainAgent);
        configManager.removeListener(startupCallback);
        configManager.removeListener(sessionEvents);
        configManager.removeListener(navigationTracker);
        configManager.removeListener(lifecycleRegistry);
        // Runs while eventDispatchTask is still set, because the field is nulled near the end of
        // this method.
        eventDispatchTask.completionListeners.add(new QueueDepletedListener(this));
        application.unregisterComponentCallbacks(componentCallbacks);
        callbackHolder.release();
        CrashHandler handler = exceptionHandler;
        // Puts back the handler that CrashHandler saved as previousHandler, which removes the
        // agent's handler from the process.
        Thread.setDefaultUncaughtExceptionHandler(handler.previousHandler);
        CrashHandler.log.log('w', "replace the UncaughtExceptionHandler by the internal %s", handler.previousHandler);
        viewTrackers.remove(mainAgent);
        // drop the shared app state so a later start builds a fresh one
        synchronized (AppState.class) {
            AppState.instance.foregroundListeners.clear();
            AppState.instance.backgroundListeners.clear();
            AppState.instance.activityListeners.clear();
            // Flips only true to false, so a state that is already stopped is left as it is.
            AppState.instance.started.compareAndSet(true, false);
            AppState.instance = null;
        }
        // Runs after the shared state is cleared but before the fields below are nulled, so a
        // subclass can still reach application, recorder and the other collaborators.
        onStop();
        ActiveWindowFinder holder = sessionHolder;
        if (holder != null) {
            // Clears the window finder's reference so no window or activity stays reachable
            // through it after stop.
            Reference reference = holder.reference;
            if (reference != null) {
                reference.clear();
                holder.reference = null;
            }
        }
        // The global weak reference to the application is set in start; clearing it here means
        // that reference no longer resolves after stop.
        Reference applicationRef = ActivityContext.currentContext;
        if (applicationRef != null) {
            applicationRef.clear();
        }
        startupCallback = null;
        componentCallbacks = null;
        recorder = null;
        eventDispatchTask = null;
        sessionState = null;
        mainAgent = null;
        lifecycleHelper = null;
        viewHierarchyMonitor = null;
        application = null;
        LOG.log('i', "Clarisite agent released");
        LOG.log('d', "on shutdown - agentLifecycleListeners state %s", lifecycleListeners);
        // Cleared last, so a following start takes the full build path rather than restartSession.
        isStarted = false;
    }

    public final void addLifecycleListener(AgentListener listener) {
        lifecycleListeners.add(listener);
    }

    /**
     * Synchronized on the agent, so two start calls never build collaborators at the same time.
     */
    public final synchronized void start(StartupSettings startupSettings) throws AgentException {
        Set<ViewMatcher> trackers = viewTrackers;
        // Runs before anything is read from startupSettings, so the subclass sees the settings
        // before the context and values are used.
        configure(startupSettings);
        Context context = startupSettings.applicationContext;
        Application app;
        try {
            // An Application context is used as is; any other context falls back to its
            // getApplicationContext. If neither is an Application, or the lookup throws, app is
            // null and start fails below. For example, passing an Activity resolves to its
            // application.
            if (!(context instanceof Application)) {
                if (!(context.getApplicationContext() instanceof Application)) {
                    app = null;
                } else {
                    app = (Application) context.getApplicationContext();
                }
            } else {
                app = (Application) context;
            }
        } catch (Exception e) {
            StartupChecks.logger.log('e', "Failed extracting application context %s", e.getMessage());
            app = null;
        }
        if (app == null) {
            throw new AgentException("Provided context is not application context or context was not provided, please provide an application context via glassbox startup settings");
        }
        application = app;
        // The candidate list is ordered: the optional job class first, only if it loads and is
        // available, then FallbackJobService, which is always added last.
        if (jobServiceResolver == null) {
            Application resolverApp = application;
            ArrayList list = new ArrayList<>();
            Class<GlassboxJobX> jobClass;
            // the optional job service is only offered when it can be loaded and is supported
            try {
                // Each of the four caught failures (class not found, wrong type, no class
                // definition, failed verification) is logged and leaves jobClass null, so only the
                // fallback class is offered.
                jobClass = (Class<GlassboxJobX>) Class.forName("com.clarisite.mobile.GlassboxJobX");
            } catch (ClassNotFoundException e) {
                ServiceAvailabilityChecker.logger.logException('e', "Failed obtaining class GlassboxJobX", e);
                jobClass = null;
            } catch (ClassCastException e) {
                ServiceAvailabilityChecker.logger.logException('e', "Unexpected error, attempted extraction of GlassboxJobX and got something else", e);
                jobClass = null;
            } catch (NoClassDefFoundError e) {
                ServiceAvailabilityChecker.logger.logException('e', "Failed obtaining class GlassboxJobX", e);
                jobClass = null;
            } catch (VerifyError e) {
                ServiceAvailabilityChecker.logger.logException('e', "Could not verify GlassboxJobX", e);
                jobClass = null;
            }
            if (jobClass != null && ServiceAvailabilityChecker.isServiceAvailable(jobClass, resolverApp.getPackageManager(), resolverApp)) {
                list.add(jobClass);
            }
            list.add(FallbackJobService.class);
            jobServiceResolver = new ServiceAvailabilityChecker(resolverApp, list);
        }
        ServiceAvailabilityChecker resolver = jobServiceResolver;
        // The resolved class is cached in serviceClass. The first call walks the candidates in
        // order and keeps the first available one. If none is available it stays null, and the
        // walk is repeated on the next start.
        Class jobServiceClass = resolver.serviceClass;
        if (jobServiceClass == null) {
            Context resolverContext = resolver.context;
            PackageManager packageManager = resolverContext.getPackageManager();
            Iterator iterator = resolver.services.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    jobServiceClass = null;
                    break;
                }
                Class candidate = (Class) iterator.next();
                if (ServiceAvailabilityChecker.isServiceAvailable(candidate, packageManager, resolverContext)) {
                    resolver.serviceClass = candidate;
                    jobServiceClass = candidate;
                    break;
                }
            }
        }
        // Starting values for the settings store. Several keys set here are read back later in
        // this class, such as defaultMaskingMode, isFragmentsSupported, isAndroidXSupported and
        // permitOfflineExecution.
        Map map = Collections.synchronizedMap(new HashMap<>());
        map.put("url", startupSettings.reportUrl);
        map.put("userProperties", startupSettings.userProperties);
        map.put("appid", startupSettings.appId);
        map.put("applicationConfigUrl", null);
        map.put("isInternalConfig", Boolean.FALSE);
        map.put("isHybridMode", startupSettings.hybridMode);
        map.put("cert", startupSettings.certPath);
        map.put("certBytes", startupSettings.certificates);
        map.put("pluginType", null);
        map.put("isFragmentsSupported", Boolean.TRUE);
        map.put("isAndroidXSupported", Boolean.TRUE);
        map.put("configPath", null);
        map.put("permitOfflineExecution", Boolean.FALSE);
        map.put("disableNativeDetection", Boolean.FALSE);
        map.put("screensToExclude", startupSettings.screensToExclude);
        map.put("discardAllNativeScreens", Boolean.FALSE);
        map.put("useMultipleFragmentsForExclusion", Boolean.FALSE);
        map.put("monitorSessionRatio", null);
        map.put("CUID", startupSettings.cuid);
        map.put("sensitiveDataHardeningAnalytics", Boolean.FALSE);
        map.put("sensitiveDataHardeningConfiguration", Boolean.FALSE);
        map.put("deviceMonitorSessionRation", null);
        map.put("executionParams", null);
        map.put("defaultMaskingMode", null);
        // The store is rebuilt on every start, including restarts, from the resolved job class
        // (which may be null) and the feature registry.
        isHybridApp = "ReactNative".equals((sessionConfig = new SettingsStore(application, jobServiceClass, map, gestureStore)).getValue("pluginType"));

        final SessionCallbackHolder callbacks = callbackHolder;
        final HybridWebViewBridge bridge = eventListenerSet;
        final IdentityProvider ids = identityProvider;
        // On a repeat start, only the new settings store and restartSession take effect. A failed
        // restart is logged and start still returns normally.
        if (isStarted) {
            try {
                restartSession(true);
            } catch (Exception e) {
                LOG.logException('e', "Exception when restarting session", e);
            }
            return;
        }
        // From here on is the full build path, taken only when the agent is not started.
        taskScheduler = new TaskScheduler();
        rootDetector = new RootDetector(taskScheduler, application);
        DeviceInfoCollector collector = deviceInfoCollector = new DeviceInfoCollector(application, rootDetector);
        ExternalPluginChecker.NoopPlugin pluginRegistry = ExternalPluginChecker.noopPlugin;
        externalPluginChecker = new ExternalPluginChecker(pluginRegistry, collector);
        // A fresh monitor has no last check time and a battery level of -1.
        BatteryMonitor batteryMonitor = new BatteryMonitor();
        batteryMonitor.lastCheckTime = 0L;
        batteryMonitor.batteryLevel = -1.0F;
        batteryMonitor.contextRef = new WeakReference<>(application);
        sessionTimer = batteryMonitor;
        networkMonitor = new NetworkMonitor();
        if (application != null) {
            ActivityContext.currentContext = new WeakReference<>(application);
        }
        sessionHolder = new ActiveWindowFinder();
        try {
            // Only an ErrorCodeException is caught here; any other failure leaves start with
            // isStarted still false.
            new StartupChecks(application, sessionConfig).runStartupChecks();
        } catch (ErrorCodeException e) {
            // only code 8 is handled here: the session is not monitored
            if (e.errorCode != 8) {
                // Any other error code leaves start, and the fields already assigned above stay in
                // place.
                throw e;
            }
            // Unmonitored path: a new identity is generated, the bridge is started with a new
            // locator and registered as a matcher, and the stop event is reported with
            // monitorSession false. No listeners are registered and isStarted stays false, so a
            // later start tries the full path again.
            ids.regenerate();
            bridge.onAgentStart(serviceLocator = new ServiceLocator());
            trackers.add(bridge);
            startAttempted = true;
            HashMap<String, Object> stopParams = new HashMap<>();
            stopParams.put("monitorSession", Boolean.FALSE);
            callbacks.reportEvent(e.getMessage(), stopParams);
            return;
        }

        // Removes callbacks that may remain from an earlier start before new instances are created
        // and registered.
        application.unregisterActivityLifecycleCallbacks(activityCallbacks);
        application.unregisterComponentCallbacks(componentCallbacks);
        ids.regenerate();
        serviceLocator = new ServiceLocator();
        (appState = AppState.getInstance()).hybridApp = isHybridApp;
        configFactory = new ConfigFactory();
        eventBus = new EventBus();
        GestureTracker gestures = gestureTracker = new GestureTracker(eventBus);
        // The provider keeps the gesture tracker only through a weak reference.
        sessionHolderRef.reference = new WeakReference<>(gestures);
        eventTracker = new ScreenInfoProvider(eventBus, appState, taskScheduler, isHybridApp, sessionConfig);
        EventTaskFactory taskFactory = new EventTaskFactory(eventBus);
        taskDispatcher = new TaskDispatcher(taskFactory);
        AppInfo deviceState = deviceInfoCollector.getDeviceInfo();
        analyticsSink = new AnalyticsSink(sessionTimer, deviceState, gestureStore);

        ViewTraversal.Traverser maskingRegistry = new ViewTraversal.Traverser();
        Integer maskingMode = (Integer) sessionConfig.getValue("defaultMaskingMode");
        viewHierarchyMonitor = new ScreenRulesManager(application, maskingRegistry, maskingMode);
        SettingsStore config = sessionConfig;
        String sessionId = ids.getSessionId();
        String url = (String) config.getValue("url");
        // The report URL is passed as the default for applicationConfigUrl, and false as the
        // default for isInternalConfig.
        String configUrl = (String) config.getOption(url, "applicationConfigUrl");
        boolean internalConfig = (Boolean) config.getOption(Boolean.FALSE, "isInternalConfig");
        String appId = (String) config.getValue("appid");
        List certificates = (List) config.getValue("cert");
        List certificateBytes = (List) config.getValue("certBytes");
        JSONObject userProperties = (JSONObject) config.getValue("userProperties");
        // The session settings carry exactly one report URL.
        Set urls = Collections.singleton(url);
        SessionSettings settings = sessionSettings = new SessionSettings(urls, appId, configUrl, internalConfig, sessionId, null, certificates, certificateBytes, userProperties, null);
        screenManager = new CustomerIntegrationsHandler(callbacks, settings);
        ViewRegistry registry;
        // A platform flag chooses the registry. The sparse variant needs its backing SparseArray
        // assigned before use.
        if (Platform.simpleRegistry) {
            registry = new DefaultViewRegistry();
        } else {
            SparseViewRegistry sparseRegistry = new SparseViewRegistry();
            registry = sparseRegistry;
            sparseRegistry.entries = new SparseArray<>();
        }
        viewRegistry = registry;
        navigationTracker = new ServiceReceiver(application, sessionSettings, sessionConfig, configFactory, appState, taskScheduler, callbackHolder, this);
        backgroundTracker = new BackgroundTracker(eventBus);
        viewHookManager = new ViewHookManager(HookConfig.DEFAULT, eventBus);
        ActivityViewTracker viewTracking = new ActivityViewTracker();
        viewTracking.handler = viewTracking.new Handler();
        // The view filters are added in a fixed order: state filter, then hook filter, then a
        // seen-view filter that starts with an empty set.
        ArrayList filters = new ArrayList<>();
        viewTracking.filters = filters;
        filters.add(new StateViewFilter(eventBus, appState));
        filters.add(new HookViewFilter(viewHookManager, taskDispatcher));
        SeenViewFilter seenFilter = new SeenViewFilter();
        seenFilter.seen = new HashSet<>();
        filters.add(seenFilter);
        viewTracking.clock = Clocks.DEFAULT;
        actionRecorder = viewTracking;
        crashReporter = new UncaughtExceptionReporter(eventBus);
        exceptionHandler = new CrashHandler(crashReporter);
        // The record policy starts at 0 and is tied to the device info collected above.
        RecordPolicy policy = new RecordPolicy();
        policy.policy = 0;
        policy.settings = deviceState;
        sessionState = policy;
        touchTracker = new TouchTracker(deviceState);
        ConfigManager configManager = storeFactory;
        // The size limit comes from the current configuration in kilobytes, with a default of 200,
        // and is converted to bytes. For example, 200 becomes 200 × 1024 = 204800 bytes.
        int maxStoreBytes = ((Integer) configManager.config.getValue(Integer.valueOf(200), "maxStoreActionSizeKB")).intValue() * 1024;
        int sdkInt = Build.VERSION.SDK_INT;
        BatchSizeLimiter sizeLimiter = BatchSizeLimiter.create(maxStoreBytes, sdkInt);
        actionStore = new ActionStore(encryptionManager, sizeLimiter);
        pluginEngine = new PluginEngine(serviceLocator);
        recorder = createRecorder();
        PermissionChecker checker;
        // API level 23 and above gets the modern permission checker; older levels get the legacy
        // one. Both hold the application as their context.
        if (sdkInt >= 23) {
            AppState.getInstance();
            PermissionChecks.Modern modernChecker = new PermissionChecks.Modern();
            checker = modernChecker;
            modernChecker.context = application;
        } else {
            PermissionChecks.Legacy legacyChecker = new PermissionChecks.Legacy();
            checker = legacyChecker;
            legacyChecker.context = application;
        }
        permissionChecker = checker;
        // The result is stored in a static flag, so it holds for the whole process until the next
        // start checks it again.
        NetworkAccess.permitted = checker.hasPermission("android.permission.ACCESS_NETWORK_STATE");
        viewTracker = new EventRepository(eventBus);
        StagedProcessor processor = createRemoteConfig();
        lifecycleHelper = new CaptureController(processor);
        EventForwarder forwarder = new EventForwarder(taskDispatcher, taskScheduler);
        // The UserEventHandler is created inline, stored in startupCallback, and is the only
        // callback in the gesture pipeline.
        GestureListener.GestureCallback[] stages = {startupCallback = new UserEventHandler(recorder, lifecycleHelper, taskScheduler, identityProvider, eventBus, appState, taskFactory, forwarder, eventTracker, serviceLocator, pluginEngine, this)};
        GestureHandlerFactory pipeline = new GestureHandlerFactory();
        List stageList = Arrays.asList(stages);
        pipeline.listeners = new HashSet<>(stageList);
        // Native capture is turned off when the app is hybrid.
        boolean captureNative = !isHybridApp;
        FocusListener captureFilter = new FocusListener(actionRecorder, captureNative);
        boolean fragmentsSupported = (Boolean) sessionConfig.getOption(Boolean.TRUE, "isFragmentsSupported");
        boolean androidXSupported = (Boolean) sessionConfig.getOption(Boolean.TRUE, "isAndroidXSupported");
        // The hook-level window manager gets the gesture pipeline and the focus filter. The
        // configuration-level WindowHookManager below wraps it.
        app.hook.WindowHookManager screenCapture = new app.hook.WindowHookManager(pipeline, Platform.INSTANCE, captureFilter, identityStore, fragmentsSupported, androidXSupported);
        lifecycleRegistry = new LayoutMonitorManager();
        mainAgent = new WindowHookManager(appState, screenCapture, sessionHolder, startupCallback, lifecycleRegistry, viewHierarchyMonitor, eventBus, taskScheduler, new LocatorAdapter(serviceLocator), eventManager, pluginEngine);
        // Activity events go to the screen info provider, mainAgent and the user event handler.
        // Fragment events go to mainAgent, the handler and the gesture tracker. Window events go
        // to mainAgent.
        lifecycleRegistry.activityListeners.add(eventTracker);
        lifecycleRegistry.activityListeners.add(mainAgent);
        lifecycleRegistry.activityListeners.add(startupCallback);
        lifecycleRegistry.fragmentListeners.add(mainAgent);
        lifecycleRegistry.fragmentListeners.add(startupCallback);
        lifecycleRegistry.fragmentListeners.add(gestureTracker);
        if (mainAgent != null) {
            lifecycleRegistry.windowListeners.add(mainAgent);
        }
        AppState state = appState;
        TaskScheduler backgroundScheduler = taskScheduler;
        if (backgroundScheduler != null) {
            // Background listeners are added to the shared AppState; stop clears these lists.
            AppState.LOG.log('i', "New OnAppBackground listener %s added", backgroundScheduler);
            state.backgroundListeners.add(backgroundScheduler);
        }
        BackgroundTracker background = backgroundTracker;
        if (background != null) {
            AppState.LOG.log('i', "New OnAppBackground listener %s added", background);
            state.backgroundListeners.add(background);
        }
        // componentCallbacks is registered with the application only after the configuration load
        // has started, further down.
        componentCallbacks = new GlobalLog(appState);
        activityCallbacks = new ActivityListenerDispatcher(appState);
        // Every listener added from here on gets onAgentStart with the new locator at the end of
        // start. The recorder joins only if it implements AgentListener.
        addLifecycleListener(appState);
        UrlHookManager hookManager = deviceMonitor;
        addLifecycleListener(hookManager);
        addLifecycleListener(hookManager);
        ThreadPolicy policyListener = threadPolicy;
        addLifecycleListener(policyListener);
        addLifecycleListener(mainAgent);
        addLifecycleListener(bridge);
        addLifecycleListener(eventBus);
        addLifecycleListener(taskScheduler);
        addLifecycleListener(navigationTracker);
        addLifecycleListener(gestureTracker);
        addLifecycleListener(backgroundTracker);
        addLifecycleListener(viewTracker);
        EventSource source = recorder;
        if (source instanceof AgentListener) {
            addLifecycleListener((AgentListener) source);
        }
        // eventManager was passed to mainAgent above and now collects mainAgent, AppState, the
        // gesture tracker and the user event handler.
        ListenerSet listenerSet = eventManager;
        if (mainAgent != null) {
            listenerSet.listeners.add(mainAgent);
        }
        Collection listeners = listenerSet.listeners;
        if (appState != null) {
            listeners.add(appState);
        }
        if (gestureTracker != null) {
            listeners.add(gestureTracker);
        }
        if (startupCallback != null) {
            listeners.add(startupCallback);
        }
        trackers.add(bridge);
        trackers.add(mainAgent);
        // The dispatch task needs the recorder, the navigation tracker and the config requester,
        // so it can only be built after all three exist.
        configRequester = new RequestDispatcher(taskScheduler, this, sessionSettings);
        eventDispatchTask = new EventDispatchTask(taskScheduler, recorder, navigationTracker, configRequester, gestureStore);
        // Runs once all collaborators exist but before any configuration listener is registered or
        // configuration is requested.
        onInitialized();
        // the feature registry is notified before every other config listener
        if (gestureStore != null) {
            // Copies the current listeners, clears the set, adds the registry, and adds the copy
            // back. When the set keeps insertion order, listeners A and B become registry, A, B,
            // and a registry already present is not added twice.
            Set registered = configManager.listeners;
            LinkedHashSet previous = new LinkedHashSet<>(registered);
            registered.clear();
            registered.add(gestureStore);
            registered.addAll(previous);
        }
        // These registrations come after onInitialized, so subclass setup is finished before any
        // configuration reaches these listeners.
        configManager.addListener(this);
        configManager.addListener(actionStore);
        configManager.addListener(encryptionManager);
        configManager.addListener(hookManager);
        configManager.addListener(policyListener);
        configManager.addListener(bridge);
        configManager.addListener(recorder);
        configManager.addListener(sessionState);
        configManager.addListener(lifecycleHelper);
        configManager.addListener(eventTracker);
        configManager.addListener(viewHierarchyMonitor);
        configManager.addListener(exceptionHandler);
        configManager.addListener(analyticsSink);
        configManager.addListener(screenManager);
        configManager.addListener(touchTracker);
        configManager.addListener(actionRecorder);
        configManager.addListener(viewTracker);
        configManager.addListener(mainAgent);
        configManager.addListener(eventDispatchTask);
        configManager.addListener(startupCallback);
        configManager.addListener(sessionEvents);
        configManager.addListener(navigationTracker);
        configManager.addListener(lifecycleRegistry);
        // Builds a loader from the current agent state and starts the configuration load. The
        // agent is one of the loader's listeners, so a startup failure reaches onError.
        configFactory.createSessionConfig2(true).check();
        application.registerComponentCallbacks(componentCallbacks);
        LOG.log('i', "Clarisite agent initialized [Package : %s; Version : %s; BuildType : %s; device : %s]",
                "com.clarisite.mobile", "7.2196.0", "release", deviceState);
        // Unlike stop, a listener that throws here aborts start and leaves isStarted false.
        for (AgentListener listener : lifecycleListeners) {
            listener.onAgentStart(serviceLocator);
        }
        startAttempted = true;
        isStarted = true;
    }

    /**
     * Requires a prior start, because it writes straight into the userProperties JSON of the
     * current session settings. An empty value is only logged. A value over 256 characters is cut
     * to its first 256; for example, 300 characters become 256.
     */
    public final void setMatriId(String value) {
        JSONObject properties = sessionSettings.userProperties;
        boolean empty = TextUtils.isEmpty(value);
        if (empty) {
            LOG.log('s', "Can't set empty value for user property MatriId");
        } else if (TextUtils.isEmpty("MatriId")) {
            LOG.log('s', StringUtils.concat("Can't set empty key for user property value ", value));
        } else {
            if (value.length() > 256) {
                value = value.substring(0, 256);
            }
            try {
                properties.put("MatriId", value);
            } catch (JSONException e) {
                LOG.log('s', "failed to add user property, %s=%s", "MatriId", value);
            }
        }
    }

    /**
     * Keeps all collaborators and replaces only session-scoped state. It creates a new session id,
     * new property maps, cancels pending Service tasks, loads configuration again, restarts the
     * bridge and resets the view tracker.
     */
    public final void restartSession(boolean fetchConfiguration) {
        identityProvider.regenerate();
        String sessionId = identityProvider.getSessionId();
        SessionSettings settings = sessionSettings;
        settings.sessionId = sessionId;
        settings.properties = new ConcurrentHashMap<>();
        // extraProperties is replaced only if it was already present; a null map stays null.
        settings.extraProperties = settings.extraProperties != null ? new ConcurrentHashMap<>() : null;
        eventDispatchTask.executor.cancelTask(Scheduler.TaskType.Service);
        LOG.log('w',
                "glassbox is already initialized, resetting session after continues call to start api, new session %s",
                sessionId);
        configFactory.createSessionConfig2(fetchConfiguration).check();
        eventListenerSet.onAgentStart(serviceLocator);
        LOG.log('d', "Restarted session with fetchConfiguration: %s", fetchConfiguration);
        viewTracker.reset();
        DeviceInfoCollector collector = deviceInfoCollector;
        // Device info is refreshed only if some was cached before, and the collector's lock keeps
        // concurrent readers from seeing a partial refresh.
        synchronized (collector) {
            if (collector.cachedInfo != null) {
                collector.getDeviceInfo();
            }
        }
        CrashHandler handler = exceptionHandler;
        // The default handler is reset to the saved previous one before installHandler runs again.
        Thread.setDefaultUncaughtExceptionHandler(handler.previousHandler);
        CrashHandler.log.log('w', "replace the UncaughtExceptionHandler by the internal %s", handler.previousHandler);
        exceptionHandler.installHandler();
    }

    /**
     * Picks the first matcher whose isIgnored returns true for the view. Returns false if no
     * matcher is found, and throws if the chosen matcher's matches check fails. A null view is
     * logged as NULL.
     */
    public final boolean trackView(View view) throws AgentException {
        ViewMatcher tracker = null;

        for (ViewMatcher candidate : viewTrackers) {
            if (candidate.isIgnored(view)) {
                tracker = candidate;
                break;
            }
        }

        final String name = (view != null) ? view.getClass().getName() : "NULL";

        if (tracker == null) {
            LOG.log('w', "Failed matching tracker supporting view of type %s", name);
            return false;
        }

        if (!tracker.matches(view)) {
            LOG.log('e', "Failed tracking view of type %s using tracker %s", name, tracker);
            throw new AgentException("Unexpected view type ".concat(name));
        }
        return true;
    }

    @Override
    public final void onError(Throwable throwable) {
        LOG.logException('e', "Startup process for session %s failed, shutting down...", throwable, identityProvider.getSessionId());
        stop();
    }

    public final void removeLifecycleListener(AgentListener listener) {
        lifecycleListeners.remove(listener);
    }

    @Override
    public final void apply2(RemoteConfig remoteConfig) {
        // A configuration without monitorSession uses the default false, so it also stops the
        // agent.
        if (!(Boolean) remoteConfig.getValue(Boolean.FALSE, "monitorSession")) {
            stop();
        }
    }

    @Override
    public final HashSet getFlags() {
        // Subscribes the agent to every configuration key.
        return RemoteConfig.ALL_KEYS;
    }

    /**
     * Called once per full start, after the action store and plugin engine exist. The result
     * becomes the recorder and may also join the lifecycle listeners.
     */
    public abstract EventSource createRecorder();

    /**
     * Called once per full start; the result feeds the CaptureController.
     */
    public abstract StagedProcessor createRemoteConfig();

    public abstract void onStop();

    public abstract void onInitialized();

    public abstract void configure(StartupSettings startupSettings);

    /**
     * Resolves collaborators by integer id from the agent's current fields. Ids 1 and 2 both
     * return AppState, and any id without a case returns null. Ids 13, 15, 18 and 30 compute or
     * create a new object on each call; all other ids return the live field, which is null after
     * stop for the fields stop clears. The generic cast is unchecked, so asking for the wrong type
     * fails at the caller's assignment.
     */
    public final class ServiceLocator implements app.snapshot.view.ServiceLocator {
        @Override
        public final <T> T getService(int serviceId) {
            Object service = null;
            SessionAgent agent = SessionAgent.this;
            switch (serviceId) {
                case 1:
                case 2:
                    service = agent.appState;
                    break;
                case 3:
                    service = agent.sessionConfig;
                    break;
                case 4:
                    service = agent.eventBus;
                    break;
                case 6:
                    service = agent.application;
                    break;
                case 7:
                    service = agent.viewHierarchyMonitor;
                    break;
                case 8:
                    service = agent.actionRecorder;
                    break;
                case 9:
                    service = agent.taskDispatcher;
                    break;
                case 10:
                    service = agent.taskScheduler;
                    break;
                case 11:
                    service = agent.storeFactory.config;
                    break;
                case 12:
                    service = agent.gestureStore;
                    break;
                case 13:
                    // Calls into the collector on each lookup instead of returning a stored copy.
                    service = agent.deviceInfoCollector.getDeviceInfo();
                    break;
                case 14:
                    service = agent.gestureTracker;
                    break;
                case 15:
                    // Wraps this locator in a new proxy on every call.
                    service = new LocatorProxy(this);
                    break;
                case 16:
                    service = agent.viewRegistry;
                    break;
                case 18:
                    // Creates a new resolver each time from the current configuration, application
                    // and session settings.
                    service = new ViewIdResolver(agent.storeFactory.config, agent.application, agent.sessionSettings);
                    break;
                case 19:
                    service = agent.networkMonitor;
                    break;
                case 20:
                    service = agent.encryptionManager;
                    break;
                case 21:
                    service = agent.eventListenerSet;
                    break;
                case 22:
                    service = agent.identityProvider;
                    break;
                case 23:
                    service = agent.sessionTimer;
                    break;
                case 24:
                    service = agent.viewTracker;
                    break;
                case 25:
                    service = agent.analyticsSink;
                    break;
                case 26:
                    service = agent.sessionSettings;
                    break;
                case 27:
                    service = agent.exceptionHandler;
                    break;
                case 28:
                    service = agent.eventTracker;
                    break;
                case 29:
                    service = agent.externalPluginChecker;
                    break;
                case 30:
                    service = new RegionStore();
                    break;
                case 31:
                    service = agent.recorder;
                    break;
                case 32:
                    service = agent.pluginEngine;
                    break;
                case 33:
                    service = agent.identityStore;
                    break;
                case 35:
                    service = agent.sessionEvents;
                    break;
                default:
                    break;
            }
            return (T) service;
        }
    }

    /** Gives response listeners the agent whose session they serve. */
    public final class ConfigHandler {
        public final SessionAgent sessionAgent = SessionAgent.this;
    }

    public final class ConfigFactory implements ContextHolder {
        /**
         * Called on each full start and on each restart, and reads the agent's fields at call
         * time. Offline execution defaults to false. A SessionStateHandler and the agent are
         * appended to the loader's listeners, in that order.
         */
        public final StartupConfigLoader createSessionConfig2(boolean fetchConfiguration) {
            SessionAgent agent = SessionAgent.this;
            String configPath = (String) agent.sessionConfig.getOption(null, "configPath");
            boolean permitOfflineExecution = (Boolean) agent.sessionConfig.getOption(Boolean.FALSE, "permitOfflineExecution");
            AppInfo deviceState = agent.deviceInfoCollector.getDeviceInfo();
            ConfigPreferences preferences = new ConfigPreferences(agent.application);
            StartupConfigLoader loader = new StartupConfigLoader(agent.storeFactory, agent.configRequester, agent.taskScheduler, agent.eventBus, agent.application, preferences, deviceState, agent.deviceInfoCollector, agent.gestureStore, agent.exceptionHandler, agent.permissionChecker, agent.serviceLocator, permitOfflineExecution, fetchConfiguration);
            SessionStateHandler triggerQueue = new SessionStateHandler(agent.storeFactory, agent.sessionState, agent.callbackHolder);
            CopyOnWriteArrayList listeners = loader.listeners;
            listeners.add(triggerQueue);
            listeners.add(agent);
            return loader;
        }
    }

    /**
     * Puts device info into lite mode and turns off snapshots in the current remote configuration,
     * then hands that same configuration object to the listeners on the scheduler.
     */
    public static final class SnapshotTrigger implements ConditionCheck {
        public final ConfigManager configManager;
        public final AppInfo deviceState;
        public final Scheduler executor;

        public SnapshotTrigger(AppInfo deviceState, ConfigManager configManager, Scheduler executor) {
            this.configManager = configManager;
            this.deviceState = deviceState;
            this.executor = executor;
        }

        @Override
        public final boolean check() {
            AppInfo state = deviceState;
            // Marks the device info JSON with liteMode true before any listener is notified.
            state.putValue("liteMode", state.json, Boolean.TRUE);
            final RemoteConfig config = configManager.config;
            // Writes into the live configuration object that the scheduled task later passes to
            // the listeners.
            config.put(Boolean.FALSE, "takeSnapshot");
            try {
                // The listeners are notified on the scheduler as a LoadConfig task with no delay,
                // not on the calling thread.
                executor.scheduleDelayed(0L, Scheduler.TaskType.LoadConfig, new Runnable() {
                    @Override
                    public final void run() {
                        SnapshotTrigger.this.configManager.notifyListeners(config);
                    }
                }, false);
            } catch (DatabaseException e) {
                // A scheduling failure is only logged; the configuration changes above stay in
                // place.
                LOG.logException('e', "snapshot stop flow failed notifying configuration listeners", e);
            }
            // Always returns true, whether or not scheduling succeeded.
            return true;
        }
    }
}
