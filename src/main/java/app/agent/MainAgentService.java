package app.agent;

import android.app.Activity;
import android.os.Build;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.activity.ActivityTracker;
import app.activity.OrientationListener;
import app.activity.ScreenTracker;
import app.analytics.batch.SettingsStore;
import app.cache.CacheProvider;
import app.capture.ClickStage;
import app.capture.DeviceStage;
import app.capture.DispatchStage;
import app.capture.EventProcessor;
import app.capture.ExperienceDetector;
import app.capture.ExperienceStage;
import app.capture.FilterStage;
import app.capture.MappingIndex;
import app.capture.MappingLoader;
import app.capture.MappingResolver;
import app.capture.MappingStage;
import app.capture.MergeStage;
import app.capture.OnceStage;
import app.capture.PassthroughStage;
import app.capture.PayloadBuilder;
import app.capture.PluginStage;
import app.capture.PrivacyStage;
import app.capture.ProcessorChain;
import app.capture.ProcessorStage;
import app.capture.ProcessorStageSet;
import app.capture.ScreenMasker;
import app.capture.SettingsStage;
import app.capture.SnapshotStage;
import app.capture.SuspendStage;
import app.capture.ThreadStage;
import app.capture.TouchStage;
import app.capture.ValidationStage;
import app.capture.ViewScanner;
import app.capture.ViewTreeStage;
import app.capture.ViewTypeStage;
import app.capture.WebViewStage;
import app.compat.ViewTypeResolver;
import app.compat.ViewTypeResolvers;
import app.config2.ConfigCache;
import app.config2.MappingConfig;
import app.device.DeviceInfo;
import app.event.EventFilter;
import app.event.EventHistory;
import app.event.EventInfo;
import app.event.ReportState;
import app.event.SessionMonitor;
import app.events.EventBus;
import app.events.EventPayload;
import app.events.EventSource;
import app.events.ReportProcessor;
import app.info.AppInfo;
import app.plugin.PluginManager;
import app.privacy.PrivacyRules;
import app.config.ActivityListener;
import app.session.SessionIdentity;
import app.state.ForegroundState;
import app.state.SnapshotState;
import app.scheduler.TaskEvent;
import app.view.ViewMatcher;

public final class MainAgentService extends PlatformRegistry {
    public static final Object LOCK = new Object();
    public WeakReference<Activity> activityRef;
    public ScreenMasker reporter;
    public ConfigCache cacheHolder;

    /**
     * An event that arrives after the inactivity timeout starts a new session. The event is then
     * re-stamped with the new session id and key. Unless preserveData was set, session data is
     * dropped, and the flag is reset after use.
     */
    @Override
    public final void onEvent(EventInfo event) {
        SessionMonitor monitor = inactivityMonitor;
        boolean expired;
        if (System.currentTimeMillis() - monitor.lastActivityTime >= TimeUnit.MINUTES.toMillis(monitor.timeoutMinutes)) {
            SessionMonitor.LOG.log('w', "Restarting session after %d minutes of inactivity", monitor.timeoutMinutes);
            AtomicBoolean preserveData = monitor.preserveData;
            if (!preserveData.get()) {
                monitor.sessionData.clear();
            }
            monitor.lastActivityTime = System.currentTimeMillis();
            preserveData.set(false);
            expired = true;
        } else {
            expired = false;
        }
        if (expired) {
            String previousSession = identity.getSessionId();
            resetSession(false);
            PlatformRegistry.LOG.log('s', "Restarting session %s due to user inactivity", previousSession);
            event.sessionId = identity.getSessionId();
            SessionIdentity currentIdentity = identity;
            String sessionKey;
            synchronized (currentIdentity) {
                // The key is read while holding the identity lock so it is not read during a
                // change.
                sessionKey = currentIdentity.sessionKey;
            }
            event.sessionKey = sessionKey;
        } else {
            PlatformRegistry.LOG.log('d', "Session state is valid, continuing");
        }
    }

    @Override
    public final EventSource createRecorder() {
        ReportState state = new ReportState<>();
        AppInfo appInfo = appInfoSource.get();
        PlatformRegistry.ActionTracker tracker = new PlatformRegistry.ActionTracker(appInfo, configManager, appState);
        return new ReportProcessor(application, deviceInfo, state, configStore, sessionMonitor, callbacks, appState, batchQueue, featureFlags, viewHierarchy, tracker, locator, uploadPolicy);
    }

    @Override
    public final ProcessorStageSet createRemoteConfig() {
        reporter = new ScreenMasker(viewHierarchy);
        cacheHolder = new ConfigCache(appInfoSource.get());
        // Only entry 201 of the execution params is used. When present, it becomes the single
        // excluded activity class.
        Map exParams = (Map) ((SettingsStore) locator.get(3)).getValue(null, "executionParams");
        List excludedActivities;
        String exClass;
        if (exParams != null && (exClass = (String) exParams.get(201)) != null) {
            ArrayList singleClass = new ArrayList<>();
            singleClass.add(exClass);
            excludedActivities = singleClass;
        } else {
            excludedActivities = Collections.emptyList();
        }

        ScreenTracker screenTracker = (ScreenTracker) locator.get(7);
        ViewRegistry viewRegistry = (ViewRegistry) locator.get(21);
        ThreadChecker threadChecker = (ThreadChecker) locator.get(31);
        new ViewTypeResolvers();
        DeviceInfo deviceInfoService = (DeviceInfo) locator.get(2);
        PrivacyRules privacyRules = (PrivacyRules) locator.get(16);
        EventFilter eventFilter = (EventFilter) locator.get(19);
        SettingsStore settingsStore = (SettingsStore) locator.get(3);
        ExperienceDetector experienceDetector = (ExperienceDetector) locator.get(29);
        PayloadBuilder payloadBuilder = (PayloadBuilder) locator.get(32);
        PluginManager pluginManager = (PluginManager) locator.get(33);
        ForegroundState foregroundState = (ForegroundState) locator.get(9);
        EventHistory eventHistory = (EventHistory) locator.get(35);
        CacheProvider.getInstance();
        CacheProvider.Cache scannerCache = new CacheProvider.Cache<>();
        ViewScanner scanner = new ViewScanner(scannerCache, screenTracker, new HashMap<>(), threadChecker);
        // Devices below API 26 use the legacy view type resolver.
        ViewTypeResolver typeResolver = Build.VERSION.SDK_INT < 26 ? ViewTypeResolvers.LEGACY : ViewTypeResolvers.MODERN;
        ProcessorStage viewTypeStage = new ViewTypeStage(locator, typeResolver);
        AtomicBoolean stageFlag = new AtomicBoolean();
        boolean experienceInstalled = experienceDetector.isInstalled();
        ExperienceStage experienceStage;
        // The experience stage exists only when the detector reports it installed, and then it
        // runs first in the main chain.
        if (experienceInstalled) {
            CacheProvider.getInstance();
            experienceStage = new ExperienceStage(locator, new CacheProvider.WeakCache<>());
        } else {
            experienceStage = null;
        }

        // Main chain
        ProcessorStageSet.Builder chainBuilder = new ProcessorStageSet.Builder(new EventProcessor(locator));
        if (experienceStage != null) {
            chainBuilder.append(experienceStage);
        }
        SnapshotState snapshotState = new SnapshotState();
        chainBuilder.append(new SnapshotStage(reporter, cacheHolder, locator, scanner, snapshotState));
        CacheProvider.getInstance();
        chainBuilder.append(new SettingsStage(settingsStore, payloadBuilder, foregroundState, new CacheProvider.WeakCache<>()));
        chainBuilder.append(new PluginStage(deviceInfoService, payloadBuilder, foregroundState, pluginManager));
        CacheProvider.getInstance();
        chainBuilder.append(new PrivacyStage(locator, viewRegistry, new CacheProvider.WeakCache<>(), privacyRules, eventHistory, excludedActivities));
        MappingStage mappingStage = new MappingStage(locator);
        HashMap mappings = new MappingLoader(MappingConfig.DEFAULT).mappings;
        mappingStage.index = new MappingIndex(mappings);
        mappingStage.resolver = new MappingResolver(mappings, mappingStage.index);
        chainBuilder.append(mappingStage);
        chainBuilder.append(new ValidationStage(locator));
        CacheProvider.getInstance();
        CacheProvider.BoundedCache boundedCache = new CacheProvider.BoundedCache<>();
        CacheProvider.getInstance();
        CacheProvider.Cache treeCache = new CacheProvider.Cache<>();
        chainBuilder.append(new ViewTreeStage(locator, boundedCache, treeCache, strictMode, experienceInstalled));
        CacheProvider.getInstance();
        chainBuilder.append(new ClickStage(locator, new CacheProvider.Cache<>()));
        chainBuilder.append(new DeviceStage(locator, deviceInfoService));
        CacheProvider.getInstance();
        chainBuilder.append(new WebViewStage(new CacheProvider.Cache<>(), locator));
        // Stage order sets processing order. Privacy and mapping run before the view tree, click
        // and dispatch stages, and filtering runs just before view type resolution and dispatch.
        chainBuilder.append(new OnceStage(stageFlag));
        chainBuilder.append(new PassthroughStage());
        chainBuilder.append(new SuspendStage());
        chainBuilder.append(new FilterStage(eventFilter));
        chainBuilder.append(viewTypeStage);
        chainBuilder.append(new DispatchStage(locator));

        // Further chains are linked by hand; each passes through the shared view type stage before dispatch
        ProcessorStage touchChain = new EventProcessor(locator);
        ProcessorStage touchStage = new TouchStage(locator);
        touchChain.nextProcessor = touchStage;
        ProcessorStage touchFilter = new FilterStage(eventFilter);
        touchStage.nextProcessor = touchFilter;
        touchFilter.nextProcessor = viewTypeStage;
        // viewTypeStage is one object shared by all chains. Each chain assigns its next processor
        // again, so the final link is the DispatchStage from the thread chain.
        viewTypeStage.nextProcessor = new DispatchStage(locator);

        ProcessorStage screenChain = new EventProcessor(locator);
        CacheProvider.getInstance();
        // The screen chain has its own privacy and view tree stages with separate caches, so it
        // does not share state with the main chain.
        ProcessorStage privacyStage = new PrivacyStage(locator, viewRegistry, new CacheProvider.WeakCache<>(), privacyRules, eventHistory, excludedActivities);
        screenChain.nextProcessor = privacyStage;
        CacheProvider.getInstance();
        CacheProvider.BoundedCache screenBoundedCache = new CacheProvider.BoundedCache<>();
        CacheProvider.getInstance();
        CacheProvider.Cache screenTreeCache = new CacheProvider.Cache<>();
        ProcessorStage viewTreeStage = new ViewTreeStage(locator, screenBoundedCache, screenTreeCache, strictMode, experienceInstalled);
        privacyStage.nextProcessor = viewTreeStage;
        ProcessorStage mergeStage = new MergeStage();
        viewTreeStage.nextProcessor = mergeStage;
        mergeStage.nextProcessor = viewTypeStage;
        viewTypeStage.nextProcessor = new DispatchStage(locator);

        EventProcessor threadChain = new EventProcessor(locator);
        ProcessorStage threadFilter = new FilterStage(eventFilter);
        threadChain.nextProcessor = threadFilter;
        ProcessorStage threadStage = new ThreadStage(threadChecker);
        threadFilter.nextProcessor = threadStage;
        threadStage.nextProcessor = viewTypeStage;
        viewTypeStage.nextProcessor = new DispatchStage(locator);

        ProcessorChain head = chainBuilder.head;
        return new ProcessorStageSet(head, screenChain, touchChain, threadChain);
    }

    /**
     * This drops the held activity and stops cacheHolder from getting config updates.
     * onInitialized registers it again.
     */
    @Override
    public final void onStop() {
        Reference activityRef = this.activityRef;
        if (activityRef != null) {
            activityRef.clear();
            this.activityRef = null;
        }
        configManager.unregisterListener(cacheHolder);
    }

    @Override
    public final void onInitialized() {
        // cacheHolder must be registered before activity callbacks start, so config changes reach
        // it.
        activityTracker.register(lifecycleObserver);
        configManager.registerListener(cacheHolder);
        activityTracker.register(appLifecycleListener);
        activityTracker.register(serviceLocator);
        activityTracker.register(configListener);
        ActivityTracker tracker = activityTracker;
        ActivityListener listener = appLifecycleListener;
        if (listener != null) {
            ActivityTracker.LOG.log('i', "New Activity removed listener %s added", listener);
            tracker.listeners.add(listener);
        }

        ActivityTracker tracker2 = activityTracker;
        ViewMatcher matcher = scanListener;
        if (matcher != null) {
            ActivityTracker.LOG.log('i', "New Activity removed listener %s added", matcher);
            tracker2.listeners.add(matcher);
        }

        fallbackListener.addListener(new OrientationListener() {
            @Override
            public final void onOrientationChanged(int requested) {
                String description;
                // Value 0 maps to Undefined and 2 maps to Landscape. Every other value, including
                // 1, is reported as Portrait.
                if (requested == 0) {
                    description = "Undefined"; }
                else if (requested == 2) {
                    description = "Landscape";
                } else {
                    description = "Portrait";
                }
                AppInfo info = MainAgentService.this.appInfoSource.get();
                info.put("orientation", info.attributes, description);
            }
        });

        fallbackListener.addListener(reporter);
        fallbackListener.addListener(backgroundListener);
        // Lifecycle callbacks are registered only after all listeners are attached, so none of
        // them misses the early activity events.
        application.registerActivityLifecycleCallbacks(activityTracker);
        taskScheduler.subscribe(new TaskEvent.Started() {
            @Override
            public final void onStarted() {
                MainAgentService mainAgentService = MainAgentService.this;
                // The activity reference is read and cleared under LOCK, so one stored activity is
                // published at most once. With no live activity, the locator gets an empty list.
                synchronized (MainAgentService.LOCK) {
                    Reference activityRef = mainAgentService.activityRef;
                    Activity activity;
                    if (activityRef != null && (activity = (Activity) activityRef.get()) != null) {
                        EventPayload eventInfo = new EventPayload("activity");
                        eventInfo.properties.put("ActivityLoaded", activity);
                        mainAgentService.eventRecorder.publish(EventBus.EventType.ActivityLoaded, eventInfo);
                        mainAgentService.activityRef = null;
                    } else {
                        mainAgentService.serviceLocator.update(Collections.emptyList());
                    }
                }
            }
        });
    }

    @Override
    public final void configure(AgentSettings settings) {
    }
}
