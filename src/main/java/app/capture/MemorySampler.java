/*
 * Samples memory on each run: the device's total memory from ActivityManager, the free native heap
 * size, and the app's total PSS converted to bytes. It then stores them as a MemoryState in the
 * monitor's lastState and logs the result.
 */
package app.capture;

import android.app.ActivityManager;
import android.os.Debug;

public final class MemorySampler implements Runnable {

    public final PerformanceMonitor manager;

    public MemorySampler(PerformanceMonitor manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        PerformanceMonitor manager = this.manager;

        ActivityManager.MemoryInfo appSystemInfo = new ActivityManager.MemoryInfo();
        manager.activityManager.getMemoryInfo(appSystemInfo);
        long systemTotalAvailableMem = appSystemInfo.totalMem;

        long appNativeHeapFreeSize = Debug.getNativeHeapFreeSize();
        Debug.MemoryInfo appDalvikInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(appDalvikInfo);
        // Total PSS is reported in kB.
        int appTotalPssBytes = appDalvikInfo.getTotalPss() * 1024;

        PerformanceMonitor.MemoryState state =
                new PerformanceMonitor.MemoryState(systemTotalAvailableMem, appNativeHeapFreeSize, appTotalPssBytes);
        // Each run replaces the previous sample held in lastState.
        manager.lastState.set(state);
        PerformanceMonitor.LOG.log('d', "calc state=%s", state);
    }
}
