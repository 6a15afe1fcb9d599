/*
 * Reads the license agreement and privacy notice addresses from ConfigManager; the instance
 * getters delegate to the static lookups, passing the application context kept at construction.
 */
package com.zenrivio.activation.fragments;

import android.content.Context;

import com.zenrivio.wsstorage.ConfigManager;

/**
 * Where the EULA and the privacy notice are read: the product configuration's EULA_URL and
 * PRIVACY_URL.
 */
public class EulaClient {

    private final Context mContext;

    public EulaClient(Context context) {
        // Keeping the application context means a long-lived client does not hold the calling
        // screen alive.
        mContext = context.getApplicationContext();
    }

    public String getEULA() {
        return getDefaultEULAURL(mContext);
    }

    public String getPrivacyNotice() {
        return getDefaultPrivacyURL(mContext);
    }

    public static String getDefaultEULAURL(Context context) {
        // An unset key falls back to the empty default passed here, so callers test for emptiness.
        return ConfigManager.getInstance(context).getString("EULA_URL", "");
    }

    public static String getDefaultPrivacyURL(Context context) {
        return ConfigManager.getInstance(context).getString("PRIVACY_URL", "");
    }
}
