package app.config2;

import java.util.HashSet;

import telemetry.report.AppInfo;

/**
 * A rule over the device data; keys names the device fields the rule may consider (all when empty).
 */
public interface Filter2 {
    boolean matches(AppInfo device, HashSet<String> keys);
}
