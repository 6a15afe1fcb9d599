/*
 * On each broadcast, reads the MDN from ConfigManager and starts PartnerOOBERegManager's
 * eligibility check for it when one is stored, then calls
 * LicenseManagerDelegate.notifyLicenseChanged.
 */
package com.zenrivio.tmobile.receivers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.BaseReceiver;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.tmobile.registration.PartnerOOBERegManager;
import com.zenrivio.wsstorage.ConfigManager;

/**
 * Looks at the licence again on QuaveVexIntents.LICENSE_CHANGE_CALL: sent by the catalog's reminder
 * for an unregistered user ("CALL" Scheduler), the hamburger tile's eligibility check ("CALL"
 * onLicenseChanged) and a CSP renew push ("CSP_NOTIFICATION_KEY" CSP_PUSH). The carrier's eligibility
 * check of the stored number stores the plan the carrier now gives, then the licence observers are
 * told.
 */
public class LicenseChangeReceiver extends BaseReceiver {

    private static final String TAG = "LicenseChangeReceiver";

    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        // Logs the extras as the Bundle's string form, or null when the intent has none.
        Tracer.d(TAG, "Licence change asked: " + intent.getExtras());
        String mdn = ConfigManager.getInstance(context).getMDN();
        // A null or empty MDN skips the check, but notifyLicenseChanged still runs.
        if (!TextUtils.isEmpty(mdn)) {
            PartnerOOBERegManager.getInstance(context).checkEligibility(context, mdn, false);
        }
        new LicenseManagerDelegate(context).notifyLicenseChanged();
    }
}
