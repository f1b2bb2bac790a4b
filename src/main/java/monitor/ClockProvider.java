/*
 * Collects network speed samples in NetCounters and uses those counters, the battery level and the
 * screenshot timings to grade the device and decide whether it may upload. accumulateNetworkBits
 * adds a sample and writes the running average to AppInfo. isDeviceHealthy writes a performance
 * grade and then checks thresholds that apply2 reads from remote config, along with an optional
 * device filter. The counters are kept for the life of the instance; no shown method resets them.
 */
package monitor;

import app.config.Feature;
import app.config2.FeatureRegistry;
import app.config2.FilterBuilder;
import app.config2.LogicalOperator;
import app.config2.NestedQuery;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.util2.BatteryMonitor;
import app.util2.CollectionUtils;
import app.util2.EnumUtils;
import telemetry.report.AppInfo;

import logging.Logger;
import logging.LoggerFactory;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class ClockProvider implements UploadPolicy {

    public static final Logger log = LoggerFactory.getLogger(ClockProvider.class);
    /**
     * Passed with the recorder to the device filter, limiting which AppInfo fields it matches
     * against.
     */
    public static final HashSet<String> deviceFilterKeys = new HashSet<>(
            Arrays.asList("manufacturer", "osName", "model",
                    "connection", "core", "ram")

    );
    public final BatteryMonitor batteryProvider;
    public final AppInfo recorder;
    public final FeatureRegistry featureFlags;
    public final NetCounters counters;
    /**
     * The four defaults match those that apply2 uses when a key is absent.
     */
    public int cpuThreshold = 200;
    public int networkThreshold = 5;
    public int batteryThreshold = 15;
    public int bestNetworkThreshold = 400;
    /**
     * Stays null until apply2 sees a non-empty device filter; while null, the filter check is
     * skipped.
     */
    public NestedQuery filter;

    public ClockProvider(BatteryMonitor batteryProvider, AppInfo recorder, FeatureRegistry featureFlags) {
        this.batteryProvider = batteryProvider;
        this.recorder = recorder;
        this.featureFlags = featureFlags;
        counters = new NetCounters();
        counters.netCount = 0;
        counters.bitsPerMsSum = 0;
        counters.screenshotCount = 0;
        counters.screenshotDurationSum = 0;
        counters.batteryLevel = 0;
    }

    public static double percentageDrop(int observed, int minThreshold) {
        // Gives the fraction lost going from observed down to minThreshold; a negative result is
        // clamped to 1. For example, (100, 80) gives 0.2, and (200, 250) gives -0.25, which
        // becomes 1.
        double drop = ((double) (observed - minThreshold)) / observed;
        if (drop < 0) {
            drop = 1;
        }
        return drop;
    }

    public void accumulateNetworkBits(int bitsPerMs) {
        log.log('d', "accumulateNetworkPerMsSum, bitsPerMs=%d", bitsPerMs);
        // Only positive samples are counted; zero or negative values leave the average unchanged.
        readAndResetNetCounters(bitsPerMs);
        int avgBitsPerMs = getAvgBitsPerMs();
        recorder.putValue("avgNetwork", recorder.json, avgBitsPerMs);
    }

    /**
     * Records a performance grade and checks whether the device is fit for uploading: battery level,
     * average network speed, average screenshot duration and the configured device filter.
     *
     * @return true if the performanceThresholds feature is off or every check passes
     */
    public boolean isDeviceHealthy() {
        // battery level drop from a full charge
        int beginningBattery = 100, batteryLevel = (int) (batteryProvider.getBatteryLevel() * 100);
        // The battery fraction becomes a whole percentage, for example 0.8 becomes 80, and the
        // drop from 100 is 0.2.
        double batteryLevelPercentage = percentageDrop(beginningBattery, batteryLevel);

        // average screenshot duration against the cpu threshold
        int durationSum = counters.screenshotDurationSum, count = counters.screenshotCount;
        // No screenshots gives an average of 0 rather than a division by zero.
        int avgDuration = count == 0 ? 0 : durationSum / count;
        // An average above the threshold scores 0. Otherwise a threshold of 200 and an average of
        // 50 give 0.75, which is added as is, so faster screenshots raise the grade.
        double avgDurationPercentage = avgDuration > cpuThreshold ? 0 : percentageDrop(cpuThreshold, avgDuration);

        // average network speed against the best network level
        int avgBitsPerMs = getAvgBitsPerMs();
        // With a best level of 400 and an average of 100, the drop is 0.75 and the grade gets 1 -
        // 0.75 = 0.25.
        double avgNetPercentage = avgBitsPerMs >= bestNetworkThreshold ? 0 : percentageDrop(bestNetworkThreshold, avgBitsPerMs);

        // each part is weighted equally
        double grade = (1 - batteryLevelPercentage + avgDurationPercentage + (1 - avgNetPercentage)) / 3;
        // Battery 0.8, screenshots 0.75 and network 0.25 average to 0.6, which is stored as 60.
        // The grade is recorded before the feature check, so it is written even when the checks
        // are off.
        recorder.putValue("performanceGrade", recorder.json, (int) (grade * 100));

        if (!featureFlags.isEnabled(Feature.performanceThresholds)) {
            log.log('w', "performanceThresholds feature close - aggregator=%s", counters);
            return true;
        }
        // Both sides are whole percentages; 80 passes a threshold of 15.
        if (batteryLevel < batteryThreshold) {
            log.log('w', "low batteryLevel- aggregator=%s", counters);
            return false;
        }
        // The network check is skipped until at least one positive sample has been counted.
        if (counters.netCount > 0 && getAvgBitsPerMs() < networkThreshold) {
            log.log('w', "low getAvgBitsPerMs - aggregator=%s", counters);
            return false;
        }
        int cycleBeginningDuration = counters.screenshotDurationSum, cycleCount = counters.screenshotCount;
        // Uses the same integer average as the grade step.
        if ((cycleCount == 0 ? 0 : (cycleBeginningDuration / cycleCount)) > cpuThreshold) {
            log.log('w', "high AvgScreenshotDuration - aggregator=%s", counters);
            return false;
        }
        // A device that matches the filter is refused.
        if (filter != null && filter.matches(recorder, deviceFilterKeys)) {
            log.log('w', "filter aggregator=%s", counters);
            return false;
        }
        log.log('d', "Device state look just fine aggregator=%s", counters);
        return true;
    }

    private int getAvgBitsPerMs() {
        int bitsSum = counters.bitsPerMsSum;
        int count = counters.netCount;
        return count == 0 ? 0 : bitsSum / count;
    }

    private void readAndResetNetCounters(int bitsPerMs) {
        if (bitsPerMs > 0) {
            counters.bitsPerMsSum += bitsPerMs;
            counters.netCount++;
        }
    }

    @Override
    public void apply2(RemoteConfig config) {
        RemoteConfig performanceThresholds = config.getSection("performanceThresholds");
        cpuThreshold = performanceThresholds.getValue(200, "cpuThreshold");
        networkThreshold = performanceThresholds.getValue(5, "networkLevel");
        batteryThreshold = performanceThresholds.getValue(15, "batteryLevel");
        bestNetworkThreshold = performanceThresholds.getValue(400, "bestNetworkLevelThreshold");

        Map<String, Object> deviceQuery = (Map<String, Object>) config.get("device");
        if (deviceQuery != null) {
            Map<String, Object> filters = (Map<String, Object>) deviceQuery.get("filter");
            // Defaults to "and" when the filter map is missing or empty, or has no logicalOperator
            // entry.
            String logicalOperator = CollectionUtils.isMapNullOrEmpty(filters) ? "and" : (String) filters.get("logicalOperator");
            if (logicalOperator == null) {
                logicalOperator = "and";
            }
            // Runs only when a "device" section exists, so a config without one keeps the previous
            // filter; an empty filter map clears it.
            filter = CollectionUtils.isMapNullOrEmpty(filters) ? null : new NestedQuery(EnumUtils.parse(LogicalOperator.class, logicalOperator), FilterBuilder.buildFilters((List<Object>) filters.get("operands")));
        }
        log.log('d', "on config: snapshotDurationThreshold=%d, networkLevelThreshold=%d, batteryLevelThreshold=%d", cpuThreshold, networkThreshold, batteryThreshold);
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.DEVICE_SECTIONS;
    }
}
