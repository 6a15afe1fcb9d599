/*
 * Starts a device scan under the task name DeviceScanAuto, and only when the licence feature is on
 * and the scan manager is idle. abortScan later cancels the running task only if that same task
 * name is still the one running.
 */
package com.quavevex.suite.scan;

import android.content.Context;

import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.mms.resources.R;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.vsm.config.VsmConfig;
import com.zenrivio.vsm.sdk.VSMManagerDelegate;

/**
 * The automatic first quick scan, run in the background ("DeviceScanAuto") when the user leaves
 * the app before scanning once, if the licence enables the device scan.
 */
public class AutoQuickScan {
    /**
     * Tags the scan so abortScan can tell it apart from a scan the user started.
     */
    static final String TASK = "DeviceScanAuto";
    private final Context context;

    public AutoQuickScan(Context context) {
        // Keeps the application context so the object can outlive the activity that made it.
        this.context = context.getApplicationContext();
    }

    public void start() {
        if (!new LicenseManagerDelegate(context).isFeatureEnabled(context.getString(R.string.feature_vsm))) {
            return;
        }
        VSMAVScanManager manager = new VSMManagerDelegate(context).getAVScanManager();
        // Skips the scan when any scan is already running, rather than queueing behind it or
        // interrupting it.
        if (manager.isIdle()) {
            manager.startScan(ScanUtils.getVSMDeviceScanRequest(context, TASK,
                    VsmConfig.getInstance(context).getManualScanConfig(), false, 0L, null), null);
        }
    }

    /** Stops the automatic scan if it runs. */
    public void abortScan() {
        // Compares task names, so a manual scan in progress is left running.
        if (TASK.equals(ScanUtils.getRunningScanTaskName(context))) {
            ScanUtils.cancelRunningScanTask(context);
        }
    }
}
