/*
 * Hands out the scan engine's managers. Each call gets its manager afresh from that manager's
 * static getInstance, passing the stored context. The delegate keeps no manager itself, so any
 * sharing between calls comes from getInstance.
 */
package com.zenrivio.vsm.sdk;

import android.content.Context;

import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.sdk.vsm.manager.VSMIgnoreFileManager;
import com.zenrivio.sdk.vsm.manager.VSMRealTimeScanManager;
import com.zenrivio.sdk.vsm.manager.VSMThreatManager;
import com.zenrivio.sdk.vsm.manager.VSMTrustedThreatManager;
import com.zenrivio.sdk.vsm.manager.VSMUpdateManager;

/**
 * The app's way to the device scan engine's managers.
 */
public class VSMManagerDelegate {
    private final Context context;

    public VSMManagerDelegate(Context context) {
        // Keeping the application context, not the one passed in, means a delegate built from an
        // activity or service does not hold that component alive. It also means every manager
        // receives the same process-wide context.
        this.context = context.getApplicationContext();
    }

    public VSMThreatManager getThreatManager() {
        return VSMThreatManager.getInstance(context);
    }

    public VSMAVScanManager getAVScanManager() {
        return VSMAVScanManager.getInstance(context);
    }

    public VSMUpdateManager getUpdateManager() {
        return VSMUpdateManager.getInstance(context);
    }

    public VSMRealTimeScanManager getRealTimeScanManager() {
        return VSMRealTimeScanManager.getInstance(context);
    }

    public VSMTrustedThreatManager getTrustedThreatManager() {
        return VSMTrustedThreatManager.getInstance(context);
    }

    public VSMIgnoreFileManager getIgnoreFileManager() {
        return VSMIgnoreFileManager.getInstance(context);
    }
}
