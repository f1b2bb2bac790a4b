package tracking;

import java.util.HashSet;

import app.config.AgentListener;
import app.config2.FeatureRegistry;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.snapshot.view.ServiceLocator;
import app.util2.BatteryMonitor;
import telemetry.report.AppInfo;

/**
 * Device analytics of a session: battery and device data.
 */
public final class AnalyticsSink implements UploadPolicy, AgentListener {
    public final BatteryMonitor batteryMonitor;
    public final AppInfo deviceState;
    public final FeatureRegistry featureRegistry;

    public AnalyticsSink(BatteryMonitor batteryMonitor, AppInfo deviceState, FeatureRegistry featureRegistry) {
        this.batteryMonitor = batteryMonitor;
        this.deviceState = deviceState;
        this.featureRegistry = featureRegistry;
    }

    @Override
    public void onAgentStart(ServiceLocator serviceLocator) {
    }

    @Override
    public void onAgentStop() {
    }

    @Override
    public void onQueueDepleted() {
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.VERSIONS;
    }

    @Override
    public void apply2(RemoteConfig remoteConfiguration) {
    }
}
