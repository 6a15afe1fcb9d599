package com.zenrivio.ap.data;

import android.content.Context;

/**
 * The app privacy tutorial's state: whether it was shown before.
 */
public class AppPrivacyOSSConfig {
    private final Context context;

    private AppPrivacyOSSConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppPrivacyOSSConfig getInstance(Context context) {
        return new AppPrivacyOSSConfig(context);
    }

    public boolean hasPreTriggered() {
        return context.getSharedPreferences("ap_config", Context.MODE_PRIVATE).getBoolean("pre_triggered", false);
    }
}
