/*
 * Reads one configuration string and returns it unchanged, without parsing it.
 */
package com.ixsarix.utils;

import android.content.Context;

import com.zenrivio.wsstorage.ConfigManager;

/**
 * Which feature tiles the home screen shows: the configured tile set ("0" for none).
 */
public final class FeatureTileUtils {
    private FeatureTileUtils() {
    }

    public static String getFeatureTileEnum(Context context) {
        // A missing FEATURE_TILE_ENUM key gives "0".
        return ConfigManager.getInstance(context).getString("FEATURE_TILE_ENUM", "0");
    }
}
