/*
 * Offers two independent calls. One asks LicenseManagerDelegate whether a feature is enabled; the
 * other starts the premium-feature screen through an internal intent. The feature, target action
 * and trigger name travel to that screen as string extras.
 */
package com.zenrivio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.app.InternalIntent;
import com.zenrivio.license.LicenseManagerDelegate;

/**
 * Opens the purchase flow for a feature the licence does not enable.
 */
public class UpSellTriggerUtility {

    public boolean isFeatureEnable(Context context, String feature) {
        return new LicenseManagerDelegate(context).isFeatureEnabled(feature);
    }

    public void triggerPurchaseFlow(Activity activity, String feature, String targetAction, String triggerName) {
        Intent intent = InternalIntent.get(activity, "mcafee.intent.action.PremiumFeatureAction");
        intent.putExtra("premium_feature_uri", feature);
        intent.putExtra("target_action", targetAction);
        intent.putExtra("trigger_name", triggerName);
        activity.startActivity(intent);
    }
}
