/*
 * Finishes an activation that has reached its last step. execute stores the registration and calls
 * moveToNextState, which, with a successful result, runs completeActivation. That method dismisses
 * the progress dialog and copies the phone email into the user email. It then derives an action
 * type from the stored account flags to set the PIN creation question and clears the web
 * activation flag. Finally it sets the activation manager state and finishes the activity. As a
 * timeout thread callback it wakes threads waiting on this object when task 1 exits, and it logs
 * each tick.
 */
package com.zenrivio.registration.states;

import android.app.Activity;
import android.content.Context;

import com.zenrivio.activation.ActivationManager;
import com.zenrivio.activation.ClientRegPage;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.core.TimeoutThread;

public class MTActivateState implements IRegistrationStates, TimeoutThread.TimeoutThreadCallback,
        TimeoutThread.TickCallback {

    private static final String LOGTAG = "MTActivateState";

    String errorDetail = "";

    ConfigManager configManager;
    RegPolicyManager policyManager;
    boolean isAddSubscription;
    private String actionType;
    private String errorTitle;
    private Activity activity;
    ResultCodes resultCode;
    private Context appContext;

    public static final String ACTION_TYPE_NONE = "0";

    public static final String ACTION_TYPE_AUTHENTICATE_ATTACH = "1";

    public static final String ACTION_TYPE_CREATE_ATTACH = "2";

    public static final String ACTION_TYPE_CREATE_DUMMY_ATTACH = "3";

    public static final String ACTION_TYPE_ADD_SUBSCRIPTION = "4";
    private ClientRegistration clientRegistration;

    /**
     * Both stores are taken from the application context, so they do not depend on the activity.
     */
    public MTActivateState(Activity activity, boolean isAddSubscription, String errorTitle, String
            errorDetail) {
        this.activity = activity;
        this.isAddSubscription = isAddSubscription;
        this.errorTitle = errorTitle;

        appContext = activity.getApplicationContext();
        configManager = ConfigManager.getInstance(appContext);
        policyManager = RegPolicyManager.getInstance(appContext);
    }

    /**
     * Determines which action type to use based from the status of the user.
     *
     * @return action type
     */
    private String determineActionType() {
        // Tracing the flags: account present and device already registered gives "0"; account
        // present and new device gives "1"; no account and no other account gives "2"; no account
        // but another account gives "1".
        boolean hasMcAfeeAccount = policyManager.hasMcAfeeAccount();
        boolean hasAnotherMcAfeeAccount = policyManager.hasAnotherMcAfeeAccount();

        String actionType = ACTION_TYPE_AUTHENTICATE_ATTACH;
        if (hasMcAfeeAccount) {
            if (policyManager.getDoesDeviceAlreadyExist()) {
                actionType = ACTION_TYPE_NONE;
            }
        } else if (!hasAnotherMcAfeeAccount) {
            actionType = ACTION_TYPE_CREATE_ATTACH;
        }

        Tracer.d(LOGTAG, "Action type = " + actionType);
        return actionType;
    }

    /**
     * Completes the activation and finishes the activity.
     */
    private void completeActivation() {
        ((ClientRegPage) activity).dismissProgressDialog();

        ActivationManager activationMgr = ActivationManager.getInstance(appContext);

        policyManager.setUserEmail(policyManager.getPhoneEmail());

        // The PIN creation question is turned off for ACTION_TYPE_NONE; the authenticate and
        // create types both turn it on.
        actionType = determineActionType();
        if (actionType.compareTo(ACTION_TYPE_NONE) == 0 ||
                (isAddSubscription && actionType.compareTo(ACTION_TYPE_ADD_SUBSCRIPTION) == 0)) {
            configManager.setPINCreationQuestion(false);
        } else {
            configManager.setPINCreationQuestion(true);
        }

        /* Set Web Activation State to false */
        policyManager.setWebActivationState(false);

        activationMgr.setNewState(4);

        // The activity is finished first and then dropped, so this state keeps no reference to it.
        this.activity.finish();
        this.activity = null;
    }

    /**
     * No work happens between storing the registration and moving on, so execute finishes the
     * activation on the calling thread.
     */
    @Override
    public void execute(ClientRegistration clientRegistration) {
        Tracer.d(LOGTAG, "execute called");

        this.clientRegistration = clientRegistration;

        Tracer.d(LOGTAG, "execute end : lResultCode" + resultCode);
        moveToNextState();
    }

    protected void moveToNextState() {
        // With SUCCESS the completion path runs; any other code builds a RegistrationErrorState
        // from the stored title and detail.
        resultCode = ResultCodes.SUCCESS;
        if (resultCode == ResultCodes.SUCCESS) {
            completeActivation();
        } else {
            RegistrationErrorState regErrorState = new RegistrationErrorState(activity,
                    resultCode, errorTitle, errorDetail);
            clientRegistration.changeState(regErrorState);
        }
    }

    /**
     * notifyAll must be called while holding this object's monitor; without the synchronized block
     * it would throw IllegalMonitorStateException. Task ids other than 1 are only logged.
     */
    @Override
    public void timeoutThreadExit(int taskID) {
        Tracer.d(LOGTAG, "timeoutThreadExit happened : id" + taskID);
        if (1 == taskID) {
            Tracer.d(LOGTAG, "timeoutThreadExit :notifying waiting activation thread");
            synchronized (this) {
                notifyAll();
            }
        }
    }

    @Override
    public void setActivity(Activity callerActivity) {
        this.activity = callerActivity;
    }

    @Override
    public void nextTick(int remainingWaitTime) {
        Tracer.d(LOGTAG, "nextTick activate command will wait for " + remainingWaitTime);
    }
}
