package app.analytics.batch;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.config2.FeatureRegistry;
import logging.Logger;
import logging.LoggerFactory;

/**
 * The agent's startup settings by key, and the job service that sends its reports.
 */
public final class SettingsStore {
    public static final Logger LOG = LoggerFactory.getLogger(SettingsStore.class);

    public final Context context;
    public final Class jobServiceClass;
    public final Map<String, Object> values;
    public final FeatureRegistry featureRegistry;

    public SettingsStore(Context context, Class jobServiceClass, Map values, FeatureRegistry featureRegistry) {
        this.context = context;
        this.jobServiceClass = jobServiceClass;
        this.values = values != null ? Collections.synchronizedMap(values) : Collections.synchronizedMap(new HashMap<>());
        this.featureRegistry = featureRegistry;
    }

    public <T> T getValue(String key) {
        return (T) values.get(key);
    }

    public <T> T getOption(T defaultValue, String key) {
        Object value = values.get(key);
        return value != null ? (T) value : defaultValue;
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    /** Takes the values a report server response hands back. */
    public void onResponse(HashMap response, boolean localExecution) {
        if (response != null) {
            values.putAll(response);
        }
    }

    /** The process the job service runs in, or null when it is not declared. */
    public String getName() {
        if (jobServiceClass == null || context == null) {
            return null;
        }
        try {
            ServiceInfo info = context.getPackageManager().getServiceInfo(new ComponentName(context, jobServiceClass), 0);
            return info.processName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            LOG.log('w', "Service %s is not declared", jobServiceClass);
            return null;
        }
    }

    /** Whether the job service runs in a process of its own. */
    public boolean isActive() {
        String name = getName();
        return name != null && !name.equals(context.getPackageName());
    }
}
