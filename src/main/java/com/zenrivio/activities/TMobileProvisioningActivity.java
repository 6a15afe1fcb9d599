/*
 * Runs the provisioning screen, which checks whether a phone number qualifies and returns the
 * outcome to the caller. onCreate installs a custom action bar and a code-built FrameLayout as the
 * only content, then calls startProvisioning. That method shows a network error, loads a
 * silent-provisioning fragment behind a progress dialog, or loads an MDN confirmation fragment
 * when the number cannot be read. The WebCommActivity callbacks onSuccess and onError handle the
 * eligibility result: a qualifying user ends the activity with a result, while other outcomes swap
 * in an error fragment or show a generic dialog. Every fragment operation goes through the
 * container's id.
 */
package com.zenrivio.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenrivio.actionbar.ActionBarPluginExclusion;
import com.zenrivio.activityplugins.NotificationsMenuPluginExclusion;
import com.zenrivio.activityplugins.UpgradeMenuPluginExlusion;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.commandService.NetworkMgr;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.fragments.ConfirmMDNFragment;
import com.zenrivio.fragments.ProvisioningErrorFragment;
import com.zenrivio.fragments.ProvisioningErrorMetroFragment;
import com.zenrivio.fragments.SilentProvisioningFragment;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.partner.web.models.WebCommResponse;
import com.zenrivio.partner.web.ui.WebCommActivity;
import com.zenrivio.tmobile.TMobileUtils;
import com.zenrivio.tmobile.web.models.CheckEligibilityResponse;
import com.zenrivio.tmobile.web.models.TMobileErrorCodes;
import com.zenrivio.utils.PermissionUtil;
import com.zenrivio.widget.FrameLayout;
import com.ixsarix.activities.ProgressDialog;
import com.ixsarix.utils.StringUtils;
import com.quavevex.suite.R;

public class TMobileProvisioningActivity extends WebCommActivity implements ActionBarPluginExclusion, NotificationsMenuPluginExclusion, UpgradeMenuPluginExlusion {

    private static final String TAG = TMobileProvisioningActivity.class.getSimpleName();

    /**
     * Created in onCreate; loadFragment, removeCurrentFragment and showProvisioningError all use
     * its id, so they require onCreate to have run.
     */
    private FrameLayout container;

    /**
     * A null response counts as not qualifying.
     */
    private boolean isTMobileUser(CheckEligibilityResponse response) {
        if (response != null) {
            return response.isTMobileUser();
        }

        return false;
    }

    private void startProvisioning() {
        // Without a connection, only the dialog is shown and no fragment is loaded.
        if (!NetworkMgr.isConnected(this)) {
            showNetworkErrorDialog();
            return;
        }

        // Both conditions are required; for example, permission granted with an empty number still
        // leads to ConfirmMDNFragment.
        boolean permStatus = PermissionUtil.hasSelfPermission(this, Manifest.permission.READ_PHONE_STATE);

        if (permStatus && !TextUtils.isEmpty(TMobileUtils.getPhoneNumber(this))) {
            reportMdnAccessSuccess();
            showProgressDialog();
            // The progress dialog opened here is dismissed in onError, in the non-qualifying
            // branch of onSuccess, or in onDestroy.
            loadFragment(new SilentProvisioningFragment());
        } else {
            reportMdnAccessFailure();
            Tracer.d(TAG, "MDN fetched to fail -- permission is granted :" + permStatus + " or API failure ");
            loadFragment(new ConfirmMDNFragment());
        }
    }

    private void loadFragment(BaseFragment fragment) {
        Tracer.d(TAG, "Loading fragment: " + fragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses add rather than replace, so a fragment already in the container stays until
        // removed; showProvisioningError removes the current one first.
        fragmentTransaction.add(container.getId(), fragment);
        fragmentTransaction.show(fragment);
        // commitAllowingStateLoss does not throw when called after the state is saved, as can
        // happen from async callbacks, but the transaction may be lost if the activity is
        // restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(com.zenrivio.auth.R.layout.actionbar_native_ui);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        }

        container = new FrameLayout(this);
        // The fixed id lets findFragmentById locate the fragment hosted in this container.
        container.setId(1);

        setContentView(container);

        startProvisioning();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes the activities below this one that share its task affinity.
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        Tracer.d(TAG, "OnDestroyed Called");
        // Dismissed before the base teardown so the dialog does not outlive the activity window.
        dismissProgressDialog();
        super.onDestroy();
    }

    private void removeCurrentFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(container.getId());
        if (fragment != null) {
            Tracer.d(TAG, "Removing fragment: " + fragment);
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public WebCommResponse processRequest(Object request) throws Exception {
        return null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any dialog button finishes the activity after the base handling.
        super.onClick(dialog, which);
        finish();
    }

    @Override
    public void onError(Object request, WebCommResponse response) {
        Tracer.d(TAG, "Error occurred during provisioning. Response: " + response);
        // The cast requires the response to be a CheckEligibilityResponse or null; any other type
        // throws ClassCastException.
        CheckEligibilityResponse checkEligibilityResponse = (CheckEligibilityResponse) response;
        dismissProgressDialog();
        // Reported before branching, so every error is logged to analytics whichever UI follows.
        reportEligibilityResult(checkEligibilityResponse);
        // Only the customer-doesn't-exist code leads to the standard error fragment; a null
        // response or any other code shows the generic dialog.
        if (checkEligibilityResponse != null && checkEligibilityResponse.getResponseCode() == TMobileErrorCodes.ERROR_CUSTOMER_DOESNT_EXIST.getCode()) {
            showProvisioningError(false);
        } else {
            showGenericErrorDialog();
        }
    }

    @Override
    public void onSuccess(Object req, WebCommResponse resp) {
        boolean isTMobileUser = isTMobileUser((CheckEligibilityResponse) resp);
        if (isTMobileUser) {
            Tracer.d(TAG, "Provisioning successful. TMobile user, so returning RESULT_OK to caller");
            // The second setResult call replaces the first, so the caller receives result code 100
            // with this activity's launch intent as data.
            setResult(RESULT_OK);
            setResult(100, getIntent());
            finish();
        } else {
            dismissProgressDialog();
            Tracer.d(TAG, "Transaction successful. But non TMobile user, so loading reenter MDN UI");
            // Code 1000 leads to the standard error screen and any other code to the Metro
            // variant. A null resp leads to the standard error screen.
            if (resp != null && resp.getResponseCode() != 1000) {
                showProvisioningError(true);
            } else {
                showProvisioningError(false);
            }

        }
    }

    private void showProvisioningError(boolean isMetro) {
        // The swap happens only when a fragment is currently in the container; otherwise nothing
        // new is shown.
        if (getSupportFragmentManager().findFragmentById(container.getId()) != null) {
            removeCurrentFragment();
            if (isMetro) {
                loadFragment(ProvisioningErrorMetroFragment
                        .newInstance());
            } else {
                // This branch runs only when isMetro is false, so newInstance always receives
                // false.
                loadFragment(ProvisioningErrorFragment
                        .newInstance(isMetro));
            }
        }
    }

    @Override
    public void showProgressDialog() {
        String message = StringUtils.populateResourceString(
                getString(R.string.provisioning_progress_msg),
                new String[]{getString(R.string
                        .carrier_name)});
        // mProgDialog is inherited; creating it only while it is null keeps repeated calls from
        // stacking dialogs.
        if (null == mProgDialog) {
            mProgDialog = ProgressDialog.show(this, getString(com.zenrivio.csp.R.string.app_name), message);
        }
    }

    /**
     * A public entry point that delegates to showProgressDialog.
     */
    public void startProgress() {
        showProgressDialog();
    }

    private void reportEligibilityResult(final CheckEligibilityResponse response) {
        // Empty strings are sent when the response is null; otherwise the code is stringified, for
        // example 1000 becomes "1000".
        String responseCode = "";
        String responseObj = "";
        if (response != null) {
            responseCode = String.valueOf(response.getResponseCode());
            responseObj = response.toString();
        }
        TMOGAReporting.CSPEventReport(this,
                getString(R.string.event_registration),
                getString(R.string.event_registration_action),
                getString(R.string.event_registration_label),
                String.valueOf(responseCode), responseObj, "",
                getString(R.string.event_registration_trigger_check_eligibility),
                getString(R.string.event_registration_screen),
                getString(R.string.event_registration_feature),
                getString(R.string.event_registration_category),
                "", "", true);
    }

    /**
     * The same event as reportMdnAccessSuccess except for the failure label; the feature argument
     * is the literal "General".
     */
    private void reportMdnAccessFailure() {
        TMOGAReporting.CSPEventReport(this,
                getString(R.string.event_mdn_access),
                getString(R.string.event_mdn_access_action),
                getString(R.string.event_mdn_access_label_failure),
                getString(R.string.event_mdn_access_trigger_API),
                getString(R.string.event_mdn_access_screen),
                "General",
                getString(R.string.event_mdn_access_category),
                "", "");
    }

    private void reportMdnAccessSuccess() {
        TMOGAReporting.CSPEventReport(this,
                getString(R.string.event_mdn_access),
                getString(R.string.event_mdn_access_action),
                getString(R.string.event_mdn_access_label_success),
                getString(R.string.event_mdn_access_trigger_API),
                getString(R.string.event_mdn_access_screen),
                "General",
                getString(R.string.event_mdn_access_category),
                "", "");
    }

}
