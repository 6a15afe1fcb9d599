/*
 * On its broadcast, submits background work and then marks the catalog as visited on the calling
 * thread. If a stored MDN exists, the task runs the PartnerOOBERegManager eligibility check and
 * marks registration as skipped. It then reports registration and IDTP status as user attributes,
 * sends the UU command when activated, and sets the upgrade flow flag. Without an MDN, both
 * attributes are reported as unregistered.
 */
package com.zenrivio.tmobile.receivers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elmetor.analytics.api.Track;
import com.zenrivio.activation.ActivationManager;
import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.BaseReceiver;
import com.zenrivio.identityprotection.storage.IPStateManager;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.zenrivio.tmobile.registration.PartnerOOBERegManager;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.quavevex.suite.R;

public class UpsellOnUpgradeReceiver extends BaseReceiver {

    private static final String TAG = "UpsellOnUpgradeReceiver";

    private void reportRegistrationStatus(String strRegistrationStatus, String strIdtpStatus){
        Tracer.d(TAG, "Setting MoE Values onUpgrade Registration : " + strRegistrationStatus +
                " IDTP : " + strIdtpStatus);

        Track.userAttribute().add("TMO_RegistrationStatus", strRegistrationStatus)
                .add("TMO_IDTPEnrollmentStatus", strIdtpStatus)
                .finish();
    }

    private void handleRegistrationResult(Context context, boolean isRegistered){
        if(isRegistered){
            String strRegistrationStatus = context.getString(R.string.moe_registration_completed);
            String strIdtpStatus = "";
            // States 0 and 1 report failed and 2 reports completed. Any other value, such as 3,
            // falls through and keeps the empty string set just above.
            int iResult = IPStateManager.getInstance(context).getCSIDRegistrationState();
            switch(iResult){
                case 0:
                case 1:
                    strIdtpStatus = context.getString(R.string.moe_registration_failed);
                    break;
                case 2:
                    strIdtpStatus = context.getString(R.string.moe_registration_completed);
                    break;
            }

            reportRegistrationStatus(strRegistrationStatus, strIdtpStatus);

            //Calling UU on Upgrade flow.
            Tracer.d(TAG, "Calling UU command");
            ActivationManager activationManager = ActivationManager.getInstance(context);
            // Reached only on the activated path, after the status attributes have been reported.
            activationManager.sendUUToServer(false);
        }
        else{
            String strUnregisteredState = context.getString(R.string.moe_unregistered);
            // An unactivated device reports the same unregistered string for both attributes, and
            // no UU command is sent.
            reportRegistrationStatus(strUnregisteredState, strUnregisteredState);
        }
    }

    @Override
    protected void handleBroadcast(Context context, Intent intent) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "OnReceive called");
        }
        // The work is submitted but not awaited, so setCatalogVisited(true) below can be stored
        // before the eligibility check or status reporting runs.
        updateOnUpgradeUpsellSettings(context);
        ConfigManager.getInstance(context).setCatalogVisited(true);
    }

    public void updateOnUpgradeUpsellSettings(final Context context){
        try {

            BackgroundWorker.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        ConfigManager configManager = ConfigManager.getInstance(context);
                        // A null or empty MDN skips registration handling entirely and reports
                        // both attributes as unregistered.
                        if(!TextUtils.isEmpty(configManager.getMDN())) {
                            PartnerOOBERegManager.getInstance(context).checkEligibility(context,
                                    configManager.getMDN(), false);

                            //Bypassing MCD Registration on upgrade
                            StateManager.getInstance(context).setRegistrationSkipped(true);
                            handleRegistrationResult(context, StateManager.getInstance(context).isActivated());
                            Tracer.d(TAG, "Setting onUpgrade Flag");
                            TMobileStateManager.getInstance(context).setUpgradeFlow(true);
                        }
                        else {
                            reportRegistrationStatus(context.getString(R.string.moe_unregistered),
                                    context.getString(R.string.moe_unregistered));
                        }
                    } catch (Exception exception) {
                        // Any exception in the task, from the eligibility check to the flag
                        // update, stops the remaining steps and is only logged.
                        if (Tracer.isLoggable(TAG, 3)) {
                            Tracer.d(TAG, "On Upgrade. failed to call check eligibility");
                        }
                        exception.printStackTrace();
                    }
                }
            });
        } catch (Exception exception) {
            // Exceptions thrown inside the task are caught by the inner handler, so this catch
            // sees only failures of submit itself.
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "After license changed.. exception");
                Tracer.d(TAG, "Exception : " + exception.getMessage());
            }
            exception.printStackTrace();
        }
    }
}
