/*
 * Reads and writes one int in the "vsm_init_scan" preferences file under the key "status",
 * defaulting to 0 when it was never set. getInstance builds a new object on every call, holding
 * only the application context, so instances share state only through the preferences.
 */
package com.zenrivio.utils;

import android.content.Context;

/**
 * The state of the first device scan after install: 0 not run, 1 running, 2 cancelled, 3 done.
 */
public class VsmInitScan {
    private final Context context;

    private VsmInitScan(Context context) {
        this.context = context.getApplicationContext();
    }

    public static VsmInitScan getInstance(Context context) {
        return new VsmInitScan(context);
    }

    public int getVsmInitScanStatus() {
        return context.getSharedPreferences("vsm_init_scan", Context.MODE_PRIVATE).getInt("status", 0);
    }

    public void setVsmInitScanStatus(int status) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value in memory.
        context.getSharedPreferences("vsm_init_scan", Context.MODE_PRIVATE).edit().putInt("status", status).apply();
    }
}
