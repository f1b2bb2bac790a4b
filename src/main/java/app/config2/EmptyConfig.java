package app.config2;

import java.util.HashMap;

import app.util2.MaskingConfig;

/** The configuration with no values. */
public final class EmptyConfig {
    public static final RemoteConfig EMPTY = new Configuration2(new HashMap<String, Object>(), 1, MaskingConfig.instance);

    public static RemoteConfig getEmpty() {
        return new Configuration2(new HashMap<String, Object>(), 1, MaskingConfig.instance);
    }
}
