package app.config2;

import android.util.Pair;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Read and write access to one agent configuration. Its version tells where it came from: 0 for
 * a configuration just fetched from the report server, 1 for one loaded from storage or the app.
 */
public interface RemoteConfig {

    /** Versions each listener's getFlags answers with: every listener takes both kinds. */
    HashSet VERSIONS = new HashSet<>(Arrays.asList(0, 1));
    HashSet ACTIVITY_SECTIONS = VERSIONS;
    HashSet ALL_KEYS = VERSIONS;
    HashSet CUSTOM_EVENT_TYPES = VERSIONS;
    HashSet DEFAULT_FLAGS = VERSIONS;
    HashSet DEVICE_SECTIONS = VERSIONS;
    HashSet FLAGS = VERSIONS;
    HashSet GENERAL_TYPES = VERSIONS;
    HashSet HYBRID_KEYS = VERSIONS;
    HashSet INTEGRATION_KEYS = VERSIONS;
    HashSet PAYLOAD_FLAGS = VERSIONS;
    HashSet PERFORMANCE_FLAGS = VERSIONS;
    HashSet STRUGGLE_FLAGS = VERSIONS;
    HashSet commonKeys = VERSIONS;
    HashSet contentCaptureFlags = VERSIONS;
    HashSet defaultFlags = VERSIONS;
    HashSet sensitiveKeys = VERSIONS;
    HashSet touchEventFlags = VERSIONS;

    <T> T get(String key);

    <T> T getValue(T defaultValue, String key);

    Number getNumber(String key, Number defaultValue);

    int size();

    List getConfigurations(String key);

    boolean hasKey(String key);

    boolean isEmpty();

    Iterator<Pair<String, Object>> iterator();

    RemoteConfig getSection(String key);

    int getVersion();

    Object loadConfiguration(String key);

    void put(Object value, String key);

    Map<String, Object> asMap();

    RemoteConfig merge(RemoteConfig configuration);

    Collection getCollection(Collection defaultValue, String key);

    void removePixelStoragePolicy();
}
