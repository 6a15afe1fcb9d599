/*
 * Turns a partner eligibility response into locally stored subscription, branding and feature
 * settings. The constructor maps the response's feature type to a package id ("459" when it
 * matches the MMS string resource, otherwise "460"), and every later method branches on that id.
 * createSubscription writes the subscription type, day count and start and end times through
 * ConfigManager. storeProvisioningInfo applies the branding id, writes the feature enum keys and
 * saves the feature type. Both public entry points log an error and return when the stored
 * response is null.
 */
package com.zenrivio.tmobile.registration;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.auth.R;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.tmobile.web.models.CheckEligibilityResponse;
import com.zenrivio.wsstorage.ConfigManager;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class PartnerSubscriptionManager {
    private static final String logTag = "PartnerSubscriptionManager";
    private CheckEligibilityResponse eligibilityResponse;
    /**
     * Overwritten in the constructor by setPackageInfo; "460" selects the type 4 subscription and
     * premium branding, and any other value selects type 2 and basic branding.
     */
    private String packageId = "459"; //default mms package
    private Context context;
    private ConfigManager configManager;

    public PartnerSubscriptionManager(final Context context, CheckEligibilityResponse resp) {
        // Keeps the application context rather than the caller's, so a short-lived activity passed
        // in is not held by this object.
        this.context = context.getApplicationContext();
        this.eligibilityResponse = resp;
        configManager = ConfigManager.getInstance(
                this.context);
        // Must run after context is assigned, because setPackageInfo resolves a string resource
        // through it.
        setPackageInfo(resp.getFeatureType());
    }

    private void createMmaSubscription() {
        Tracer.d(logTag, "Create MMA subscription");

        // MMA subscription type
        setSubscription(4);
    }

    private void createMmsSubscription() {
        Tracer.d(logTag, "Create MMS subscription");

        // create subscription of MMS type
        setSubscription(2);
    }

    /**
     * Type 4 gets 999999 days and any other type gets 0, so for type 2 the stored end time equals
     * the start time. Both times, the day count and the true flag are passed unchanged to
     * ConfigManager.setSubscriptionInformation.
     */
    private void setSubscription(int type) {
        long startTimeMs;
        long endTimeMs;
        int daysRemaining;

        if (4 == type) {
            //MMA Never Expires
            daysRemaining = 999999;
        } else {
            daysRemaining = 0;
        }

        startTimeMs = System.currentTimeMillis();
        endTimeMs = calculateEndTimeMillis(startTimeMs, daysRemaining);

        Tracer.d(logTag, "Subscription start time millis: " + startTimeMs + ", end time millis: "
                + endTimeMs + ", number of days: " + daysRemaining);

        configManager.setSubscriptionInformation(type, daysRemaining, endTimeMs, startTimeMs, true);
    }

    /**
     * Adds the days to the day-of-year field and relies on GregorianCalendar being lenient by
     * default, so overflow rolls into later years. For example, in a 365-day year, day 360 plus 10
     * normalises to day 5 of the next year, keeping the time of day. With 0 days the input time is
     * returned.
     */
    private long calculateEndTimeMillis(long systemMillis, int daysRemaining) {
        GregorianCalendar gcal = new GregorianCalendar(Locale.getDefault());
        gcal.setTime(new Date(systemMillis));
        gcal.set(Calendar.DAY_OF_YEAR, gcal.get(Calendar.DAY_OF_YEAR) + daysRemaining);
        return gcal.getTimeInMillis();
    }

    private void applyBrandingId(String packageId) {
        String bid;

        // Only the id "460", compared ignoring case, picks the premium branding id. An empty id or
        // any other id falls back to the basic one.
        if (!TextUtils.isEmpty(packageId) && packageId.equalsIgnoreCase("460")) {
            bid = configManager.getStringConfig(ConfigManager.Configuration.PREMIUM_BRANDING_ID);
        } else {
            bid = configManager.getStringConfig(ConfigManager.Configuration.BASIC_BRANDING_ID);
        }
        Tracer.d(logTag, "Bid to set: " + bid);
        configManager.setBrandingId(bid);
    }

    /**
     * Relies on packageId already set by the constructor or a later setPackageInfo call. Any id
     * other than "460" creates the type 2 subscription.
     */
    public void createSubscription() {
        if (null == eligibilityResponse) {
            Tracer.e(logTag, "Provisioning response null, could not proceed with creating subscription");
            return;
        }

        if (!TextUtils.isEmpty(packageId) && packageId.equalsIgnoreCase("460")) {
            createMmaSubscription();
        } else {
            createMmsSubscription();
        }
    }

    /**
     * A case-insensitive match against the MMS string resource gives "459". Every other value,
     * including an empty string, gives "460". A null featureType throws NullPointerException.
     */
    public void setPackageInfo(String featureType) {
        if (featureType.equalsIgnoreCase(context.getString(R.string.MMS))) {
            packageId = "459";
        } else {
            packageId = "460";
        }
    }

    /**
     * All four MSS enum keys receive the same value: "16375" for package "459" and "32759" for
     * anything else. If ConfigManager throws UseConfigSpecificMethod, the error is logged and the
     * keys after the failing one in the block are not written.
     */
    public void storeFeatureConfig() {
        String packages = null;

        //Based on the package id we set the value of the following config keys.
        if (!TextUtils.isEmpty(packageId) && packageId.equalsIgnoreCase("459")) {
            packages = "16375";
        } else {
            packages = "32759";
        }

        try {
            configManager.setConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, packages);
            configManager.setConfig(ConfigManager.Configuration.MSS_FREE_ENUM, packages);
            configManager.setConfig(ConfigManager.Configuration.MSS_PAID_ENUM, packages);
            configManager.setConfig(ConfigManager.Configuration.MSS_UNREGISTERED_ENUM, packages);
        } catch (UseConfigSpecificMethod e) {
            Tracer.e(logTag, "E :" + e);
        }
    }

    /**
     * Runs in this order: branding id, then the feature enum keys, then the feature type copied
     * from the response.
     */
    public void storeProvisioningInfo() {
        if (null == eligibilityResponse) {
            Tracer.e(logTag, "Provisioning response null, could not proceed with storing provisioning info");
            return;
        }

        applyBrandingId(packageId);

        storeFeatureConfig();

        // Store feature type
        configManager.setFeatureType(eligibilityResponse.getFeatureType());
    }
}
