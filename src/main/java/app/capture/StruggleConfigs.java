/*
 * Builds per-signal-type struggle thresholds from the "struggles" section of the remote
 * configuration, starting from hard-coded defaults. Each type whose label appears in the section
 * has its four settings overridden one key at a time, and every value still falls back to its
 * default. The result map holds one entry for every SignalType value.
 */
package app.capture;

import app.config2.RemoteConfig;
import app.event.FrustrationSignal.SignalType;
import logging.Logger;
import logging.LoggerFactory;

import java.util.HashMap;
import java.util.Locale;

public final class StruggleConfigs {
    public final HashMap<SignalType, StruggleSettings> configs = new HashMap<>();

    public static final Logger LOG = LoggerFactory.getLogger(StruggleDetector.class);

    public StruggleConfigs(RemoteConfig config) {
        RemoteConfig section = config.getSection("struggles");
        // Only logs. An empty configuration still yields default settings for every type.
        if (config.size() == 0) {
            LOG.log('d', "empty struggles configuration");
        }
        // RAGE_CLICK is the only default with a non-zero percent (10), and FORM_VALIDATION_ERROR
        // is the only one disabled by default.
        HashMap<SignalType, StruggleSettings> defaults = new HashMap<>();
        defaults.put(SignalType.DEAD_CLICK, new StruggleSettings(3, 3000, 0, true));
        defaults.put(SignalType.TOO_MANY_TILTS, new StruggleSettings(3, 3000, 0, true));
        defaults.put(SignalType.RAGE_CLICK, new StruggleSettings(3, 3000, 10, true));
        defaults.put(SignalType.ZOOM, new StruggleSettings(3, 3000, 0, true));
        defaults.put(SignalType.FORM_VALIDATION_ERROR, new StruggleSettings(3, 3000, 0, false));

        // Adding a SignalType without a matching entry in defaults makes this constructor throw,
        // so every enum value needs a default here.
        for (SignalType type : SignalType.values()) {
            StruggleSettings defaultSettings = defaults.get(type);
            if (defaultSettings == null) {
                throw new NullPointerException("No default values for struggle type " + type);
            }
            boolean enabledDefault = defaultSettings.enabled;
            int repeatedActionDefault = defaultSettings.repeatedActionTrigger;
            int timeframeDefault = defaultSettings.triggerTimeframeMs;
            int percentDefault = defaultSettings.percent;

            boolean enabled = enabledDefault;
            int repeatedActionTrigger = repeatedActionDefault;
            int triggerTimeframe = timeframeDefault;
            int percent = percentDefault;
            // Without a subsection for the type, the defaults are used unchanged. With one, each
            // missing key keeps its own default, so {"enabled": false} alone changes only enabled.
            if (section.hasKey(type.label)) {
                RemoteConfig subsection = section.getSection(type.label);
                enabled = (boolean) subsection.getValue(enabledDefault, "enabled");
                // The casts require the configured values to be of these types, or a
                // ClassCastException is thrown.
                repeatedActionTrigger = (int) subsection.getValue(repeatedActionDefault, "repeatedActionTrigger");
                triggerTimeframe = (int) subsection.getValue(timeframeDefault, "triggerTimeframeMs");
                percent = (int) subsection.getValue(percentDefault, "percent");
            }
            StruggleSettings settings = new StruggleSettings(repeatedActionTrigger, triggerTimeframe, percent, enabled);
            LOG.log('d', "adding new struggleType configuration %s = %s", type.name(), settings);
            configs.put(type, settings);
        }
    }

    public static final class StruggleSettings {
        /**
         * {@code true} detect this kind of struggle.
         */
        public final boolean enabled;
        /**
         * Minimal number of events in a row to count them as a struggle.
         */
        public final int repeatedActionTrigger;
        /**
         * timeframe for grouping repeatedActionTrigger actions into a struggle.
         */
        public final int triggerTimeframeMs;
        /**
         * Configured percent for this kind of struggle.
         */
        public final int percent;

        public StruggleSettings(int repeatedActionTrigger, int triggerTimeframeMs, int percent, boolean enabled) {
            this.enabled = enabled;
            // Clamped to at least 2, so a configured 0 or 1 becomes 2 while 5 stays 5. The
            // timeframe and percent are stored as given.
            this.repeatedActionTrigger = Math.max(repeatedActionTrigger, 2);
            this.triggerTimeframeMs = triggerTimeframeMs;
            this.percent = percent;
        }

        @Override
        public String toString() {
            return String.format(Locale.getDefault(),
                    "[enabled : %b; repeatedActionTrigger : %d; triggerTimeframeMs : %d; percent : %d]",
                    enabled, repeatedActionTrigger, triggerTimeframeMs, percent);
        }
    }
}
