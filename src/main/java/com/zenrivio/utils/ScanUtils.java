/*
 * Builds the engine's device-scan requests and answers questions about the scan that is running
 * now. Every query goes back to the engine through getRunningState, which takes the first scan the
 * DEFAULT filter accepts; nothing is cached, so two calls can see different scans. Visibility is
 * fixed when the request is built, and hasVisibleScanRunning and hasBackgroundScanRunning later
 * read that mark back from the running request.
 */
package com.zenrivio.utils;

import android.app.Activity;
import android.content.Context;

import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager.VSMAVScanState;
import com.zenrivio.sdk.vsm.scan.VSMProgressReport;
import com.zenrivio.vsm.RunningScanFilter;
import com.zenrivio.vsm.config.VsmConfig;
import com.zenrivio.vsm.core.util.scan.VSMDeviceScanExtRequest;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.VSMManagerDelegate;

import java.util.Collection;

/**
 * The device scans the app runs through the engine, named by task ("DeviceScanManual",
 * "DeviceScanAuto", "DeviceScanWidget", "DeviceScanSchedule", ...).
 */
public final class ScanUtils {
    private ScanUtils() {
    }

    public static VSMDeviceScanExtRequest getVSMDeviceScanRequest(Context context, String taskName,
            VsmConfig.ScanConfig config, boolean fullScan, long delay, Object extra) {
        VSMDeviceScanExtRequest request = new VSMDeviceScanExtRequest();
        request.taskName = taskName;
        request.fullScan = fullScan;
        // Only these two task names make a scan visible. For example, "DeviceScanAuto" yields
        // visible false, so while that scan runs hasBackgroundScanRunning is true.
        request.visible = "DeviceScanManual".equals(taskName) || "DeviceScanMessaging".equals(taskName);
        return request;
    }

    private static VSMAVScanState getRunningState(Context context) {
        Collection<VSMAVScanState> states = new VSMManagerDelegate(context).getAVScanManager()
                .getRunningScan(RunningScanFilter.DEFAULT);
        // When no scan is running this returns null, which callers turn into "", false or a null
        // report. When several are running, the collection's first element is taken.
        return states.isEmpty() ? null : states.iterator().next();
    }

    /** The task name of the scan; the default when it is not one of the app's scans. */
    public static String getRunningScanTaskName(VSMAVScanState state, String def) {
        // A running scan started with another request type carries no task name, so the default is
        // returned for it.
        if (state != null && state.getVSMScanRequest() instanceof VSMDeviceScanExtRequest) {
            return ((VSMDeviceScanExtRequest) state.getVSMScanRequest()).taskName;
        }
        return def;
    }

    /** The task name of the running scan; "" when none runs. */
    public static String getRunningScanTaskName(Context context) {
        return getRunningScanTaskName(getRunningState(context), "");
    }

    public static boolean hasRunningScanTask(Context context) {
        return getRunningState(context) != null;
    }

    public static boolean hasVisibleScanRunning(Context context) {
        VSMAVScanState state = getRunningState(context);
        return state != null && state.getVSMScanRequest() instanceof VSMDeviceScanExtRequest
                && ((VSMDeviceScanExtRequest) state.getVSMScanRequest()).visible;
    }

    public static boolean hasBackgroundScanRunning(Context context) {
        // A running scan whose request is not the app's type counts as background, because
        // hasVisibleScanRunning is false for it.
        return hasRunningScanTask(context) && !hasVisibleScanRunning(context);
    }

    public static boolean hasBackgroundScanRunning(Activity activity) {
        return hasBackgroundScanRunning((Context) activity);
    }

    public static String getBackgroundScanDesc(Activity activity) {
        return activity.getString(R.string.vsm_str_init_scan_in_progress);
    }

    public static VSMProgressReport getProgressReport(Context context) {
        VSMAVScanState state = getRunningState(context);
        return state == null ? null : state.getProgressReport();
    }

    /**
     * Cancels through the engine's scan manager without naming a particular scan.
     */
    public static void cancelRunningScanTask(Context context) {
        new VSMManagerDelegate(context).getAVScanManager().cancelScan();
    }
}
