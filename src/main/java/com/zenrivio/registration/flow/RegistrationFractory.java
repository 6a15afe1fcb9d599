/*
 * Maps a registration state to an account-server request, runs it through AccountServerCall on a
 * WebCommAsyncTask and reports the outcome to ICallbacks. On success it first stores in
 * RegPolicyManager whether the account exists, so the caller can read that flag straight away. Any
 * state other than EMAIL and SIGNUP sends the validate-user request.
 */
package com.zenrivio.registration.flow;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.registration.states.ICallbacks;
import com.zenrivio.registration.states.ResultCodes;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.registration.web.WebCommCallback;
import com.zenrivio.registration.web.models.WebCommResponse;
import com.zenrivio.registration.web.parsers.CheckEmailResponseParser;
import com.zenrivio.registration.web.parsers.ValidateUserResponseParser;
import com.zenrivio.registration.web.ui.WebCommAsyncTask;
import com.zenrivio.utils.State;

/**
 * Runs the account-server step of a registration state and records what it learnt about the
 * account: EMAIL asks whether an account has the e-mail, SIGNUP creates the account, SIGNIN checks
 * the e-mail and password. The answer reaches the callbacks on the UI thread: onSuccess, or
 * onFailure with ERROR_AUTHENTICATION for refused credentials, ERROR_NETWORK when the server did
 * not answer and ERROR otherwise.
 */
public class RegistrationFractory {

    private static final String TAG = "RegistrationFractory";

    public void getFlowType(final State state, final Context context, final ICallbacks callbacks,
            final String account, final String password) {
        final String request;
        // The constant is compared first, so a null state does not throw and falls through to the
        // validate-user request.
        if (State.EMAIL.equals(state)) {
            request = AccountServerCall.CHECK_EMAIL;
        } else if (State.SIGNUP.equals(state)) {
            request = AccountServerCall.CREATE_ACCOUNT;
        } else {
            request = AccountServerCall.VALIDATE_USER;
        }
        final Context appContext = context.getApplicationContext();
        new WebCommAsyncTask(appContext, new WebCommCallback() {
            @Override
            public WebCommResponse processRequest(Object requestObj) throws Exception {
                // Only EMAIL omits the password; only SIGNIN parses with
                // ValidateUserResponseParser, and every other state uses CheckEmailResponseParser.
                return AccountServerCall.post(appContext, request, account,
                        State.EMAIL.equals(state) ? null : password,
                        State.SIGNIN.equals(state) ? new ValidateUserResponseParser() : new CheckEmailResponseParser());
            }

            @Override
            public void onSuccess(Object requestObj, WebCommResponse response) {
                // Recorded before onSuccess so that callbacks reading RegPolicyManager already see
                // the new value.
                RegPolicyManager.getInstance(appContext).setHasMcAfeeAccount(response.isAccountExist());
                callbacks.onSuccess(ResultCodes.SUCCESS);
            }

            @Override
            public void onError(Object requestObj, WebCommResponse response) {
                Tracer.d(TAG, request + " failed: " + (response == null ? "no answer" : response.getResponseDescription()));
                // A missing response object is reported as a network failure with an empty
                // message.
                if (response == null) {
                    callbacks.onFailure(ResultCodes.ERROR_NETWORK, "");
                } else {
                    // Only the validate-user request turns a server refusal into
                    // ERROR_AUTHENTICATION, such as a wrong password at sign-in; check-email and
                    // create-account refusals become ERROR, and both pass on the server's
                    // description.
                    callbacks.onFailure(AccountServerCall.VALIDATE_USER.equals(request)
                            ? ResultCodes.ERROR_AUTHENTICATION : ResultCodes.ERROR, response.getResponseDescription());
                }
            }
        }, state).execute();
    }
}
