package analytics;

import java.util.HashSet;

import app.config2.EncryptionManager;
import app.config2.RemoteConfig;
import app.config2.UploadPolicy;
import app.event.BatchSizeLimiter;

/**
 * Keeps the size limit for stored actions in step with the configuration.
 */
public final class ActionStore implements UploadPolicy {
    public final EncryptionManager encryptionManager;
    public BatchSizeLimiter sizeLimiter;

    public ActionStore(EncryptionManager encryptionManager, BatchSizeLimiter sizeLimiter) {
        this.encryptionManager = encryptionManager;
        this.sizeLimiter = sizeLimiter;
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.VERSIONS;
    }

    @Override
    public void apply2(RemoteConfig remoteConfiguration) {
        int maxStoreBytes = ((Integer) remoteConfiguration.getValue(200, "maxStoreActionSizeKB")) * 1024;
        sizeLimiter = BatchSizeLimiter.create(maxStoreBytes, sizeLimiter.sdkInt);
    }
}
