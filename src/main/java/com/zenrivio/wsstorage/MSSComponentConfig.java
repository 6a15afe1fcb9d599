/*
 * Names licence-controlled components; isEnabled builds a LicenseManagerDelegate on every call and
 * asks it whether the constant's name is an enabled feature.
 */
package com.zenrivio.wsstorage;

import android.content.Context;

import com.zenrivio.license.LicenseManagerDelegate;

/**
 * Product components whose use the licence governs; each is a feature of the settings file's
 * FEATURE_BITS list under its own name.
 */
public enum MSSComponentConfig {
    EWS, ENoAds;

    /** Whether the current licence turns this component on. */
    public boolean isEnabled(Context context) {
        return new LicenseManagerDelegate(context).isFeatureEnabled(name());
    }
}
