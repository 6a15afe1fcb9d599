package com.zenrivio.sdk.ap.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * STAND-IN for the App Privacy SDK's settings: whether apps are checked as they are installed
 * (on-access scan) and whether the old settings were moved over. Nothing is checked.
 */
public final class PrivacyConfigMgr {

    private static PrivacyConfigMgr sInstance;
    private final Context appContext;
    private final SharedPreferences prefs;

    private PrivacyConfigMgr(Context context) {
        appContext = context;
        prefs = context.getSharedPreferences("ap_sdk_config", Context.MODE_PRIVATE);
    }

    public static synchronized PrivacyConfigMgr getInstance(Context context) {
        if (sInstance == null || sInstance.appContext != context.getApplicationContext()) {
            sInstance = new PrivacyConfigMgr(context.getApplicationContext());
        }
        return sInstance;
    }

    public boolean isUpgraded() {
        return prefs.getBoolean("upgraded", false);
    }

    public void setOasEnable(boolean enable) {
        prefs.edit().putBoolean("oas", enable).apply();
    }
}
