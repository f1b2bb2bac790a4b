/*
 * Forwards each run call to the cpuTracker of the PerformanceMonitor it was built with.
 */
package app.capture;

public final class CaptureRunnable implements Runnable {

    public final PerformanceMonitor manager;

    public CaptureRunnable(PerformanceMonitor manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        this.manager.cpuTracker.run();
    }
}
