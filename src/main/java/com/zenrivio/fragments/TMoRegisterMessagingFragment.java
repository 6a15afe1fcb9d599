/*
 * A task step that enrolls the device for push messaging. executeTask checks three stored flags
 * and calls the enroll API only when push messaging is enabled, enrollment has not succeeded yet,
 * and this is not the GP referrer flow; otherwise it finishes at once. The fragment is its own
 * ApiResponse, so onSuccess and onFailure store the outcome, report an analytics event and finish.
 */
package com.zenrivio.fragments;

import com.intels.data.storage.CSPPolicyManager;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.api.ApiResponse;
import com.zenrivio.api.TmoApiEnums;
import com.zenrivio.api.TmoApiManager;
import com.zenrivio.commandService.NetworkMgr;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.zenrivio.tmobile.web.models.MessagingEnrollRequestModel;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.quavevex.suite.R;

public class TMoRegisterMessagingFragment extends TMobileTaskFragment implements ApiResponse {

    private static final String TAG = TMoRegisterMessagingFragment.class.getSimpleName();
    private void checkRegisterMessaging() {
        Boolean isRegisterMessagingSuccessful = TMobileStateManager.getInstance(getActivity())
                .isCspRegisterMessagingSuccessful();
        Boolean isCspPushMessagingEnabled =
                StateManager.getInstance(getActivity()).isCspPushMessageFlowEnabled();
        boolean isGPReferrerFlow = ConfigManager.getInstance(getActivity()).isGPReferrerFlow();

        Tracer.d(TAG, "isRegisterMessagingSuccessful : " + isRegisterMessagingSuccessful
                + " isCspPushMessagingEnabled : " + isCspPushMessagingEnabled);
        // Example: push enabled, not yet successful and not the referrer flow leads to enrollment.
        // Once success is stored, the next run finishes without a call.
        if (isCspPushMessagingEnabled && !isRegisterMessagingSuccessful && !isGPReferrerFlow)
        {
            if(Tracer.isLoggable(TAG,3))
                Tracer.d(TAG, "registerMessaging--cspclientId :"+ CSPPolicyManager.getInstance(getActivity()).getCSPClientId());
            registerMessaging();
        } else {
            finish();
        }
    }

    private void registerMessaging() {
        Tracer.d("registerMessaging", "check network and call");
        // When offline, enrollment is skipped for this run and the stored success flag is left as
        // it was, so the check repeats next time.
        if (!NetworkMgr.isConnected(getActivity())) {
            finish();
            return;
        }
        // The request carries the CSP client id and the unique identifier kept by
        // TMobileStateManager.
        MessagingEnrollRequestModel model = new MessagingEnrollRequestModel();
        model.setCspClientId(CSPPolicyManager.getInstance(getActivity()).getCSPClientId());
        model.setDeviceId(TMobileStateManager.getInstance(getActivity()).getTmoUniqueIdentifier());
        new TmoApiManager(getActivity()).callMessagingEnrollApi(model, this);
    }


    /**
     * value is the failure code, or 0 on success, and is sent as a string in the event.
     */
    private void reportMessagingEvent(String label, int value) {
        TMOGAReporting.CSPEventReport(getActivity(), getString(R.string.event_csp_push_message),
                getString(R.string.event_csp_push_message_action),
                label,
                String.valueOf(value),
                "",
                "", getString(R.string.event_csp_push_message_trigger),
                "",
                getString(R.string.event_csp_push_message_feature),
                getString(R.string.event_csp_push_message_category), "", "", false);
    }

    @Override
    public void executeTask() {
        Tracer.d(TAG, "Execute task called");
        checkRegisterMessaging();
    }

    @Override
    public void onFailure(TmoApiEnums tmoApiEnums, int i) {
        // Failure stores false, so a later run tries again.
        TMobileStateManager.getInstance(getActivity()).setCspRegisterMessagingSuccessful(false);
        reportMessagingEvent(getString(R.string.event_csp_push_message_label_failure), i);
        finish();
    }

    @Override
    public void onSuccess(TmoApiEnums tmoApiEnums, String s) {
        // Boolean.valueOf counts only the text "true", in any case, as success; any other
        // response, including null, stores false.
        TMobileStateManager.getInstance(getActivity()).setCspRegisterMessagingSuccessful(Boolean.valueOf(s));
        reportMessagingEvent(getString(R.string.event_csp_push_message_label_success), 0);
        finish();
    }


}
