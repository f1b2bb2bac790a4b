package app.agent;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.List;

import app.analytics.batch.SettingsStore;
import app.error.ErrorCodeException;

/**
 * Utility finder to find signs of a different running process with our agent running on it.
 */
public final class RecursiveInvocationCheck implements StartupChecks.StartupCheck {

    public final SettingsStore processInfo;
    public final Context context;

    public RecursiveInvocationCheck(SettingsStore processInfo, Application context) {
        this.processInfo = processInfo;
        this.context = context;
    }

    /**
     * block the agent from running on a separated process, if invoked by mistake from a remote
     * service, if the app is invoking the agent without separate process the amount of running apps
     * will be exactly one, and we will just pass the validation.
     */
    @Override
    public void check() throws ErrorCodeException {
        SettingsStore filter = processInfo;
        // The whole check is skipped while the settings store is not active.
        if (!filter.isActive()) {
            return;
        }
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return;
        }
        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        // A null list or one with a single process means there is no second process, so the check
        // passes.
        if (procInfos == null || procInfos.size() < 2) {
            return;
        }

        // Only the entry with this process's own pid can fail the check. It fails when its name
        // equals the configured name, or when it is not in the foreground, with code 4.
        for (ActivityManager.RunningAppProcessInfo info : procInfos) {
            String processName = filter.getName();
            if (info.pid == pid && (
                    info.processName.equals(processName) || ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND != info.importance)) {
                StartupChecks.logger.log('e', "detected what most likely is an invocation from a remote service running on a separated process. process name %s", processName);
                throw new ErrorCodeException("Detected Recursive invocation, Are you calling Glassbox sdk from An App onCreate method", 4);
            }
        }
    }
}
