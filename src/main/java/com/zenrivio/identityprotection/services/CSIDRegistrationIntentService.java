/*
 * Runs CSID enrollment on the IntentService worker thread, started by one of two intent actions.
 * The "registration" action needs a cached encrypted component key: it then fetches a flex product
 * key from a web service, caches it and goes on to enrollment, and without that key it only sends
 * a state query command to the server. Both actions reach enrollCsid, which builds an enrollment
 * request and calls the IDTP API with this service as the callback. onSuccess and onFailure write
 * the outcome into IPStateManager's registration state and report analytics events. The static
 * showMainMenu flag is shared across calls and passed to status updates to decide whether the main
 * menu opens.
 */
package com.zenrivio.identityprotection.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elmetor.analytics.api.Track;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandManager;
import com.zenrivio.commands.Commands;
import com.zenrivio.identityprotection.R;
import com.zenrivio.identityprotection.idtp_service.ApiResponse;
import com.zenrivio.identityprotection.idtp_service.IdtpApiEnums;
import com.zenrivio.identityprotection.idtp_service.IdtpApiManager;
import com.zenrivio.identityprotection.storage.IPStateManager;
import com.zenrivio.identityprotection.web.WebServicesClientImpl;
import com.zenrivio.identityprotection.web.models.CSIDFlexProductkeyResponse;
import com.zenrivio.identityprotection.web.models.EnrollmentRequestModel;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.commands.StateQueryCommand;
import com.ixsarix.dataStorage.PolicyManager;
import com.ixsarix.managers.ExecuteAfterServerResponse;
import com.ixsarix.managers.ServerCommandManager;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Implements ApiResponse so that the enrollment call in enrollCsid can report its result back
 * through onSuccess or onFailure.
 */
public class CSIDRegistrationIntentService extends IntentService implements ApiResponse {

    private static final String LOG_TAG = CSIDRegistrationIntentService.class.getSimpleName();
    /**
     * Static, so it outlives each service instance and defaults to true; only
     * startCSIDRegistration changes it, and it is read later whenever a done or failed status is
     * written.
     */
    private static boolean showMainMenu = true;

    public CSIDRegistrationIntentService() {
        super("CSIDRegistrationIntentService");
    }

    /**
     * Enrolls only when IPStateManager reports a non-empty encrypted product key; with an empty
     * key it only logs, and the registration state is left unchanged.
     */
    private void retryInternalRegistration() {
        String encryptedProductKey = IPStateManager.getInstance(this).getEncryptedFlexProductKey();
        if (!TextUtils.isEmpty(encryptedProductKey)) enrollCsid();
        else Tracer.e(LOG_TAG,"Retry Registration Failed: Encrypted product key is null or empty");
    }

    private void handleRegistrationAction() {
        String encryptedComponentKey = StateManager.getInstance(this).getCachedEncryptedProductKey();
        Tracer.e(LOG_TAG, "encryptedComponentKey : "+encryptedComponentKey);
        // An empty component key means no flex key can be requested, so the else branch asks the
        // server for state instead of enrolling.
        if (!TextUtils.isEmpty(encryptedComponentKey)) {
            // Writes the in-progress state before the network fetch, with false so that no main
            // menu is posted.
            markRegistrationInProgress();
            // Null when the fetch fails or the transaction is unsuccessful, and that case marks
            // the registration as failed.
            String flexProductKey = getFlexProductKey();
              if (!TextUtils.isEmpty(flexProductKey)) {
                  // Stores the fetched key under IPStateManager's flex key slot before enrollment
                  // is attempted.
                  cacheFlexProductKey(flexProductKey);
                  retryInternalRegistration();
              }
              else {Tracer.e(LOG_TAG,"flexProductKey is null: aborting CSID registration");
                  updateRegistrationFailed(showMainMenu);
              }
        } else {
            try {
                // Enrollment is not attempted on this path; the state query reply is executed by
                // the callback in sendStateQueryCommand.
                sendStateQueryCommand();
                Tracer.e(LOG_TAG, "Retry sendSQCommand Failed: Encrypted Component product key is null or empty");
            } catch (Exception e) {
                Tracer.e(LOG_TAG,"E : ",e);
            }
            Tracer.e(LOG_TAG, "Retry Registration Failed: Component product key is null or empty");
        }
    }

    /**
     * Marks the registration in progress, then sends the enrollment request unless the account is
     * a dummy one. Dummy accounts and exceptions raised while building or sending the request mark
     * the registration as failed.
     */
    private void enrollCsid() {
        StateManager policyManager = PolicyManager.getInstance(this);
        markRegistrationInProgress();
        Tracer.d(LOG_TAG, "isDummy Account : "+policyManager.isDummyMcAfeeAccount());
        if (!policyManager.isDummyMcAfeeAccount()) {
            if (IPStateManager.getInstance(this).getCSIDRegistrationState() != IPStateManager.CSID_REGISTRATION_DONE) {
                try {
                    // The request carries the API's affiliate, the user's email and the encrypted
                    // product key from TMobileStateManager; the result arrives later through
                    // onSuccess or onFailure.
                    IdtpApiManager api = new IdtpApiManager(this);
                    EnrollmentRequestModel enrollmentRequest = new EnrollmentRequestModel();
                    enrollmentRequest.setAffid(api.getAffiliate());
                    enrollmentRequest.setEmailaddress(PolicyManager.getInstance(this).getUserEmail());
                    enrollmentRequest
                            .setProductkey(TMobileStateManager.getInstance(this).getEncryptedProductKey());
                    api.callEnrollmentApi(enrollmentRequest, this);
                } catch (Exception e) {
                    Tracer.e(LOG_TAG, "Unable to register CSID.", e);
                    updateRegistrationFailed(showMainMenu);
                }
            }
        } else {
            Tracer.e(LOG_TAG, "Unable to register CSID. Email not updated");
            updateRegistrationFailed(showMainMenu);
        }
    }

    /**
     * The enum name gets a prefix, so ENROLLMENT becomes "Idtp_ENROLLMENT"; the other fixed fields
     * come from string resources.
     */
    private void reportEnrollmentEvent(IdtpApiEnums past_tense, String label_success, String value, String prop) {

        TMOGAReporting.CSPEventReport(this,
                getString(R.string.event_idtp_enrollment),
                getString(R.string.event_idtp_enrollment_action),
                label_success,
                value,
                prop,
                "",
                "Idtp_" + past_tense.name(),
                getString(R.string.event_idtp_enrollment_screen),
                getString(R.string.event_idtp_enrollment_feature),
                getString(R.string.event_idtp_enrollment_category),
                "true",
                "true",
                true);
    }

    private void cacheFlexProductKey(String flexProductKey) {
        IPStateManager.getInstance(this).setCachedEncryptedProductKey(flexProductKey);
    }

    /**
     * Builds an SQ command with the lowercased rpk key set to "1" and sends it; the callback runs
     * only the first returned command, and only when it is a StateQueryCommand.
     */
    private void sendStateQueryCommand() {
        StateQueryCommand sqc= (StateQueryCommand)CommandManager.getInstance(this).createCommand(Commands.SQ.toString());
        sqc.addKeyValue(StateQueryCommand.Keys.rpk.toString().toLowerCase(), "1");
        ServerCommandManager scmgr = new ServerCommandManager(this, null, new ExecuteAfterServerResponse() {
            @Override
            public boolean executeAfterServerResponds(Context context, String s, Command[] commands) {
                if (Tracer.isLoggable(LOG_TAG, 3)) {
                    Tracer.d(LOG_TAG, "MLS, SQ command: Server reply: " + s);
                }

                // Auto-execute the SQ command
                if (null != commands && commands.length>0 && null != commands[0]) {
                    Command cmd = commands[0];
                    if (cmd instanceof StateQueryCommand) {
                        // We don't have a UI and won't need to show any update.
                        ((StateQueryCommand) cmd).executeCommand();
                    }
                }
                return true;
            }
        });
        Tracer.d(LOG_TAG, "MLS, Sending SQ command if EPK empty for CSID Registration After package changes");
        scmgr.sendCommandToServer(sqc, false);

    }

    /**
     * Passes the shared flag, so a successful enrollment may open the main menu.
     */
    private void markRegistrationDone() {
        IPStateManager.getInstance(this).setCSIDRegistrationStatus(IPStateManager.CSID_REGISTRATION_DONE, showMainMenu);
    }

    private void markRegistrationInProgress() {
        IPStateManager.getInstance(this).setCSIDRegistrationStatus(IPStateManager.CSID_REGISTRATION_PROGRESS, false);
    }

    /**
     * Starts the internal action when the encrypted product key exists; otherwise it falls back to
     * the service intent from QuaveVexIntents.
     */
    public static void retryCSIDRegistration(Context context) {
        String encryptedProductKey = IPStateManager.getInstance(context).getEncryptedFlexProductKey();
        if (!TextUtils.isEmpty(encryptedProductKey)) startCSIDRegistration(context, false);
        else {
            Tracer.e(LOG_TAG,"Retry Registration Failed: Encrypted product key is null or empty");
            String componentProductKey = IPStateManager.getInstance(context).getCachedComponentProductKey();
            // The service is started only when the component key is present; an empty one just
            // logs.
            if (!TextUtils.isEmpty(componentProductKey)) context.startService(QuaveVexIntents.CSID_REGISTRATION_SERVICE.getIntentObj(context));
            else Tracer.e(LOG_TAG,"Retry Registration Failed: Component product key is null or empty");
        }
    }

    /**
     * Starts the internal registration action only when the encrypted product key is non-empty;
     * with an empty key it only logs and leaves the flag as it was.
     */
    public static void startCSIDRegistration(Context context, boolean showMenu_flag) {
            String encryptedProductKey = IPStateManager.getInstance(context).getEncryptedFlexProductKey();
            if (!TextUtils.isEmpty(encryptedProductKey)) {
                Intent intent = new Intent(context, CSIDRegistrationIntentService.class);
                intent.setAction("com.zenrivio.identityprotection.action.registration.internal");
                context.startService(intent);
                // The flag is set after startService returns, and it is later read on the worker
                // thread when the outcome is written.
                showMainMenu = showMenu_flag;
            }
            else Tracer.e(LOG_TAG,"Retry Registration Failed: Encrypted product key is null or empty");
    }

    /**
     * Returns null on an unsuccessful transaction or on any exception, a null response included,
     * so callers only need to test for null or empty.
     */
    public String getFlexProductKey() {
        CSIDFlexProductkeyResponse flexProductKeyResponse;
        String flexProductKey = null;
        try {
            flexProductKeyResponse = WebServicesClientImpl.fetchFlexProductKey(this);
            if (flexProductKeyResponse.isTransactionSuccessful())
                flexProductKey = flexProductKeyResponse.getFlexProductKey();
        } catch (Exception e) {
            Tracer.e(LOG_TAG, "Flex product key fetch failed", e);
        }
        return flexProductKey;
    }

    /**
     * Marks the registration as failed, then reports the server error code as the event value, for
     * example 500 becomes "500".
     */
    @Override
    public void onFailure(IdtpApiEnums past_tense, int error_code) {
        Tracer.e(LOG_TAG, "Unable to register CSID. Failed response from server");
        updateRegistrationFailed(showMainMenu);
        reportEnrollmentEvent(IdtpApiEnums.ENROLLMENT, getString(R.string.event_idtp_enrollment_label_failure), String.valueOf(error_code), "");
        Track.userAttribute().add("TMO_IDTPEnrollmentStatus", getString(R.string.moe_registration_failed)).finish();
    }

    /**
     * Runs on the IntentService worker thread. The two action checks are independent and exclusive
     * by value, and an intent with any other action, or a null intent, does nothing.
     */
    @Override
    protected void onHandleIntent(final Intent intent) {
        if (intent != null) {
            Tracer.d(LOG_TAG, "onHandleIntent : action : " + intent.getAction());

            final String action = intent.getAction();

            if ("com.zenrivio.identityprotection.action.registration.internal".equals(action))
                retryInternalRegistration();
            if ("com.zenrivio.identityprotection.action.registration".equals(action))
                handleRegistrationAction();

        }
    }

    /**
     * The subscriber number is stored before the done state is written, so it is already saved
     * when a main menu posted by that write opens.
     */
    @Override
    public void onSuccess(IdtpApiEnums past_tense, String subscriberNumber) {
        TMobileStateManager.getInstance(getApplicationContext()).setIdtpSubscriberNumber(subscriberNumber);
        markRegistrationDone();
        reportEnrollmentEvent(IdtpApiEnums.ENROLLMENT, getString(R.string.event_idtp_enrollment_label_success), "", "");
        Track.userAttribute().add("TMO_IDTPEnrollmentStatus", getString(R.string.moe_registration_completed)).finish();
    }

    /**
     * The parameter shadows the static field; callers pass the field itself, so the menu decision
     * follows the last startCSIDRegistration call.
     */
    public void updateRegistrationFailed(boolean showMainMenu) {
        IPStateManager.getInstance(this).setCSIDRegistrationStatus(IPStateManager.CSID_NOT_RGISTERED, showMainMenu);
    }

}
