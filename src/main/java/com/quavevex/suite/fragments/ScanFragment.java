/*
 * Answers licence questions by asking a new LicenseManagerDelegate on every call, turning string
 * resource ids into feature names through the context. It also starts a manual quick scan through
 * the VSM manager. Methods that take no context use getContext and answer false once the fragment
 * is detached. The quick scan checks attachment, then any running scan, then the device scan
 * licence, before it starts.
 */
package com.quavevex.suite.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.zenrivio.fragment.toolkit.FeatureFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.mms.resources.R;
import com.zenrivio.utils.ScanUtils;
import com.zenrivio.vsm.config.VsmConfig;
import com.zenrivio.vsm.sdk.VSMManagerDelegate;

/**
 * Base of the scan screens: what the licence lets the user see and use of the device scan
 * ("vsm"), Wi-Fi protection ("wifi") and app privacy ("aa"), and the quick scan.
 */
public class ScanFragment extends FeatureFragment {

    /**
     * No manager is cached, so each answer reflects the licence at the time of the call.
     */
    private LicenseManager license(Context context) {
        return new LicenseManagerDelegate(context);
    }

    /** Shown but locked under the current licence: acting on it opens the purchase. */
    private boolean isPremium(Context context, int feature) {
        // feature is a string resource id, such as R.string.feature_wifi, resolved to the feature
        // name the licence uses.
        return license(context).isFeaturePremium(context.getString(feature));
    }

    public boolean isVSMPremium(Context context) {
        return isPremium(context, R.string.feature_vsm);
    }

    public boolean isWifiPremium(Context context) {
        return isPremium(context, R.string.feature_wifi);
    }

    public boolean isAPPremium(Context context) {
        return isPremium(context, R.string.feature_aa);
    }

    public boolean isVSMEnabled(Context context) {
        return license(context).isFeatureEnabled(context.getString(R.string.feature_vsm));
    }

    public boolean isAPEnabled(Context context) {
        return license(context).isFeatureEnabled(context.getString(R.string.feature_aa));
    }

    public boolean isSFEnabled() {
        Context context = getContext();
        return context != null && license(context).isFeatureEnabled(context.getString(R.string.feature_sf));
    }

    /** A home screen card shows when the product shows its feature. */
    public boolean isFeatureVisibleCard(Context context, String feature) {
        return license(context).isFeatureVisible(feature);
    }

    /** The scan card is hidden when the product shows no device scan. */
    public boolean isHideScanFragment() {
        Context context = getContext();
        // When the fragment is detached this answers false, so the card counts as not hidden.
        return context != null && !license(context).isFeatureVisible(context.getString(R.string.feature_vsm));
    }

    public boolean captureCamCardFragmentShouldShow(Context context) {
        return license(context).isFeatureEnabled(context.getString(R.string.feature_mugshot));
    }

    /** Reads the licence state of the feature in mAttrFeature again. */
    public void checkFeatureUri(Context context) {
        // The context is not used; the call only runs onLicenseChanged.
        onLicenseChanged();
    }

    public boolean isFeatureAvailableWithCurrentUsersReputation(String feature) {
        Context context = getContext();
        return context != null && license(context).isFeatureEnabled(feature);
    }

    /**
     * Starts a quick scan of the installed apps unless a scan runs; without the device scan in the
     * licence it opens the purchase instead.
     */
    public void quickScanPrerequisiteAction() {
        Context context = getContext();
        // A running scan ends the call without any message; scanRunningInfoDialog is a separate
        // call for that.
        if (context == null || ScanUtils.hasRunningScanTask(context)) {
            return;
        }
        if (!isVSMEnabled(context)) {
            // The call returns right after, so no scan starts without the licence.
            startActivity("mcafee.intent.action.PremiumFeatureAction");
            return;
        }
        // The request uses the manual scan configuration under the name "DeviceScanManual"; no
        // listener is passed, so this fragment hears nothing of the result.
        new VSMManagerDelegate(context).getAVScanManager().startScan(ScanUtils.getVSMDeviceScanRequest(context,
                "DeviceScanManual", VsmConfig.getInstance(context).getManualScanConfig(), false, 0L, null), null);
    }

    /** Tells that a scan already runs. */
    public Dialog scanRunningInfoDialog() {
        // Only builds the dialog; the caller shows it.
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.scan_in_progress)
                .setPositiveButton(R.string.vsm_str_btn_close, null)
                .create();
    }

    /** The name reports give this screen. */
    public String getName() {
        return "Security Scan";
    }

    @Override
    public String getTrigger() {
        // The trigger is the screen name, so both stay "Security Scan" unless getName is
        // overridden.
        return getName();
    }
}
