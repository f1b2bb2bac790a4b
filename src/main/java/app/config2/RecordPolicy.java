/*
 * Turns the configured record-and-upload policy name into a numeric code.
 */
package app.config2;

import telemetry.report.AppInfo;

import java.util.HashMap;
import java.util.HashSet;

public final class RecordPolicy implements UploadPolicy {
    /**
     * Null until apply2 runs; afterwards always 0, 1 or 2.
     */
    public Integer policy;
    public AppInfo settings;
    public static final HashMap POLICY_CODES = new HashMap<String, Integer>();

    static {
        POLICY_CODES.put("All", 0);
        POLICY_CODES.put("WiFi", 1);
        POLICY_CODES.put("RecordAllUploadWiFi", 2);
    }

    @Override
    public HashSet getFlags() {
        return RemoteConfig.DEFAULT_FLAGS;
    }

    @Override
    public void apply2(RemoteConfig configuration) {
        String policyString = (String) configuration.getValue("All", "recordAndUploadPolicy");
        // A missing key reads as All (0); an unknown name maps to null and becomes 0 below, while
        // a non-string value fails the cast above.
        Integer policyCode = (Integer) POLICY_CODES.get(policyString);
        policy = policyCode != null ? policyCode : 0;

    }
}
