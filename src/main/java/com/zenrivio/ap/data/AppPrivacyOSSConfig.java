package com.zenrivio.ap.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app privacy settings of its on-schedule scan (OSS): when it runs (PrivacyOssConfig), whether
 * its time must avoid the exact half hours, and whether the tutorial was shown before.
 */
public class AppPrivacyOSSConfig {
    private final Context context;

    private AppPrivacyOSSConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppPrivacyOSSConfig getInstance(Context context) {
        return new AppPrivacyOSSConfig(context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("ap_config", Context.MODE_PRIVATE);
    }

    public boolean hasPreTriggered() {
        return prefs().getBoolean("pre_triggered", false);
    }

    public boolean hasStrictRandomTime() {
        return prefs().getBoolean("strict_random_time", false);
    }

    public void setStrictRandomTime(boolean strict) {
        prefs().edit().putBoolean("strict_random_time", strict).apply();
    }

    public void setOssConfig(PrivacyOssConfig config) {
        prefs().edit().putInt("oss_mode", config.mode).putInt("oss_day", config.triggerDay)
                .putInt("oss_time", config.triggerTime).apply();
    }
}
