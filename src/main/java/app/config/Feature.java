package app.config;

/**
 * Lists named features, each with a fixed percentage of 0, 20 or 100; clickmap is the only one set
 * to 20.
 */
public enum Feature {
    rawCapture(0),
    contentCapture(100),
    okhttpCapture(0),
    cpuProfiling(100),
    persistence(100),
    anrDetection(0),
    locationReporting(100),
    uploadByIds(0),
    batchReporting(100),
    clickmap(20),
    performanceThresholds(100),
    threadExecutor(0),
    maskingInfo(0);

    public final int percentage;
    Feature(int percentage) {
        this.percentage = percentage;
    }

}
