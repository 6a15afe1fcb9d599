package com.zenrivio.sdk.vsm.scan;

/**
 * STAND-IN (device scan engine SDK): a scanned object with the threats found in it.
 */
public class VSMInfectedObj {
    private final VSMScanObj scanObj;
    private final VSMContentType contentType;
    private final VSMThreat[] threats;

    public VSMInfectedObj(VSMScanObj scanObj, VSMContentType contentType, VSMThreat... threats) {
        this.scanObj = scanObj;
        this.contentType = contentType;
        this.threats = threats;
    }

    public VSMScanObj getScanObj() { return scanObj; }
    public VSMContentType getContentType() { return contentType; }
    public VSMThreat[] getThreats() { return threats; }
}
