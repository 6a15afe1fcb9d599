/*
 * Runs a forgot-password request on a WebCommAsyncTask. Its processRequest posts the e-mail, with
 * no password, to the forgotpassword request and parses the reply with
 * ForgotPasswordResponseParser. The task's success or error result is then relayed to the caller's
 * callback.
 */
package com.zenrivio.registration.flow;

import android.app.Activity;
import android.content.Context;

import com.zenrivio.registration.web.WebCommCallback;
import com.zenrivio.registration.web.models.WebCommResponse;
import com.zenrivio.registration.web.parsers.ForgotPasswordResponseParser;
import com.zenrivio.registration.web.ui.WebCommAsyncTask;

/**
 * Asks the account server to send the user a password reset for the e-mail. The result goes to
 * the given callback, if any.
 */
public class ForgotPasswordCall {

    private final Context context;
    private final WebCommCallback callback;
    private final String email;

    public ForgotPasswordCall(Activity activity, WebCommCallback callback, String email) {
        // Keeps the application context rather than the activity, so the pending request does not
        // hold on to the activity.
        this.context = activity.getApplicationContext();
        this.callback = callback;
        this.email = email;
    }

    public void initiateForgotPassword() {
        new WebCommAsyncTask(context, new WebCommCallback() {
            @Override
            public WebCommResponse processRequest(Object requestObj) throws Exception {
                return AccountServerCall.post(context, AccountServerCall.FORGOT_PASSWORD, email, null,
                        new ForgotPasswordResponseParser());
            }

            @Override
            public void onSuccess(Object requestObj, WebCommResponse response) {
                // With a null callback the request still runs, but its outcome is dropped.
                if (callback != null) {
                    callback.onSuccess(requestObj, response);
                }
            }

            @Override
            public void onError(Object requestObj, WebCommResponse response) {
                if (callback != null) {
                    callback.onError(requestObj, response);
                }
            }
        }, email).execute();
    }
}
