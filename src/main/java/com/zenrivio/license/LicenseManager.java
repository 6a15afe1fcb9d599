/*
 * Contract for reading the licence state and telling registered observers when it changes.
 */
package com.zenrivio.license;

/**
 * The licence state of the app: the subscription the program stored, and what it lets the user
 * see and use.
 */
public interface LicenseManager {

    /**
     * 0 none (not activated), 1 trial, 2 free (also a trial or paid subscription past its end),
     * 3 paid, 4 paid without end, 5 deferred registration, as the program stored it.
     */
    int getSubscriptionType();

    /**
     * Whether the current subscription unlocks the named feature.
     */
    boolean isFeatureEnabled(String feature);

    /**
     * Whether the product shows the named feature at all, whatever the subscription.
     */
    boolean isFeatureVisible(String feature);

    /** Shown but locked: the product shows the feature and the licence does not enable it. */
    boolean isFeaturePremium(String feature);

    /**
     * Observers stay registered until removed through unregisterLicenseObserver.
     */
    void registerLicenseObserver(LicenseObserver observer);

    void unregisterLicenseObserver(LicenseObserver observer);

    /** Tells every registered observer that the licence changed. */
    void notifyLicenseChanged();
}
