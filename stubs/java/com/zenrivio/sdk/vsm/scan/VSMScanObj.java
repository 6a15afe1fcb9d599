package com.zenrivio.sdk.vsm.scan;

/**
 * STAND-IN (device scan engine SDK): an object the engine scanned.
 */
public class VSMScanObj {
    private final VSMContentType type;
    private final String id;

    public VSMScanObj(VSMContentType type, String id) {
        this.type = type;
        this.id = id;
    }

    public VSMContentType getContentType() {
        return type;
    }

    public String getID() {
        return id;
    }

    public String getScanObjectUri() {
        return type.getTypeString() + "://" + id;
    }
}
