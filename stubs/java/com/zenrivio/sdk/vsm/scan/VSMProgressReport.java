package com.zenrivio.sdk.vsm.scan;

/**
 * STAND-IN (device scan engine SDK): where a running scan is: the share done, the kind and item
 * being scanned, and how many items it scanned.
 */
public class VSMProgressReport {
    final float percent;
    final VSMContentType contentTypeScanning;
    final String itemScanning;
    final int itemsScanned;

    public VSMProgressReport(float percent, VSMContentType contentTypeScanning, String itemScanning, int itemsScanned) {
        this.percent = percent;
        this.contentTypeScanning = contentTypeScanning;
        this.itemScanning = itemScanning;
        this.itemsScanned = itemsScanned;
    }

    /** The share of the scan done, 0 to 1. */
    public float getPercent() { return percent; }
    public VSMContentType getContentTypeScanning() { return contentTypeScanning; }
    public String getItemScanning() { return itemScanning; }
    public String getSubItemScanning() { return itemScanning; }
    public int getSubItemsScanned() { return itemsScanned; }
    /** Whether the scan waits for cloud lookups: never, as the engine looks up nothing. */
    public boolean getWaitingReferenceScans() { return false; }
}
