/*
 * Wraps a string-keyed map of configuration values and answers lookups by dotted paths, walking
 * nested maps one segment at a time and caching each non-null leaf it finds. Sections are returned
 * as new instances over the nested map, and lists of maps become lists of instances. Merging
 * builds a new instance from a JSON round-trip copy of this map with the other configuration's map
 * folded in, so this instance's nested maps stay untouched when the copy succeeds. One method
 * rebuilds a configuration from a JSON string kept in shared preferences in order to read a single
 * value.
 */
package app.config2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import app.activity.ActivityContext;
import app.error.DelegationException;
import app.util2.JsonMap;
import app.util2.JsonUtils;
import app.util2.MaskingConfig;
import logging.Logger;
import logging.LoggerFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Configuration backed by a map of values; keys may address nested sections using '.' as separator,
 * e.g. myKey.myNestedKey.
 */
public final class Configuration2 implements RemoteConfig {

    public static final Logger LOG = LoggerFactory.getLogger(Configuration2.class);
    /**
     * Passed to TextUtils.split, so "a.b.c" yields the segments a, b and c, and an empty key
     * yields no segments.
     */
    public static final Pattern KEY_SEPARATOR = Pattern.compile("\\.");

    /**
     * Backing map, exposed as is by asMap and written to by put, so callers share this map rather
     * than a copy.
     */
    public final Map<String, Object> values;
    /**
     * Holds only non-null leaf values found by resolve, keyed by the full dotted key; put drops
     * the entry for the exact key it writes.
     */
    public final HashMap<String, Object> cache;
    public final int schemaVersion;
    public final MaskingConfig environment;

    public Configuration2(Map<String, Object> values, int schemaVersion, MaskingConfig environment) {
        // A null map becomes an empty one so every lookup can call into values without null
        // checks.
        this.values = values != null ? values : new HashMap<String, Object>();
        this.cache = new HashMap<>();
        this.schemaVersion = schemaVersion;
        this.environment = environment;
    }

    @Override
    public <T> T get(String key) {
        // Unchecked cast: the type is not checked here, so a mismatch shows up as a
        // ClassCastException where the caller assigns the result.
        Object value = resolve(null, key, false);
        return (T) value;
    }

    @Override
    public Object getValue(Object defaultValue, String key) {
        Object value = resolve(defaultValue, key, false);
        return value;
    }

    @Override
    public Number getNumber(String key, Number defaultValue) {
        // Throws ClassCastException when the key holds a non-numeric value such as a string.
        return (Number) resolve(defaultValue, key, false);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public List getConfigurations(String key) {
        // Looks the key up as a single top-level entry; dots are not treated as a path here,
        // unlike get.
        Object obj = values.get(key);

        if (!(obj instanceof Collection)) {
            return Collections.emptyList();
        }

        Collection coll = (Collection) obj;
        List<Configuration2> configurations = new ArrayList<Configuration2>();
        for (Object item : coll) {
            // only map items are turned into configurations
            if (item instanceof Map) {
                // Each map item becomes its own configuration with this schema version; strings,
                // numbers and other items are skipped, so the result can be shorter than the
                // collection.
                configurations.add(new Configuration2((Map<String, Object>) item, this.schemaVersion, MaskingConfig.instance));
            }
        }
        return configurations;
    }

    @Override
    public boolean hasKey(String key) {
        // Top-level only: "a.b" is true only when a literal key "a.b" exists, not for a nested
        // path.
        return values.containsKey(key);
    }

    @Override
    public boolean isEmpty() {
        return values.size() == 0;
    }

    @Override
    public Iterator<Pair<String, Object>> iterator() {
        Iterator<Map.Entry<String, Object>> entries = values.entrySet().iterator();
        // Entries are copied into Pair objects one at a time, in the backing map's iteration
        // order.
        return new ConfigIterator(entries);
    }

    public static final class ConfigIterator implements Iterator<Pair<String, Object>> {
        public final Iterator<Map.Entry<String, Object>> entries;

        public ConfigIterator(Iterator<Map.Entry<String, Object>> entries) {
            this.entries = entries;
        }

        @Override
        public boolean hasNext() {
            return entries.hasNext();
        }

        @Override
        public Pair<String, Object> next() {
            Map.Entry<String, Object> entry = entries.next();
            return new Pair<>(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public RemoteConfig getSection(String key) {
        // resolve with isSection can still yield a leaf value, so only a map result is wrapped;
        // anything else gives the empty configuration.
        Object section = resolve(null, key, true);
        if (section instanceof Map) {
            return new Configuration2((Map<String, Object>) section, this.schemaVersion, MaskingConfig.instance);
        }
        return EmptyConfig.getEmpty();
    }

    /**
     * Resolve a value or a section from a key.
     *
     * @param defaultValue The default value to return in case that result is not found by the key.
     * @param key          The key by that value or section will be returned traversing through nested maps if key
     *                     contains namespaces e.g myKey.myNestedKey.
     * @param isSection    false - value required. If true - section required.
     * @return An Object or Map object.
     */
    public Object resolve(Object defaultValue, String key, boolean isSection) {
        // The cache is checked before isSection is considered, so a key already resolved to a leaf
        // returns that leaf even when a section is asked for.
        Object ret = cache.get(key);
        if (ret != null) {
            return ret;
        }

        Object val = null;
        String[] keyParts = TextUtils.split(key, KEY_SEPARATOR);
        Map<String, Object> currentNestedMap = this.values;

        int keysLength = keyParts.length;
        for (int i = 0; i < keysLength; i++) {
            // Once a segment reaches a non-map value, currentNestedMap becomes null and every
            // later segment yields null; with {a:{b:5}}, "a.b.c" ends with val null and returns
            // the default.
            val = currentNestedMap != null ? currentNestedMap.get(keyParts[i]) : null;
            // A map segment descends and clears val, so a path ending on a map leaves val null and
            // that map in currentNestedMap; with {a:{b:5}}, "a" ends holding {b:5}.
            if (val instanceof Map)
            {
                currentNestedMap = (Map<String, Object>) val;
                val = null;
            } else {
                currentNestedMap = null;
            }
        }

        // Only non-null leaves are cached; defaults and sections are recomputed on each call. With
        // {a:{b:5}}, "a.b" stores 5 under the key "a.b".
        if (val != null) {
            cache.put(key, val);
            return val;
        }
        if (currentNestedMap != null && isSection) {
            // An empty key gives no segments and leaves the root map; it, or any nested map equal
            // to the root, becomes null, so getSection returns the empty configuration.
            if (currentNestedMap.equals(this.values)) {
                currentNestedMap = null;
            }
            return currentNestedMap;
        } else {
            // Reached for a missing key, a path running past a leaf, or a section path when
            // isSection is false; the default is not cached.
            return defaultValue;
        }
    }

    @Override
    public int getVersion() {
        return schemaVersion;
    }

    /**
     * Reads the configuration stored in shared preferences and returns its "sdkId" value,
     * falling back to the given key when it is missing.
     */
    @Override
    public Object loadConfiguration(String key) {
        Logger storageLog = MaskingConfig.log;
        RemoteConfig remoteConfiguration;
        try {
            // The context is held through a Reference that may have been cleared; a missing
            // context is thrown here so the catch below turns it into a DelegationException.
            Reference contextReference = ActivityContext.currentContext;
            Context context = contextReference != null ? (Context) contextReference.get() : null;
            if (context == null) {
                throw new NullPointerException("Application Context isn't available at this time");
            }
            // Falls back to the given context when it has no application context.
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            storageLog.log('i', "Creating user configuration from storage");
            String configJson = appContext.getSharedPreferences("ClarisiteConfiguration.xml", 0)
                    .getString("clarisite_configuration", null);
            // A missing or empty stored string yields the empty configuration, so the final lookup
            // returns the given key.
            if (!TextUtils.isEmpty(configJson))
            {
                HashMap<String, Object> storedValues = JsonUtils.toMap(new JSONObject(configJson));
                JsonUtils.normalize(storedValues);
                // Configurations rebuilt from storage always get schema version 1.
                remoteConfiguration = new Configuration2(storedValues, 1, MaskingConfig.instance);
            } else {
                storageLog.log('w', "No Configuration on preference storage");
                remoteConfiguration = EmptyConfig.getEmpty();
            }
        } catch (Exception e) {
            // Any exception in the block, including a JSON parse error, is logged and rethrown as
            // a DelegationException, so callers never see the original exception type.
            storageLog.log('w', "Context not found");
            throw new DelegationException("Load configuration from storage - Context not found");
        }
        // Arguments are (default, key): the caller's key is only the fallback, and the fixed key
        // is the one looked up.
        return remoteConfiguration.getValue(key, "sdkId");
    }

    @Override
    public void put(Object value, String key) {
        this.values.put(key, value);
        // Dropping the cached entry makes the next resolve of this key read the new value from
        // values.
        cache.remove(key);
    }

    @Override
    public Map<String, Object> asMap() {
        return this.values;
    }

    @Override
    public RemoteConfig merge(RemoteConfig configuration) {
        if (configuration == null) {
            return this;
        }
        Map<String, Object> config1Map = this.values;
        Map<String, Object> config2Map = configuration.asMap();

        //"deep" clone of config1Map
        String String_obj = new JsonMap(config1Map,Collections.<String,List<String>>emptyMap(),
                        Collections.<String,Class<?>>emptyMap(),Collections.<JsonMap.Pretty>emptyList()).toString();
        Map<String, Object> map1Copy;
        try {
            // The JSON round trip yields new nested maps and lists, so mergeInto below can change
            // them without touching this configuration's own nested values.
            map1Copy = JsonUtils.toMap(new JSONObject(String_obj));
        } catch (JSONException e) {
            // If the serialized text cannot be parsed back, the live map is used, and its nested
            // maps and collections are then changed in place by mergeInto.
            map1Copy = config1Map;
        }
        // A fresh top-level map, so added or replaced top-level keys never reach this.values.
        Map<String, Object> newMap = new HashMap<String, Object>(map1Copy);
        Configuration2 configurationWithMergedValues = new Configuration2(newMap, this.schemaVersion, MaskingConfig.instance);
        // Values from the other configuration win on conflicts; see mergeInto.
        mergeInto(configurationWithMergedValues.values, config2Map);
        LOG.log('d', "configurations merge result: %s", configurationWithMergedValues.values.toString());
        // Wraps the same merged map again, so the returned instance starts with an empty cache.
        return new Configuration2(configurationWithMergedValues.values, configurationWithMergedValues.getVersion(), MaskingConfig.instance);
    }


    /**
     * Folds fromMap2 into m1 in place: maps under the same key merge recursively, two collections
     * are joined by appending into m1's collection object, and any other pairing replaces m1's
     * value. For example m1 {a:{x:1}, l:[1]} with {a:{y:2}, l:[2], s:"v"} becomes {a:{x:1,y:2},
     * l:[1,2], s:"v"}.
     */
    public static void mergeInto(Map<String, Object> m1, Map<String, Object> fromMap2) {
        for (Map.Entry<String, Object> entryFromMap2 : fromMap2.entrySet()) {
            // When map2 value is map and map1 has mapping to the same key as map2 (map1.containsKey(map2.getKey()).
            if (entryFromMap2.getValue() instanceof Map && m1.get(entryFromMap2.getKey()) instanceof Map)
            {
                Map<String, Object> nestedMap1 = (Map<String, Object>) m1.get(entryFromMap2.getKey());
                Map<String, Object> nestedFromMap2 = (Map<String, Object>) entryFromMap2.getValue();
                mergeInto(nestedMap1, nestedFromMap2);
            }
            else if (entryFromMap2.getValue() instanceof Collection && m1.get(entryFromMap2.getKey()) instanceof Collection )
            {
                Collection<Object> map1Collection = (Collection<Object>) m1.get(entryFromMap2.getKey());
                map1Collection.addAll((Collection<Object>) entryFromMap2.getValue());
                m1.put(entryFromMap2.getKey(),map1Collection);
            }
            else { //scenario strings, numeric and collection.
                // A map over a non-map, or any value over a missing key, also lands here and
                // replaces the old value.
                m1.put(entryFromMap2.getKey(), entryFromMap2.getValue());
            }
        }
    }

    @Override
    public Collection getCollection(Collection defaultValue, String key) {
        // Top-level lookup only; a present value that is not a collection also yields the default.
        Object val = values.get(key);
        if (val instanceof Collection) {
            return (Collection) val;
        } else {
            return defaultValue;
        }
    }

    @Override
    public void removePixelStoragePolicy() {
        // Removes the top-level entry only; calling it when the entry is absent throws
        // IllegalArgumentException.
        if(this.values.containsKey("PixelStoragePolicy"))
        {
            values.remove("PixelStoragePolicy");
        }
        else
        {
            throw  new IllegalArgumentException("key : PixelStoragePolicy does not exist");
        }

    }
}
