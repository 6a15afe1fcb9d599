/*
 * Each check asks a new LicenseManagerDelegate by the constant's exact name, so renaming a
 * constant changes the feature it looks up.
 */
package com.ixsarix.dataStorage;

import android.content.Context;

import com.zenrivio.license.LicenseManagerDelegate;

/**
 * Features of the older screens whose use the licence governs; each is a feature of the settings
 * file's FEATURE_BITS list under its own name.
 */
public enum WSFeatureConfig {
    ERestore_Sms, ERestore_Contacts;

    public boolean isEnabled(Context context) {
        return new LicenseManagerDelegate(context).isFeatureEnabled(name());
    }
}
