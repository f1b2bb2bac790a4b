package app.config2;

import java.security.SecureRandom;
import java.util.EnumMap;
import java.util.HashSet;

import app.config.Feature;

/**
 * Which optional features this session runs. Each feature's percentage (its default, or the
 * configuration's "features" section) is the chance it is switched on, drawn once per configuration.
 */
public final class FeatureRegistry implements UploadPolicy {
    public static final SecureRandom RANDOM = new SecureRandom();
    public final EnumMap<Feature, Boolean> enabled = new EnumMap<>(Feature.class);

    public FeatureRegistry() {
        for (Feature feature : Feature.values()) {
            enabled.put(feature, draw(feature.percentage));
        }
    }

    static boolean draw(int percentage) {
        return percentage > 0 && percentage >= RANDOM.nextInt(100) + 1;
    }

    public boolean isEnabled(Feature feature) {
        return Boolean.TRUE.equals(enabled.get(feature));
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.VERSIONS;
    }

    @Override
    public void apply2(RemoteConfig remoteConfiguration) {
        RemoteConfig features = remoteConfiguration.getSection("features");
        for (Feature feature : Feature.values()) {
            enabled.put(feature, draw((Integer) features.getValue(feature.percentage, feature.name())));
        }
    }
}
