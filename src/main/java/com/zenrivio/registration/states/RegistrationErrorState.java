/*
 * Routes a failed registration step by its result code. ERROR_NETWORK and ERROR pass the error
 * message to ClientRegPage and show a dialog on the UI thread. Any other code goes to the
 * create-account page or the login page, depending on whether the stored account flag is set, and
 * carries the result code and detail along. The first constructor leaves the error message null.
 */
package com.zenrivio.registration.states;

import android.app.Activity;

import com.zenrivio.activation.ClientRegPage;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.registration.storage.RegPolicyManager;

public class RegistrationErrorState implements IRegistrationStates {

    private static final String LOGTAG = "RegistrationErrorState";

    Activity activity;
    ClientRegistration clientRegistration;
    ResultCodes resultCode;
    String errorDetail;
    private String errorMessage;

    public RegistrationErrorState(Activity callerActivity, ResultCodes result, String errorTitle
            , String errorDetail) {
        this.activity = callerActivity;
        this.resultCode = result;
        this.errorDetail = errorDetail;
    }

    public RegistrationErrorState(Activity callerActivity, ResultCodes result, String errorTitle
            , String errorDetail, String errorMessage) {
        this.activity = callerActivity;
        this.resultCode = result;
        this.errorDetail = errorDetail;
        this.errorMessage = errorMessage;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing without an activity. Dialog id 0 is used for ERROR and 1 for every other code;
     * from execute, that other code can only be ERROR_NETWORK.
     */
    private void showErrorDialog() {
        if (activity != null) {
            Tracer.d(LOGTAG, "Error Message : " + errorMessage);
            Tracer.d(LOGTAG, "ResultCode : " + resultCode);
            ((ClientRegPage) activity).setErrorMessage(errorMessage);
            if (resultCode.equals(ResultCodes.ERROR)) {
                activity.showDialog(0);
            } else {
                activity.showDialog(1);
            }

        }
    }

    /**
     * The two error codes take the same dialog path through runOnUiThread. All other codes change
     * state directly on the calling thread.
     */
    @Override
    public void execute(ClientRegistration clientRegistration) {

        this.clientRegistration = clientRegistration;
        if (resultCode == ResultCodes.ERROR_NETWORK) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog();
                }
            });
        } else if (resultCode == ResultCodes.ERROR) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showErrorDialog();
                }
            });

        } else {

            // Without an account the user goes to the create-account page; with one, to the login
            // page.
            if (!RegPolicyManager.getInstance(activity.getApplicationContext()).hasMcAfeeAccount()) {
                DisplayCreateAccPageState createAccPageState
                        = new DisplayCreateAccPageState(activity, resultCode, errorDetail);
                clientRegistration.changeState(createAccPageState);

            } else {
                DisplayLoginPageState loginPageState = new DisplayLoginPageState(activity,
                        resultCode, errorDetail);
                clientRegistration.changeState(loginPageState);
            }
        }
    }
}
