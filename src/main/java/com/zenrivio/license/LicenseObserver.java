/*
 * Called on the UI thread, once per registered observer, by notifyLicenseChanged.
 */
package com.zenrivio.license;

/**
 * Told when the licence (the subscription the program stored) changes.
 */
public interface LicenseObserver {

    void onLicenseChanged();
}
