/*
 * A thin typed wrapper over one private SharedPreferences file. Each getter returns the given
 * default for a missing key, and each setter writes a single value.
 */
package com.zenrivio.android.configurations.core.managers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The configuration core's local preference store (counters and flags of the ad mediation).
 */
public class PreferenceManager {

    public static final String STORAGE_NAME = "configuration_core_prefs";

    private final SharedPreferences preferences;

    public PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Reading a key stored under another type, such as an int read through getBoolean, throws
        // ClassCastException.
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates memory at once and writes to disk later, so a read right after sees the
        // new value, but a crash may lose it.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        // The returned set belongs to SharedPreferences and must not be modified; copy it before
        // changing it.
        return preferences.getStringSet(key, defaultValue);
    }
}
