/*
 * Ties a feature's on-screen entry to the licence and to click reporting. onCreate registers the
 * fragment as a licence observer and records whether the feature is enabled. Each licence change
 * re-checks the feature and calls onEnabledChanged only when that answer flips, and onDestroy
 * unregisters. Enablement and visibility are asked of a new licence delegate on every call, keyed
 * by mAttrFeature. A click builds an event report, lets onPrepareReport add fields or cancel it,
 * and sends it when reporting is available.
 */
package com.zenrivio.fragment.toolkit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.report.ReportManager;
import com.zenrivio.analytics.report.ReportManagerDelegate;
import com.zenrivio.analytics.report.builder.ReportBuilder;
import com.zenrivio.app.InternalIntent;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseObserver;

/**
 * A feature's entry on a screen (a tile, a status row, ...). It follows the licence while it
 * exists: a licence change that enables or disables the feature calls {@link #onEnabledChanged}.
 * A click on it reports the click, with the fields {@link #onPrepareReport} adds.
 */
public class FeatureFragment extends BaseFragment implements View.OnClickListener, LicenseObserver {

    /** The extras handed to the screen the feature opens. */
    protected Bundle mAttrExtras;
    /** The feature's icon, and its icon while disabled. */
    protected int mAttrIcon;
    protected int mAttrDisabledIcon;
    /** The class name of the fragment of the feature's own screen. */
    protected String mAttrFragmentClass;

    private LicenseManager mLicenseManager;
    /**
     * Last enabled state seen, and null before onCreate. A licence change arriving while it is
     * null always counts as a change.
     */
    private Boolean mEnabled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLicenseManager = new LicenseManagerDelegate(requireContext());
        // Registered before the first snapshot below, so every later licence change is compared
        // against the state read at creation.
        mLicenseManager.registerLicenseObserver(this);
        mEnabled = isEnabled();
    }

    @Override
    public void onDestroy() {
        // Null when the fragment is destroyed without onCreate having run, so there is nothing to
        // unregister.
        if (mLicenseManager != null) {
            mLicenseManager.unregisterLicenseObserver(this);
        }
        super.onDestroy();
    }

    @Override
    public void onLicenseChanged() {
        boolean enabled = isEnabled();
        // The null test must come first, since comparing a null Boolean with a boolean would unbox
        // it and throw. Example: stored true and licence now false, so mEnabled becomes false and
        // onEnabledChanged(false) runs. Stored true and still true, nothing happens.
        if (mEnabled == null || mEnabled != enabled) {
            mEnabled = enabled;
            onEnabledChanged(enabled);
        }
    }

    /**
     * The feature became enabled or disabled.
     */
    protected void onEnabledChanged(boolean enabled) {
    }

    /**
     * Whether the licence lets the user use the feature (true for a fragment naming no feature).
     */
    public boolean isEnabled() {
        Context context = getContext();
        // Traced: no feature gives true whether attached or not. A feature but no context
        // (detached) gives false. Otherwise the licence decides.
        if (context == null || mAttrFeature == null) {
            return mAttrFeature == null;
        }
        return new LicenseManagerDelegate(context).isFeatureEnabled(mAttrFeature);
    }

    /**
     * Whether the product shows the feature.
     */
    public boolean isFeatureVisible() {
        Context context = getContext();
        // Detached or featureless fragments are never visible.
        return context != null && mAttrFeature != null
                && new LicenseManagerDelegate(context).isFeatureVisible(mAttrFeature);
    }

    /**
     * Whether the user has a paid subscription (with or without an end).
     */
    public boolean isPaidUser(Context context) {
        // Uses the passed context rather than getContext, so it also answers while the fragment is
        // detached.
        int type = new LicenseManagerDelegate(context).getSubscriptionType();
        return type == 3 || type == 4;
    }

    /**
     * The extras every screen a feature opens gets: the feature and the trigger.
     */
    protected Bundle getFeatureCommonBundle() {
        Bundle bundle = new Bundle();
        // A fragment naming no feature puts a null value under this key.
        bundle.putString("feature", mAttrFeature);
        bundle.putString("trigger", getTrigger());
        return bundle;
    }

    /**
     * Opens the app's screen for this intent action, with {@link #mAttrExtras}.
     */
    protected void startActivity(String action) {
        // requireContext throws IllegalStateException when the fragment is detached.
        Intent intent = InternalIntent.get(requireContext(), action);
        // Only mAttrExtras are passed here; getFeatureCommonBundle is not added.
        if (mAttrExtras != null) {
            intent.putExtras(mAttrExtras);
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        Context context = getContext();
        // A detached fragment or unavailable reporting sends nothing and never reaches
        // onPrepareReport.
        if (context == null) {
            return;
        }
        ReportManager reportManager = new ReportManagerDelegate(context);
        if (!reportManager.isAvailable()) {
            return;
        }
        Report report = ReportBuilder.build("event");
        report.putField("event", "application_feature_click");
        report.putField("category", "Application");
        report.putField("action", "Feature Click");
        report.putField("feature", mAttrFeature);
        report.putField("trigger", getTrigger());
        report.putField("interactive", "true");
        report.putField("userInitiated", "true");
        // Subclasses see the fixed fields set above and can add their own, or return false to drop
        // the report.
        if (onPrepareReport(report)) {
            reportManager.report(report);
        }
    }

    /** Whether the licence enables the feature (see {@link #isEnabled}). */
    public boolean isFeatureEnable() {
        return isEnabled();
    }

    /**
     * Runs the feature's action.
     *
     * @return true when it was handled
     */
    public boolean takeAction() {
        return false;
    }

    /** The feature's permissions ({@link #getPermissions}) are missing: asks for them. */
    protected void onRequestPermission() {
        requestPermission();
    }

    /** Asks the runtime permissions of {@link #getPermissions}. */
    protected void requestPermission() {
        String[] permissions = getPermissions();
        if (permissions != null && permissions.length > 0) {
            // An empty or null list asks nothing. The answer comes back to
            // onRequestPermissionsResult with this request code.
            requestPermissions(permissions, 10007);
        }
    }

    /** Sends the feature's click report (see {@link #onClick}). */
    protected void checkReportEvent() {
        View view = getView();
        // getView is null before the view exists or after it is destroyed. That is harmless, since
        // onClick here never reads its argument.
        onClick(view);
    }

    /**
     * Adds the feature's own fields to its click report.
     *
     * @return false to send no report
     */
    protected boolean onPrepareReport(Report report) {
        return true;
    }
}
