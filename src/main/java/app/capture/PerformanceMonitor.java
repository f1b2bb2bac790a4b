/*
 * Collects device metrics and attaches them to each processed event as an EventTarget, built from
 * the latest MemoryState in lastState plus CPU, battery and screen timing values. apply2 reads the
 * "monitorMetrics" section of the remote configuration, sets the three enable flags, resets
 * lastState, and reschedules the repeating CPU and memory tasks, each of which is given this
 * monitor. process reads the flags and lastState that apply2 and those tasks share, so its output
 * changes after each configuration is applied.
 */
package app.capture;

import android.app.ActivityManager;
import android.content.Context;

import app.capture.BaseEventHandler.ProcessResult;
import app.config.Feature;
import app.config2.FeatureRegistry;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.error.DatabaseException;
import app.event.EventCache;
import app.event.EventInfo;
import app.event.EventType;
import app.events.InteractionType;
import app.profiling.CpuUsageTracker;
import app.scheduler.Scheduler;
import app.snapshot.view.ServiceLocator;
import monitor.PhaseTimings;
import app.util2.BatteryMonitor;
import app.util2.CollectionUtils;
import app.util2.JsonUtils;
import telemetry.report.EventTarget;
import logging.Logger;
import logging.LoggerFactory;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Schedules the profiling tasks, whose latest results are kept in {@link #lastState}, and adds the metrics to events.
 * Tasks are: {@link CpuProfilingTask} and {@link MemoryProfilingTask}
 */
public final class PerformanceMonitor extends BaseEventHandler implements UploadPolicy {

    public static final Logger LOG = LoggerFactory.getLogger(PerformanceMonitor.class);
    public static final String TAG = PerformanceMonitor.class.getSimpleName();
    /**
     * Provides current battery level.
     */
    public final BatteryMonitor batteryMonitor;
    /**
     * System activity manager; memory profiling is scheduled only when it is available.
     */
    public final ActivityManager activityManager;
    /**
     * Tells whether a feature is enabled.
     */
    public final FeatureRegistry featureFlags;
    /**
     * Measures a CPU cores' usage.
     */
    public final CpuUsageTracker cpuTracker;
    /**
     * Recurring task scheduler.
     */
    public final Scheduler scheduler;
    /**
     * {@code true} means keeping track of CPU usage and time.
     */
    public Boolean cpuEnabled = true;
    /**
     * {@code true} means keeping track of memory level.
     */
    public Boolean memoryEnabled = true;
    /**
     * {@code true} means keeping track of battery level.
     */
    public Boolean batteryEnabled = true;
    /**
     * Contains the most recent memory usage metric out of the device
     */
    public final AtomicReference<MemoryState> lastState;

    /**
     * Pulls its collaborators out of the service locator by numeric id and casts them. A service
     * of the wrong type fails here with a ClassCastException. lastState starts as -1 for every
     * field, so events processed before any sample still get an EventTarget.
     */
    public PerformanceMonitor(ServiceLocator services, CpuUsageTracker cpuUsageTracker) {
        super(services);
        lastState = new AtomicReference<>(new MemoryState(-1L, -1L, -1));
        cpuTracker = cpuUsageTracker;
        batteryMonitor = (BatteryMonitor) services.getService(23);
        // Service 6 must be a Context. getSystemService can return null, and apply2 then never
        // schedules the memory task.
        activityManager = (ActivityManager) ((Context) services.getService(6)).getSystemService(Context.ACTIVITY_SERVICE);
        featureFlags = (FeatureRegistry) services.getService(12);
        scheduler = (Scheduler) services.getService(10);
    }

    @Override
    public ProcessResult process(EventType trigger, EventInfo info, EventCache cache) {
        // Debug events return at once and never get an eventTarget.
        if (EventType.Debug == trigger) { return ProcessResult.Processed; }

        // Read once, so one event uses a single consistent snapshot even if a task replaces
        // lastState during this call.
        final MemoryState state = lastState.get();
        final EventTarget result = new EventTarget(state.used, state.level, state.free);
        if (cpuEnabled) {
            // The per-core list is written as a JSON array, and only when it is non-null and
            // non-empty.
            final List<Integer> cores = cpuTracker.getCpuUsages();
            if (cores != null && !cores.isEmpty()) {
                JsonUtils.put("cpu", result.json, new JSONArray(cores));
            }
            // Zero or negative CPU times are left out instead of being reported.
            if (info.cpuTime > 0) {
                JsonUtils.put("cpuTime", result.json, info.cpuTime);
            }
        }

        if (batteryEnabled) {
            JsonUtils.put("batteryLevel", result.json, batteryMonitor.getBatteryLevel());
        }

        switch (trigger) {
            case PerfPage: {
                PhaseTimings timings = info.timings;
                if (timings != null) {
                    // A timer of 0 or less means the phase was not measured, so its key is
                    // omitted. For example, appear 120 and resume 0 gives only renderTime 120.
                    if (timings.appearTimer.elapsedMs > 0) {
                        JsonUtils.put("renderTime", result.json, timings.appearTimer.elapsedMs);
                    }
                    if (timings.resumeTimer.elapsedMs > 0) {
                        JsonUtils.put("dwellTime", result.json, timings.resumeTimer.elapsedMs);
                    }
                }
                Map<String, PhaseTimings> fragmentTimings = info.fragmentTimings;
                // Fragments are reported only for page events that carry a non-empty fragment map.
                if (!CollectionUtils.isMapNullOrEmpty(fragmentTimings)) {
                    JSONArray array = new JSONArray();
                    for (Map.Entry<String, PhaseTimings> entry : fragmentTimings.entrySet()) {
                        JSONObject fragment = new JSONObject();
                        PhaseTimings fragmentPhases = entry.getValue();
                        if (fragmentPhases.appearTimer.elapsedMs > 0) {
                            JsonUtils.put("renderTime", fragment, fragmentPhases.appearTimer.elapsedMs);
                        }
                        if (fragmentPhases.resumeTimer.elapsedMs > 0) {
                            JsonUtils.put("dwellTime", fragment, fragmentPhases.resumeTimer.elapsedMs);
                        }
                        // Only fragments with at least one metric are reported.
                        if (fragment.length() > 0) {
                            // The name is added after the length check, so the check counts only
                            // metrics. For example, {A: render 80, dwell 0; B: 0, 0} yields
                            // [{renderTime:80, name:"A"}], and B is dropped.
                            JsonUtils.put("name", fragment, entry.getKey());
                        } else {
                            fragment = null;
                        }
                        if (fragment != null) {
                            array.put(fragment);
                        }
                    }
                    // Written whenever the map was non-empty, so it can be an empty array if no
                    // fragment had a positive timer.
                    JsonUtils.put("fragmentsMetrics", result.json, array);
                }
                break;
            }
            case Type: {
                // Type events get focusTime only for SetText interactions. Other interaction types
                // add nothing here.
                if (info.interactionType == InteractionType.SetText) {
                    JsonUtils.put("focusTime", result.json, info.focusTime);
                }
                break;
            }
        }
        // Replaces any EventTarget already on the event.
        info.eventTarget = result;
        return ProcessResult.Processed;
    }

    @Override public HashSet<Feature> getFlags() {
        return RemoteConfig.PERFORMANCE_FLAGS;
    }

    @Override public void apply2(RemoteConfig config) {
        RemoteConfig section = config.getSection("monitorMetrics");
        // CPU metrics need both the config key (default true) and the cpuProfiling feature flag.
        // Either one being false turns them off.
        cpuEnabled = ((boolean) section.getValue(true, "cpu") && featureFlags.isEnabled(Feature.cpuProfiling));
        memoryEnabled = (boolean) section.getValue(true, "memory");
        batteryEnabled = (boolean) section.getValue(true, "battery");

        // Both tasks are cancelled on every apply, including ones about to be disabled, so turning
        // a metric off stops its task.
        scheduler.cancelTask(Scheduler.TaskType.ProfileCpu);
        scheduler.cancelTask(Scheduler.TaskType.ProfileMemory);

        // Clear already gathered metrics, until new ones are gathered.
        lastState.set(new MemoryState(-1, -1, -1));

        // The CPU task is also skipped when the tracker reports no support on this device.
        if (cpuEnabled && cpuTracker.isSupported()) {
            try {
                scheduler.scheduleRepeating(new CaptureRunnable(this), Scheduler.TaskType.ProfileCpu, 0, 250);
            } catch (DatabaseException ex) {
                // A scheduling failure is logged and swallowed, so the memory task below is still
                // attempted.
                LOG.logException('e', "Could not schedule cpu profiling task due to exception", ex);
            }
        }

        if (memoryEnabled && activityManager != null) {
            try {
                scheduler.scheduleRepeating(new MemorySampler(this), Scheduler.TaskType.ProfileMemory, 5, 3000);
            } catch (DatabaseException ex) {
                LOG.logException('e', "Could not schedule memory profiling task due to exception", ex);
            }
        }
    }

    @Override public String toString() {
        return TAG;
    }

    /**
     * Most recent memory metrics.
     */
    public static final class MemoryState {
        /**
         * All three hold -1 when set at construction and by each apply2, before any new sample.
         */
        public final long level;
        public final long free;
        public final int used;

        public MemoryState(long level, long free, int used) {
            this.level = level;
            this.free = free;
            this.used = used;
        }

        @Override
        public String toString() {
            return "MemoryState{level=" + level + ", free=" + free + ", used=" + used + "}";
        }
    }
}
