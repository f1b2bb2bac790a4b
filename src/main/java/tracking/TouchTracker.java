package tracking;

import java.util.HashSet;

import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import telemetry.report.AppInfo;

/**
 * Touch recording settings of the device.
 */
public final class TouchTracker implements UploadPolicy {
    public final AppInfo deviceState;

    public TouchTracker(AppInfo deviceState) {
        this.deviceState = deviceState;
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.VERSIONS;
    }

    @Override
    public void apply2(RemoteConfig remoteConfiguration) {
    }
}
