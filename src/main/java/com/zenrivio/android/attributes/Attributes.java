/*
 * Reads a named slice of the settings by prepending the prefix to every key and asking the
 * ConfigManager each time; nothing is cached.
 */
package com.zenrivio.android.attributes;

import com.zenrivio.wsstorage.ConfigManager;

/**
 * A named set of read-only attributes: the settings file's values whose keys start with the set's
 * name and a dot ("split.cfg.api_key" is "api_key" of "split.cfg").
 */
public class Attributes {

    private final ConfigManager mConfig;
    private final String mPrefix;

    Attributes(ConfigManager config, String name) {
        mConfig = config;
        mPrefix = name + ".";
    }

    public String getString(String key, String defValue) {
        return mConfig.getString(mPrefix + key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String v = mConfig.getString(mPrefix + key, null);
        // Trimmed, then parsed case-insensitively: " TRUE " gives true, while "1" or "yes" gives
        // false. Only a missing key gives defValue.
        return v != null ? Boolean.parseBoolean(v.trim()) : defValue;
    }
}
