/*
 * Reads the silent-registration settings from the shared ConfigManager. String values are turned
 * into numbers and booleans, with fixed defaults when a value is missing or unreadable.
 */
package com.zenrivio.oobe.storage;

import android.content.Context;

import com.zenrivio.wsstorage.ConfigManager;

/**
 * The OOBE (partner pre-install) registration settings, read from the product configuration
 * (res/raw/ws_config.properties, overridden by values set at run time).
 */
public final class OOBEConfigManager {

    /**
     * One instance per process, created on the first getInstance call under the class lock. It
     * keeps the application context, never the caller's context.
     */
    private static OOBEConfigManager sInstance;

    private final Context mContext;

    private OOBEConfigManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized OOBEConfigManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OOBEConfigManager(context);
        }
        return sInstance;
    }

    private ConfigManager config() {
        return ConfigManager.getInstance(mContext);
    }

    /** How many times a failed silent registration is tried again. */
    public long getSilentRetryCount() {
        return config().getOOBERetryCount();
    }

    /** Milliseconds between two silent registration attempts. */
    public long getSilentRetryPeriod() {
        try {
            // Example: " 7200000 " trims to two hours. An unset key gives the default of 3600000
            // ms (one hour), and text that is not a number falls back to the same hour.
            return Long.parseLong(config().getString("OOBE_RETRY_PERIOD", "3600000").trim());
        } catch (NumberFormatException e) {
            return 3600000L;
        }
    }

    /** Whether a partner's registration runs with no screen. */
    public boolean isSilentRegistration() {
        return config().isSilentActivationEnabled();
    }

    public boolean isTabletSilentActivationSupported() {
        // parseBoolean yields true only for "true" in any letter case; any other text means false.
        return Boolean.parseBoolean(config().getString("TABLET_SILENT_ACTIVATION", "false").trim());
    }
}
