package com.zenrivio.ap.managers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app privacy settings: whether the alert before trusting an app still shows, and whether the
 * reminder to review the settings shows.
 */
public class AppPrivacyCfgManager {
    private final SharedPreferences prefs;

    private AppPrivacyCfgManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ap_config", Context.MODE_PRIVATE);
    }

    public static AppPrivacyCfgManager getInstance(Context context) {
        return new AppPrivacyCfgManager(context);
    }

    public boolean needShowTrustAlert() {
        return prefs.getBoolean("show_trust_alert", true);
    }

    public void setShowTrustAlert(boolean show) {
        prefs.edit().putBoolean("show_trust_alert", show).apply();
    }

    public void setShowSettingsReminder(boolean show) {
        prefs.edit().putBoolean("show_settings_reminder", show).apply();
    }
}
