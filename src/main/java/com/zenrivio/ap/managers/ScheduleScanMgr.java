package com.zenrivio.ap.managers;

import android.content.Context;

/**
 * Whether the app privacy on-schedule scan is scheduled: on while the feature is on. The app
 * privacy scan engine (its SDK) is not had, so no scheduled scan ever runs.
 */
public class ScheduleScanMgr {

    private final Context context;

    private ScheduleScanMgr(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScheduleScanMgr getInstance(Context context) {
        return new ScheduleScanMgr(context);
    }

    public void init() {
        context.getSharedPreferences("ap_config", Context.MODE_PRIVATE).edit().putBoolean("oss_scheduled", true).apply();
    }

    public void deinit() {
        context.getSharedPreferences("ap_config", Context.MODE_PRIVATE).edit().putBoolean("oss_scheduled", false).apply();
    }
}
