/*
 * Drives the identity-protection status screen: it enrolls the user with the service when needed,
 * requests the alert report and profile status, and shows a threat state with one button that
 * either retries enrollment or opens the login page. onActivityCreated builds the managers and
 * calls refreshState, which takes one of three paths: direct enrollment, a retry via
 * callEnrollmentApi, or checkRegistrationState. Results arrive asynchronously in onSuccess and
 * onFailure, keyed by IdtpApiEnums, and often start the next call. The alerts list stored by
 * onGetAlertInfo is read when GET_ALERTS completes. The enrolled, retryRequested and fallbackTaken
 * flags carry state between these callbacks.
 */
package com.zenrivio.identityprotection.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elmetor.analytics.api.Track;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.AlertDialog;
import com.zenrivio.commandService.NetworkMgr;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.identityprotection.R;
import com.zenrivio.identityprotection.csid.CSIDAlertResponseCodes;
import com.zenrivio.identityprotection.idtp_service.ApiResponse;
import com.zenrivio.identityprotection.idtp_service.GetAlertApiResponse;
import com.zenrivio.identityprotection.idtp_service.IdtpApiEnums;
import com.zenrivio.identityprotection.idtp_service.IdtpApiManager;
import com.zenrivio.identityprotection.storage.IPStateManager;
import com.zenrivio.identityprotection.web.models.AlertInfo;
import com.zenrivio.identityprotection.web.models.EnrollmentRequestModel;
import com.zenrivio.identityprotection.web.models.ProvisionedDetailsRequestModel;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.provider.User;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.zenrivio.widget.Button;
import com.zenrivio.widget.ImageView;
import com.zenrivio.widget.LinearLayout;
import com.zenrivio.widget.TextView;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.activities.ProgressDialog;
import com.ixsarix.dataStorage.PolicyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog listener handles the OK button of the error dialog, and the view listener handles the
 * login/retry button; both are registered as this.
 */
public class IdentityProtectionMainFragment extends SubPaneFragment implements DialogInterface.OnClickListener, View.OnClickListener, ApiResponse, GetAlertApiResponse {

    private static final String logTag = IdentityProtectionMainFragment.class.getSimpleName();
    private AlertDialog errorDialog;
    private ProgressDialog progressDialog;
    private TextView reminderText;
    private TextView emailText, descText;
    private ImageView threatImage;
    private Button loginButton;
    /**
     * Starts true, so the button opens the login page unless the stored registration state or a
     * failed enrollment sets it to false.
     */
    private boolean enrolled = true;
    /**
     * Null means no alert report has been received yet; getAlertStatusCode then returns -1, and
     * showThreatStatus shows the undecided state.
     */
    private List<AlertInfo> alerts;
    private TMobileStateManager stateManager;
    private LinearLayout updateProfileLayout;
    private ImageView closeImage;
    private Animation slideAnimation;
    private IdtpApiManager apiManager;
    /**
     * Set by the button in retry mode and read by refreshState, which then calls callEnrollmentApi
     * instead of taking the normal path.
     */
    private boolean retryRequested;
    /**
     * Set when a failed enrollment falls back to the other call (by email after a not-found
     * product key, by product key after an email conflict) and cleared in refreshState, so each
     * attempt falls back once and a second failure ends it like any other failed enrollment.
     */
    private boolean fallbackTaken;
    /**
     * initViews looks up the update-profile views through this field, so it must be assigned
     * before initViews runs; onActivityCreated assigns it before calling refreshState.
     */
    private Activity hostActivity;

    @Override
    protected void onInitializeAttributes(Context ctx) {
        super.onInitializeAttributes(ctx);
        // The same "ip" string is returned by IdentityProtectionTileFragment.getFeatureUri.
        mAttrFeature = "ip";
        mAttrLayout = R.layout.ip_main;
    }

    private void reportScreenView() {
        TMOGAReporting.CSPScreenEventsReport(getActivity(), getActivity().getString(R.string.screen_csid_screen), "", getActivity().getString(R.string.screen_csid_screen_feature), "");
    }

    private void reportEnrollmentEvent(IdtpApiEnums reference, String status, String errorCode, String errorDesc) {
        // Only PROFILE_SEARCH events carry the stored profile-created flag. The label is "Idtp_"
        // plus the enum name, for example "Idtp_ENROLLMENT".
        TMOGAReporting.CSPEventReport(getActivity(), getString(R.string.event_idtp_enrollment), getString(R.string.event_idtp_enrollment_action), status, errorCode, errorDesc,
                (reference == IdtpApiEnums.PROFILE_SEARCH) ? String.valueOf(stateManager.hasIdtpUserProfileCreated()) : "", "Idtp_" + reference.name(),
                getString(R.string.event_idtp_enrollment_screen), getString(R.string.event_idtp_enrollment_feature), getString(R.string.event_idtp_enrollment_category), "true", "true", true);
    }

    private void initViews() {
        reminderText = (TextView) getActivity().findViewById(R.id.reminder);
        emailText = (TextView) getActivity().findViewById(R.id.txtEmail);
        emailText.setText(PolicyManager.getInstance(getActivity()).getUserEmail());
        descText = (TextView) getActivity().findViewById(R.id.txtDesc);
        threatImage = (ImageView) getActivity().findViewById(R.id.imgThreat);
        loginButton = (Button) getActivity().findViewById(R.id.btnLogin);
        loginButton.setOnClickListener(this);

        updateProfileLayout = (LinearLayout) hostActivity.findViewById(R.id.ll_update_profile);
        updateProfileLayout.setVisibility(View.GONE);
        closeImage = (ImageView) hostActivity.findViewById(R.id.img_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideUpdateProfile();
            }
        });

        // For a registered user, a stored state of 0 or 1 switches the screen to the failure view
        // at once; checkRegistrationState repeats this test.
        if (User.getBoolean(getActivity(), "user_registered")) {
            int status = IPStateManager.getInstance(getActivity()).getCSIDRegistrationState();
            if (status == 0 || status == 1) {
                enrolled = false;
                showEnrollmentFailure();
            }
        }
    }

    private void showEnrollmentFailure() {
        // Masking with 0xffffff drops the alpha byte, so %06X prints six RGB digits; a color of
        // 0xFFD32F2F becomes "D32F2F".
        String tempStr = String.format("<font color=\"#%06X\">&nbsp;%s</font>",
                getResources().getColor(R.color.text_risk) & 0xffffff,
                getString(R.string.ip_api_failed).toUpperCase());
        reminderText.setText(Html.fromHtml(tempStr));
        threatImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_risk));
        descText.setText(getString(R.string.ip_enrollment_failure_msg));
        loginButton.setText(getString(R.string.ip_retry_enrollment));
        enrolled = false;
    }

    private void showProfileSearchPrompt(boolean showPrompt) {
        Tracer.d(logTag, "Show profile search window : " + showPrompt);
        if (showPrompt) {
            updateProfileLayout.setVisibility(View.VISIBLE);
            slideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
            updateProfileLayout.startAnimation(slideAnimation);
        }
    }

    /**
     * With no activity attached, this does nothing. A registered user in state 0 or 1 gets the
     * failure view, and state 2 starts the profile check; any other state only reports the screen
     * view. An unregistered user always gets the profile check.
     */
    private void checkRegistrationState() {
        hostActivity = getActivity();
        if (hostActivity != null) {
            if (User.getBoolean(getActivity(), "user_registered")) {
                int status = IPStateManager.getInstance(getActivity()).getCSIDRegistrationState();
                if (status == 0 || status == 1) {
                    enrolled = false;
                    showEnrollmentFailure();
                } else if (status == 2) {
                    startProfileCheck();
                }
            } else {
                startProfileCheck();
            }
            reportScreenView();
        }
    }

    /**
     * With no stored product key, provisioned details are fetched first; their success stores the
     * key and then calls enrollByProductKey.
     */
    private void startEnrollment() {
        showProgressDialog();
        if (TextUtils.isEmpty(getProductKey())) {
            Tracer.d(logTag, "Going to fetch PK");
            fetchProvisionedDetails();
        } else {
            Tracer.d(logTag, "Going to call enrollment using PK");
            enrollByProductKey();
        }
    }

    /**
     * Sends the affiliate, the policy email and the stored product key together; the key may be
     * empty when this runs as the fallback after a 404 on product-key enrollment.
     */
    private void callEnrollmentApi() {
        EnrollmentRequestModel model = new EnrollmentRequestModel();
        model.setAffid(apiManager.getAffiliate());
        model.setEmailaddress(PolicyManager.getInstance(getActivity()).getUserEmail());
        model.setProductkey(getProductKey());
        apiManager.callEnrollmentApi(model, this);
    }

    private void enrollByProductKey() {
        String productKey = getProductKey();
        apiManager.callEnrollmentByProductKey(productKey, this);
    }

    private void fetchProvisionedDetails() {
        ProvisionedDetailsRequestModel model = new ProvisionedDetailsRequestModel();
        model.setAffid(apiManager.getAffiliate());
        model.setEmailaddress(PolicyManager.getInstance(getActivity()).getUserEmail());
        model.setLocale("EN-US");
        apiManager.callGetProvisionedDetailsApi(model, this);
    }

    private void checkProfileStatus() {
        String subscriberId = stateManager.getIdtpSubscriberNumber();
        apiManager.callProfileStatusService(subscriberId, this);
    }

    /**
     * When offline, only the error dialog appears and no progress dialog is opened. Otherwise the
     * alert report and the profile status are both requested, and fetchAlertsIfConnected checks
     * connectivity a second time.
     */
    private void startProfileCheck() {
        if (!NetworkMgr.isConnected(getActivity())) {
            showErrorDialog(getString(R.string.ws_error_no_internet));
            return;
        }
        showProgressDialog();
        fetchAlertsIfConnected();
        checkProfileStatus();
    }

    private boolean hasNoSubscriberNumber() {
        return TextUtils.isEmpty(stateManager.getIdtpSubscriberNumber());
    }

    private boolean isUpgradeFlow() {
        return stateManager.isUpgradeFlow();
    }

    /**
     * The view is set to GONE only in onAnimationEnd, so the slide-up plays before the layout
     * disappears.
     */
    private void hideUpdateProfile() {
        slideAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                updateProfileLayout.setVisibility(View.GONE);
            }
        });
        updateProfileLayout.startAnimation(slideAnimation);

    }

    private void fetchAlertReport() {
        showProgressDialog();
        apiManager.callGetAlertReport(stateManager.getIdtpSubscriberNumber(), this);
    }

    /**
     * Three outcomes are possible: alerts with a SUSPICIOUS code show the risk text and icon;
     * alerts without one show safe; no alert data shows undecided, also in the risk color.
     */
    private void showThreatStatus(boolean hasAlerts, int alertStatus) {
        Activity hostActivity = getActivity();
        String resource;
        int icon;
        String loc;
        if (hasAlerts) {
            if (alertStatus == CSIDAlertResponseCodes.SUSPICIOUS.code) {
                resource = String.format("<font color=\"#%06X\">&nbsp;%s</font>",
                        hostActivity.getResources().getColor(R.color.text_risk) & 0xffffff,
                        hostActivity.getString(R.string.ip_threat_present).toUpperCase());
                icon = R.drawable.ic_risk;
                loc = getString(R.string.ip_feature_message_failure);
            } else {
                resource = String.format("<font color=\"#%06X\">&nbsp;%s</font>",
                        hostActivity.getResources().getColor(R.color.text_safe) & 0xffffff,
                        hostActivity.getString(R.string.ip_threat_safe).toUpperCase());
                icon = R.drawable.ic_ip_safe;
                loc = getString(R.string.ip_feature_message_success);
            }
        } else {
            resource = String.format("<font color=\"#%06X\">&nbsp;%s</font>",
                    hostActivity.getResources().getColor(R.color.text_risk) & 0xffffff,
                    hostActivity.getString(R.string.ip_threat_undecide).toUpperCase());
            icon = R.drawable.ic_risk;
            loc = getString(R.string.ip_feature_message_undecide);
        }
        reminderText.setText(Html.fromHtml(resource));
        threatImage.setImageDrawable(getResources().getDrawable(icon));
        descText.setText(loc);
    }

    private String getProductKey() {
        return StateManager.getInstance(getContext()).getEncryptedProductKey();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hostActivity = getActivity();
        stateManager = TMobileStateManager.getInstance(hostActivity);
        apiManager = new IdtpApiManager(getActivity());
        retryRequested = false;
        refreshState();
    }

    /**
     * Null gives -1 and an empty list gives SUCCESS. Otherwise SUSPICIOUS wins if any alert's type
     * equals that code, so types [SUCCESS, SUSPICIOUS] give SUSPICIOUS.
     */
    private int getAlertStatusCode() {
        if (alerts == null) {
            return -1;
        }
        if (alerts.isEmpty()) {
            return CSIDAlertResponseCodes.SUCCESS.code;
        }
        List<Object> alertCodes = new ArrayList<>();
        for (AlertInfo info : alerts) {
            alertCodes.add(info.getAlertType());
        }
        if (alertCodes.contains(CSIDAlertResponseCodes.SUSPICIOUS.code)) {
            return CSIDAlertResponseCodes.SUSPICIOUS.code;
        }
        return CSIDAlertResponseCodes.SUCCESS.code;
    }

    /**
     * The flags are read before initViews, which may set enrolled to false and show the failure
     * view. The branches are tested in order: an upgrade or reactivation with no subscriber number
     * enrolls, then a pending retry, and otherwise the registration state decides.
     */
    private void refreshState() {
        boolean upgradeFlow = isUpgradeFlow();
        boolean noSubscriberNumber = hasNoSubscriberNumber();
        boolean reactivation = RegPolicyManager.getInstance(getActivity()).isReactivation();
        Tracer.d(logTag, "hasNoSubscriberNumber : " + noSubscriberNumber + " - isReactivationFlow : " + reactivation);
        initViews();
        fallbackTaken = false;
        if ((upgradeFlow || reactivation) && noSubscriberNumber) {
            Tracer.d(logTag, "Inside IF");
            startEnrollment();
        } else if (retryRequested) {
            Tracer.d(logTag, "Retry button clicked");
            showProgressDialog();
            callEnrollmentApi();
            retryRequested = false;
        } else {
            Tracer.d(logTag, "Has subscriber id so setting things up");
            checkRegistrationState();
        }
    }

    /**
     * Checks connectivity first, because refreshState itself does not check it before the retry
     * call.
     */
    private void retryEnrollment() {
        if (!NetworkMgr.isConnected(getActivity())) {
            showErrorDialog(getString(R.string.ws_error_no_internet));
            return;
        }
        refreshState();
    }

    private void fetchAlertsIfConnected() {
        if (!NetworkMgr.isConnected(getActivity())) {
            showErrorDialog(getString(R.string.ws_error_no_internet));
            return;
        }
        fetchAlertReport();
    }

    private boolean hasAlertData() {
        return alerts != null;
    }

    /**
     * reminderText is null after onDestroy, so the threat view is skipped for a late callback; the
     * button text still follows the enrolled flag.
     */
    private void updateAlertUi() {
        if (getActivity() == null) {
            return;
        }
        boolean hasAlert = hasAlertData();
        int statusCode = getAlertStatusCode();
        if (reminderText != null) {
            showThreatStatus(hasAlert, statusCode);
        }
        if (!enrolled) {
            loginButton.setText(getString(R.string.ip_retry_enrollment));
        } else {
            loginButton.setText(getString(R.string.ip_login_idtp));
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The error dialog uses this listener, so its OK button leaves the screen through the
        // activity's back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        // These references are cleared so that callbacks arriving after destruction find null
        // views and dialogs.
        reminderText = null;
        progressDialog = null;
        errorDialog = null;
        super.onDestroy();
    }

    @Override
    public void onFailure(IdtpApiEnums reference, int errCode) {
        Tracer.d(logTag, "Failure from : " + reference + " - " + errCode);
        if (getActivity() == null) {
            return;
        }
        if ((reference == IdtpApiEnums.ENROLLMENT_BY_PRODUCTKEY) || (reference == IdtpApiEnums.ENROLLMENT)) {
            Track.userAttribute().add("TMO_IDTPEnrollmentStatus", getString(R.string.moe_registration_failed)).finish();
        }
        if (reference != IdtpApiEnums.PROFILE_SEARCH) {
            if (reference == IdtpApiEnums.ENROLLMENT_BY_PRODUCTKEY && errCode == 404 && !fallbackTaken) {
                fallbackTaken = true;
                callEnrollmentApi();
            } else if (reference == IdtpApiEnums.ENROLLMENT && errCode == 409 && !fallbackTaken) {
                fallbackTaken = true;
                startEnrollment();
            } else {
                if (reference == IdtpApiEnums.GET_ALERTS) {
                    updateAlertUi();
                    dismissProgressDialog();
                } else {
                    // A state of 0 makes checkRegistrationState show the failure view for a
                    // registered user, which turns the button into retry mode.
                    IPStateManager.getInstance(getActivity()).setCSIDRegistrationStatus(0);
                    checkRegistrationState();
                    dismissProgressDialog();
                }
            }
        }
        reportEnrollmentEvent(reference, getString(R.string.event_idtp_enrollment_label_failure), String.valueOf(errCode),
                "");
    }

    @Override
    public void onGetAlertInfo(List<AlertInfo> info) {
        // Stores the list as given; a null list leaves hasAlertData false.
        alerts = info;
    }

    @Override
    public void onSuccess(IdtpApiEnums reference, String response) {
        Tracer.d(logTag, "Success from : " + reference);
        if (getActivity() == null) {
            return;
        }
        switch (reference) {
            case PROFILE_SEARCH:
                Tracer.d(logTag, "IsProfileCreated : " + response);
                // Boolean.valueOf is true only for "true" in any case; any other text, or null,
                // counts as not created and shows the prompt.
                boolean isProfileCreated = Boolean.valueOf(response);
                stateManager.setIdtpUserProfileCreated(isProfileCreated);
                Track.userAttribute().add("IDTP_ProfileCreated", String.valueOf(isProfileCreated)).finish();
                showProfileSearchPrompt(!isProfileCreated);
                break;
            case ENROLLMENT:
                TMobileStateManager.getInstance(getActivity()).setIdtpSubscriberNumber(response);
                IPStateManager.getInstance(getActivity()).setCSIDRegistrationStatus(2);
                fetchAlertsIfConnected();
                checkProfileStatus();
                enrolled = true;
                Track.userAttribute().add("TMO_IDTPEnrollmentStatus", getString(R.string.moe_registration_completed)).finish();
                break;
            case PROVISIONED_DETAILS:
                StateManager.getInstance(hostActivity).setEncryptedProductKey(response);
                enrollByProductKey();
                break;
            case ENROLLMENT_BY_PRODUCTKEY:
                IPStateManager.getInstance(getActivity()).setCSIDRegistrationStatus(2);
                stateManager.setIdtpSubscriberNumber(response);
                enrolled = true;
                checkProfileStatus();
                fetchAlertsIfConnected();
                break;
            case GET_ALERTS:
                updateAlertUi();
                dismissProgressDialog();
                break;
            default:
                break;
        }
        reportEnrollmentEvent(reference, getString(R.string.event_idtp_enrollment_label_success), "", "");
    }

    /**
     * The dialog is built only once, so later calls reuse the first title, message and listener.
     */
    protected void showDialog(String title, String message, DialogInterface.OnClickListener listener) {
        if (errorDialog == null) {
            errorDialog = new AlertDialog.Builder(getActivity()).setMessage(message)
                    .setTitle(title)
                    .setNeutralButton(R.string.ok,
                            0, listener)
                    .setCancelable(false)
                    .create();
        }
        if (!errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    public void showErrorDialog(String message) {
        showDialog(getString(R.string.app_name), message, this);
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showProgressDialog() {
        // Reuses an open dialog, so the nested calls from startProfileCheck and fetchAlertReport
        // show only one progress dialog.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getActivity(), getString(R.string.app_name), getString(R.string.status_fetch_progess_msg));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnLogin) {
            // The same button serves both modes: when not enrolled it retries enrollment,
            // otherwise it opens the login URL in a viewer.
            if (!enrolled) {
                retryRequested = true;
                retryEnrollment();
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.idtp_login_url))));
            }

        }
    }

}
