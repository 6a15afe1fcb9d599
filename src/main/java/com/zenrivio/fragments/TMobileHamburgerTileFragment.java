/*
 * Reacts to license changes by comparing the stored previous and current subscription values with
 * the activation flag, then updating cancel and upgrade flags in a shared state store. The pair
 * 2→2 while activated is treated as a cancellation: it resets the registration status to 0 and
 * marks the subscription cancelled once. The pair 2→4 is treated as an upgrade: it sends an
 * enrollment request unless the registration status is already 2. The fragment passes itself as
 * the ApiResponse callback, so onSuccess stores the subscriber number and sets status 2, and
 * onFailure retries by product key on a 409. Eligibility checks are broadcast from several paths,
 * and each broadcast that is sent resets a stored timer.
 */
package com.zenrivio.fragments;

import android.content.Intent;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.identityprotection.idtp_service.ApiResponse;
import com.zenrivio.identityprotection.idtp_service.IdtpApiEnums;
import com.zenrivio.identityprotection.idtp_service.IdtpApiManager;
import com.zenrivio.identityprotection.storage.IPStateManager;
import com.zenrivio.identityprotection.web.models.EnrollmentRequestModel;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.dataStorage.PolicyManager;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.fragments.HamburgerTileFragment;

import java.util.Calendar;

public class TMobileHamburgerTileFragment extends HamburgerTileFragment implements ApiResponse{

    private static final String TAG = TMobileHamburgerTileFragment.class.getSimpleName();

    @Override
    public void onLicenseChanged() {
        if (Tracer.isLoggable(TAG, 3)){
            Tracer.d(TAG, "OnLicense Changed");
        }
        super.onLicenseChanged();
        final TMobileStateManager tMobileStateManager = TMobileStateManager.getInstance(getContext());
        StateManager stateManager = StateManager.getInstance(getContext());
        int previousState = stateManager.getPreviousSubscription();
        int currentState = stateManager.getCurrentSubscription();
        boolean isAct = stateManager.isActivated();
        Tracer.d(TAG, "SubCheck : previous : " + previousState + " current : " + currentState + " isAct : " + isAct);
        // With previous 2, current 2 and activated true, this branch runs. With previous 2 and
        // current 4, control falls to the upgrade branch instead.
        if (previousState == 2 && currentState == 2 && isAct) {
            Tracer.d(TAG, "Cancellation scenario");
            IPStateManager.getInstance(getContext()).setCSIDRegistrationStatus(0);
            // The cancelled flag makes this one-shot: later license changes with the same values
            // skip the flag writes and the eligibility check. That lasts until the upgrade branch
            // clears the flag.
            if (!tMobileStateManager.isSubCancelled()) {
                tMobileStateManager.setSubCancelled(true);
                tMobileStateManager.setSubUpgraded(false);
                // Only check eligibility here when the push message flow is disabled
                if (!stateManager.isCspPushMessageFlowEnabled()) {
                    triggerEligibilityCheck();
                }
            }
        } else if (previousState == 2 && currentState == 4 && isAct) {
            // Status 2 is the value onSuccess writes after enrollment, so a user who is already
            // registered is not enrolled again.
            if(IPStateManager.getInstance(getActivity()).getCSIDRegistrationState() != 2) {
                Tracer.d(TAG, "Upgrade scenario");
                // Setting upgraded and clearing cancelled keeps the two flags exclusive, and the
                // guard limits enrollment to once per upgrade.
                if (!tMobileStateManager.isSubUpraded()) {
                    tMobileStateManager.setSubUpgraded(true);
                    tMobileStateManager.setSubCancelled(false);
                    requestEnrollment();
                    // Only check eligibility here when the push message flow is disabled
                    if (!stateManager.isCspPushMessageFlowEnabled()) {
                        triggerEligibilityCheck();
                    }
                }
            }
        }
        /**
         * Check for eligibility once the stored timer has passed.
         */
        if (tMobileStateManager.getCheckEligibilityTimer() < Calendar.getInstance().getTimeInMillis()) {
            triggerEligibilityCheck();
        }
    }

    /**
     * Builds the request from the affiliate id, the user email and the encrypted product key, then
     * calls the enrollment API with this fragment as callback, so the outcome arrives in onSuccess
     * or onFailure.
     */
    private void requestEnrollment() {
        IdtpApiManager idtpApiManager = new IdtpApiManager(getContext());
        EnrollmentRequestModel enrollmentRequestModel = new EnrollmentRequestModel();
        String affid = ConfigManager.getInstance(getContext()).getAffId(ConfigManager.Configuration.AFFID_SKU_PAIR);
        enrollmentRequestModel.setAffid(affid);
        String emailId = PolicyManager.getInstance(getContext()).getUserEmail();
        enrollmentRequestModel.setEmailaddress(emailId);
        String productKey = StateManager.getInstance(getContext()).getEncryptedProductKey();
        enrollmentRequestModel.setProductkey(productKey);
        idtpApiManager.callEnrollmentApi(enrollmentRequestModel, this);
    }

    private void triggerEligibilityCheck() {
        // Nothing happens unless the MDN switch feature is enabled in config.
        if (ConfigManager.getInstance(getContext()).isMDNSwitchFeatureAvailable()) {
            try {
                Tracer.d(TAG, "calling CheckForUpgration");
                // The license-change broadcast carries the extra CALL set to onLicenseChanged.
                getContext().sendBroadcast(new Intent(QuaveVexIntents.LICENSE_CHANGE_CALL.getIntentObj(getContext())).putExtra("CALL", "onLicenseChanged"));
                final TMobileStateManager tMobileStateManager = TMobileStateManager.getInstance(getContext());
                tMobileStateManager.setCheckEligibilityTimer();
            } catch (Exception e) {
                if (Tracer.isLoggable(TAG, 3)) {
                    Tracer.d(TAG, "CheckEligibility call failed - Exception : " + e.getMessage());
                }
            }
        }
    }

    @Override
    public void onSuccess(IdtpApiEnums apiName, String subscriberNumber) {
        TMobileStateManager tMobileStateManager = TMobileStateManager.getInstance(getActivity());
        tMobileStateManager.setIdtpSubscriberNumber(subscriberNumber);
        IPStateManager.getInstance(getActivity()).setCSIDRegistrationStatus(2);
    }

    @Override
    public void onFailure(IdtpApiEnums apiName, int httpResponseCode) {
        // Conflict response: retry enrollment by product key
        if (httpResponseCode == 409) {
            String productKey = StateManager.getInstance(getContext()).getEncryptedProductKey();
            IdtpApiManager idtpApiManager = new IdtpApiManager(getContext());
            idtpApiManager.callEnrollmentByProductKey(productKey, this);
        }
    }
}
