/*
 * Answers configuration reads from a SharedPreferences file first and a properties resource
 * second, trimming the result, and the typed getters parse that string. The properties are loaded
 * once in the constructor. The preferences are read on every call, so later writes to that file
 * take effect at once.
 */
package com.zenrivio.android.configurations.core.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrivio.admediation.R;
import com.zenrivio.android.debug.Tracer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The ad mediation's configuration: the shipped settings (res/raw/ad_configuration.properties)
 * under the values set on this device (SharedPreferences STORAGE_NAME). Missing values read as
 * "", 0 and false. The shipped settings are read when the manager is made, so the configuration
 * counts as synchronised from then on.
 */
public class McafeeConfigurationManager {

    public static final String STORAGE_NAME = "configuration_core";
    private static final String TAG = "ConfigurationManager";

    private final SharedPreferences overrides;
    private final Properties shipped = new Properties();

    public McafeeConfigurationManager(Context context) {
        overrides = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
        try (InputStream in = context.getResources().openRawResource(R.raw.ad_configuration)) {
            shipped.load(in);
        } catch (IOException e) {
            // On a read error the properties stay empty, and reads fall back to the preferences
            // alone, then to "".
            Tracer.e(TAG, "Shipped configuration unreadable", e);
        }
    }

    public String getString(String key) {
        String value = overrides.getString(key, null);
        if (value == null) {
            value = shipped.getProperty(key, "");
        }
        // Example: a stored " 30 " reads as "30", so getLong gives 30. A missing key gives "", and
        // getLong gives 0.
        return value.trim();
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public boolean getBoolean(String key) {
        // Case-insensitive: "TRUE" is true, while "1" or "yes" is false.
        return Boolean.parseBoolean(getString(key));
    }

    /** The configuration is read when the manager is made, so the listener is told at once. */
    public void addOnsynchCompletedListener(OnSynchCompletedListener listener) {
        // Called on the caller's thread and not kept, so the listener hears of no later change.
        listener.synchCompleted();
    }
}
