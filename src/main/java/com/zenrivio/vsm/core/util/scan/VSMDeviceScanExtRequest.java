/*
 * Adds three public fields to the engine's scan request, which callers set directly; left unset,
 * taskName is null and both flags are false.
 */
package com.zenrivio.vsm.core.util.scan;

import com.zenrivio.sdk.vsm.manager.VSMAVScanManager;

/**
 * A device scan request with the app's task name ("DeviceScanManual", "DeviceScanSchedule",
 * ...), whether it is a full scan and whether its progress is shown.
 */
public class VSMDeviceScanExtRequest extends VSMAVScanManager.VSMAVScanRequest {
    public String taskName;
    public boolean fullScan;
    public boolean visible;
}
