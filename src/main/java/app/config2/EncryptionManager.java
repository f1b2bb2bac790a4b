package app.config2;

import java.util.HashSet;

/**
 * The key reports are encrypted for, as the configuration gives it.
 */
public final class EncryptionManager implements UploadPolicy {
    public static final EncryptionManager INSTANCE = new EncryptionManager();
    public volatile String publicKey;

    public static EncryptionManager getInstance() {
        return INSTANCE;
    }

    public static EncryptionManager create(RemoteConfig config) {
        EncryptionManager manager = new EncryptionManager();
        manager.apply2(config);
        return manager;
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.VERSIONS;
    }

    @Override
    public void apply2(RemoteConfig remoteConfiguration) {
        publicKey = (String) remoteConfiguration.getValue(null, "encryptionPublicKey");
    }
}
