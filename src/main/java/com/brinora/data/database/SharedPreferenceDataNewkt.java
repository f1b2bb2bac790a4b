package com.brinora.data.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed settings (in-app update and review bookkeeping, registration progress, page addresses
 * from the backend): a value is read back with the type of the default given for it.
 */
public class SharedPreferenceDataNewkt {
    private static final String FILE = "BrinoraSettings";
    private final SharedPreferences preferences;

    public SharedPreferenceDataNewkt(Context context) {
        preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The stored value, null when there is none. */
    public Object getPref_file_value(String key) {
        return preferences.getAll().get(key);
    }

    public Object getPref_file_value(String key, Object defaultValue) {
        Object value = preferences.getAll().get(key);
        return value != null && (defaultValue == null || defaultValue.getClass().isInstance(value)) ? value : defaultValue;
    }

    public void savePref_file_value(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
