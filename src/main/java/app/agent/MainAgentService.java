/*
 * Wires up event capture for a session. It keeps the inactivity monitor that decides when a
 * session restarts, and builds the report recorder around that same monitor. It assembles four
 * processor chains into a StagedProcessor and registers activity and component listeners with the
 * application. createRemoteConfig creates the ScreenMasker in reporter, which onInitialized later
 * registers as a component listener, so the chains are expected to be built before initialization.
 */
package app.agent;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.activity.OrientationListener;
import app.capture.BaseEventHandler;
import app.capture.BaseItemBinding;
import app.capture.ClickMapProcessor;
import app.capture.ContentCaptureHandler;
import app.capture.CrashEventProcessor;
import app.capture.CustomEventProcessor;
import app.capture.PayloadProcessor;
import app.capture.PerformanceMonitor;
import app.capture.EditTextTriggerHandler;
import app.capture.EventProcessor;
import app.capture.ProcessorStageSet;
import app.capture.ScreenMasker;
import app.capture.StagedProcessor;
import app.capture.StatsProcessor;
import app.capture.StruggleDetector;
import app.capture.TouchEventHandler;
import app.capture.TouchViewDescriber;
import app.capture.ViewInfoProvider;
import app.capture.ViewResolveProcessor;
import app.event.EventInfo;
import app.event.SessionMonitor;
import app.events.EventSource;
import app.events.ReportProcessor;
import app.profiling.CpuUsageTracker;
import app.view.ViewTraversal;
import identity.IdentityProvider;
import monitor.ClockProvider;
import settings.ViewIdResolver;
import telemetry.report.AppInfo;

public final class MainAgentService extends SessionAgent {
    public static final Object LOCK = new Object();
    public WeakReference<Activity> activityRef;
    public ScreenMasker reporter;
    /**
     * Shared with the recorder built in createRecorder, so both work on the same last-activity
     * time, timeout and session data.
     */
    public final SessionMonitor inactivityMonitor = new SessionMonitor();

    @Override
    public final void onEvent(EventInfo event) {
        SessionMonitor monitor = inactivityMonitor;
        boolean expired;
        // The session expires once idle time reaches the timeout. With timeoutMinutes 30 the limit
        // is 1,800,000 ms, so an event 31 minutes after lastActivityTime restarts the session and
        // one at 29 minutes does not. This method resets lastActivityTime only on expiry.
        if (System.currentTimeMillis() - monitor.lastActivityTime >= TimeUnit.MINUTES.toMillis(monitor.timeoutMinutes)) {
            SessionMonitor.LOG.log('w', "Restarting session after %d minutes of inactivity", monitor.timeoutMinutes);
            AtomicBoolean preserveData = monitor.preserveData;
            // Session data survives an expiry only while preserveData is set. The flag is cleared
            // below either way, so the next expiry clears the data unless something sets the flag
            // again.
            if (!preserveData.get()) {
                monitor.sessionData.clear();
            }
            monitor.lastActivityTime = System.currentTimeMillis();
            preserveData.set(false);
            expired = true;
        } else {
            expired = false;
        }
        // A restart happens only when the agent is started. Otherwise the timer and data reset
        // above still take effect, but the event keeps its old identifiers.
        if (expired && isStarted) {
            String previousSession = identityProvider.getSessionId();
            restartSession(false);
            LOG.log('s', "Restarting session %s due to user inactivity", previousSession);
            // The event is restamped with the new session id and key, so it is recorded under the
            // restarted session rather than the expired one.
            event.sessionId = identityProvider.getSessionId();
            IdentityProvider currentIdentity = identityProvider;
            String sessionKey;
            synchronized (currentIdentity) {
                sessionKey = currentIdentity.sessionKey;
            }
            event.sessionKey = sessionKey;
        } else {
            LOG.log('d', "Session state is valid, continuing");
        }
    }

    @Override
    public final EventSource createRecorder() {
        AppInfo appInfo = deviceInfoCollector.getDeviceInfo();
        return new ReportProcessor(application, appInfo, inactivityMonitor, callbackHolder, appState, sessionEvents, serviceLocator);
    }

    /**
     * Builds the four chains: the main one for custom events, one for screens, one for touches and
     * one for the rest, such as crashes and network calls raised off the app's UI thread. Each
     * chain starts with an EventProcessor and has its own stage objects.
     */
    @Override
    public final StagedProcessor createRemoteConfig() {
        // Created first because the screen and touch chains both receive this one ScreenMasker
        // through their BaseItemBinding stages.
        reporter = new ScreenMasker(new ClockProvider(sessionTimer, deviceInfoCollector.getDeviceInfo(), gestureStore));

        // Main chain
        ProcessorStageSet.ProcessorStageBuilder chainBuilder = new ProcessorStageSet.ProcessorStageBuilder(new EventProcessor(serviceLocator));
        chainBuilder.append(new ViewResolveProcessor(appState, pluginEngine, taskDispatcher, identityStore));
        chainBuilder.append(new CustomEventProcessor((ParameterListener) recorder));
        chainBuilder.append(new StatsProcessor(serviceLocator));

        // Every chain gets fresh stage objects. What the chains share is the service locator and,
        // for the screen and touch chains, the single reporter.
        ProcessorStageSet.ProcessorStageBuilder screenChain = new ProcessorStageSet.ProcessorStageBuilder(new EventProcessor(serviceLocator));
        screenChain.append(new ContentCaptureHandler(new ViewTraversal.DepthFirstTraversal(), serviceLocator));
        screenChain.append(new ClickMapProcessor(serviceLocator, new ViewTraversal.ClickMapTraversal()));
        screenChain.append(new BaseItemBinding(reporter, serviceLocator));
        screenChain.append(new PerformanceMonitor(serviceLocator, new CpuUsageTracker()));
        screenChain.append(new StatsProcessor(serviceLocator));

        ProcessorStageSet.ProcessorStageBuilder touchChain = new ProcessorStageSet.ProcessorStageBuilder(new EventProcessor(serviceLocator));
        touchChain.append(new TouchEventHandler(serviceLocator, eventListenerSet, new ViewTraversal.ReverseDepthFirstTraversal(),
                (ViewIdResolver) serviceLocator.getService(18), recorder, Collections.emptyList()));
        touchChain.append(new ViewInfoProvider(serviceLocator, new ViewTraversal.SelectorTraverser(),
                new ViewTraversal.DialogTraverser(), false, false));
        touchChain.append(new TouchViewDescriber());
        touchChain.append(new EditTextTriggerHandler(serviceLocator, appState));
        touchChain.append(new StruggleDetector(serviceLocator));
        touchChain.append(new ContentCaptureHandler(new ViewTraversal.DepthFirstTraversal(), serviceLocator));
        touchChain.append(new BaseItemBinding(reporter, serviceLocator));
        touchChain.append(new StatsProcessor(serviceLocator));

        ProcessorStageSet.ProcessorStageBuilder threadChain = new ProcessorStageSet.ProcessorStageBuilder(new EventProcessor(serviceLocator));
        threadChain.append(new CrashEventProcessor(serviceLocator));
        threadChain.append(new PayloadProcessor());
        threadChain.append(new StatsProcessor(serviceLocator));

        // Only the head of each builder is passed on. The screen and touch heads are cast to
        // BaseEventHandler, and the last head to EventProcessor, which it was built as.
        return new StagedProcessor(new ProcessorStageSet(chainBuilder.head, (BaseEventHandler) screenChain.head,
                (BaseEventHandler) touchChain.head, (EventProcessor) threadChain.head));
    }

    /**
     * This drops the held activity.
     */
    @Override
    public final void onStop() {
        Reference activityRef = this.activityRef;
        if (activityRef != null) {
            activityRef.clear();
            this.activityRef = null;
        }
    }

    @Override
    public final void onInitialized() {
        // Listeners are added in this order: app state, main agent, event tracker, startup
        // callback. The dispatcher is registered with the application only at the end, after all
        // listeners are in place.
        activityCallbacks.addListener(appState);
        activityCallbacks.addListener(mainAgent);
        activityCallbacks.addListener(eventTracker);
        activityCallbacks.addListener(startupCallback);
        app.config.ActivityListenerDispatcher tracker = activityCallbacks;
        app.config.WindowHookManager listener = mainAgent;
        // A null mainAgent is left off the stop list, while appState is always added to it; both
        // were also added as regular listeners above.
        if (listener != null) {
            app.config.ActivityListenerDispatcher.log.log('i', "New Activity removed listener %s added", listener);
            tracker.stopListeners.add(listener);
        }
        tracker.stopListeners.add(appState);

        componentCallbacks.addListener(new OrientationListener() {
            @Override
            public final void onOrientationChanged(int requested) {
                String description;
                // Maps the requested orientation to a label: 0 gives Undefined, 2 gives Landscape,
                // and every other value, 1 included, gives Portrait. The label overwrites the
                // orientation entry in the device info JSON.
                if (requested == 0) {
                    description = "Undefined"; }
                else if (requested == 2) {
                    description = "Landscape";
                } else {
                    description = "Portrait";
                }
                AppInfo info = deviceInfoCollector.getDeviceInfo();
                info.putValue("orientation", info.json, description);
            }
        });

        // reporter is assigned only in createRemoteConfig in this class, so null is passed here if
        // that has not run yet.
        componentCallbacks.addListener(reporter);
        application.registerActivityLifecycleCallbacks(activityCallbacks);
    }

    @Override
    public final void configure(StartupSettings settings) {
    }
}
