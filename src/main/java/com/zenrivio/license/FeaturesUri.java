/*
 * Wraps one feature name and answers visibility for it from a LicenseManagerDelegate made for the
 * given context.
 */
package com.zenrivio.license;

import android.content.Context;

/**
 * A feature, by its uri (the feature's name), as the licence shows it.
 */
public class FeaturesUri {

    private final LicenseManager mLicenseManager;
    private final String mUri;

    public FeaturesUri(Context context, String uri) {
        mLicenseManager = new LicenseManagerDelegate(context);
        mUri = uri;
    }

    public boolean isVisible() {
        return mLicenseManager.isFeatureVisible(mUri);
    }

    /** Whether the current licence lets the user use the named feature. */
    public boolean isFeatureAvailableWithCurrentUsersReputation(String feature) {
        // Checks the feature passed in, not the uri this object was built with.
        return mLicenseManager.isFeatureEnabled(feature);
    }
}
