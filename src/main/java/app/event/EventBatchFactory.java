package app.event;

import java.util.HashSet;

import app.config2.RemoteConfig;
import app.config2.UploadPolicy;

/**
 * The number of events a report batch holds, as configured.
 */
public final class EventBatchFactory implements UploadPolicy {
    public volatile int maxBatchEvents = 50;

    @Override
    public HashSet getFlags() {
        return RemoteConfig.VERSIONS;
    }

    @Override
    public void apply2(RemoteConfig remoteConfiguration) {
        maxBatchEvents = (Integer) remoteConfiguration.getValue(50, "maxBatchEvents");
    }
}
