package com.zenrivio.sdk.ap;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * STAND-IN for the App Privacy SDK's manager (the SDK that rates the privacy risk of the installed
 * apps can't be had). It keeps what the app tells it: whether app privacy is on, the installation's
 * instance id, the affiliate id, the language of its texts and whether its old settings were
 * moved over. It rates no app.
 */
public final class AppPrivacyManager {

    private static AppPrivacyManager sInstance;
    private final Context appContext;
    private final SharedPreferences prefs;
    private volatile Locale locale = Locale.getDefault();

    private AppPrivacyManager(Context context) {
        appContext = context;
        prefs = context.getSharedPreferences("ap_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized AppPrivacyManager getInstance(Context context) {
        if (sInstance == null || sInstance.appContext != context.getApplicationContext()) {
            sInstance = new AppPrivacyManager(context.getApplicationContext());
        }
        return sInstance;
    }

    public boolean isEnable() {
        return prefs.getBoolean("enabled", false);
    }

    public void setEnable(boolean enable) {
        prefs.edit().putBoolean("enabled", enable).apply();
    }

    public boolean isUpgraded() {
        return prefs.getBoolean("upgraded", false);
    }

    public void setUpgraded(boolean upgraded) {
        prefs.edit().putBoolean("upgraded", upgraded).apply();
    }

    public void setInstanceId(String instanceId) {
        prefs.edit().putString("instance_id", instanceId).apply();
    }

    public void setAffId(String affId) {
        prefs.edit().putString("aff_id", affId).apply();
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }
}
