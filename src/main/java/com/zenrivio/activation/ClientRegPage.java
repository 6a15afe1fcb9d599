/*
 * An Activity whose onCreate sets up a custom action bar and starts ClientRegistration. From then
 * on the registration states call back into it to show or hide progress, toggle the back icon, set
 * error text and exit, and the back key goes to the state machine first. Error dialogs use the
 * managed-dialog API: onCreateDialog builds one alert for ids 0 and 1, and onPrepareDialog sets
 * its message each time it is shown. setErrorMessage must therefore be called before the dialog is
 * shown.
 */
package com.zenrivio.activation;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.ixsarix.activities.ProgressDialog;
import com.zenrivio.registration.states.ClientRegistration;
import com.zenrivio.registration.states.RegistrationErrorState;
import com.zenrivio.resources.R;

/**
 * The registration screen (intent action com.zenrivio.client.registration): hosts the
 * registration state machine ({@link ClientRegistration}), whose states put their pages on it,
 * and gives them a progress dialog, the action bar's back icon and the error dialogs (0 for a
 * failed request, 1 for the others) showing the message the state set.
 */
public class ClientRegPage extends Activity {

    /** The screen the registration was started from: 1, 2 and 5 give the e-mail page its own title. */
    public static int mTriggerScreen;

    private ClientRegistration mClientRegistration;
    private ProgressDialog mProgressDialog;
    private String mErrorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // With the title off and the custom view on, only the registration_actionbar layout
            // shows in the bar.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.registration_actionbar);
            // The custom home view acts as back and goes through the same state-machine check as
            // the hardware key.
            actionBar.getCustomView().findViewById(R.id.actionbar_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // Given a main-looper handler, so any work posted through it runs on the UI thread.
        mClientRegistration = new ClientRegistration(this, new Handler(Looper.getMainLooper()));
        mClientRegistration.startRegistration();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the state machine does not consume the key.
        if (!mClientRegistration.handleBackKey()) {
            super.onBackPressed();
        }
    }

    public void showProgressDialog() {
        // The dialog is created once and reused; later calls only show it again.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(this, null, getString(R.string.registration_progress));
        } else if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Shows or hides the action bar's back icon.
     */
    public void enableActiobarIcon(boolean enable) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null && actionBar.getCustomView() != null) {
            // INVISIBLE rather than GONE keeps the icon's space, so the rest of the bar does not
            // shift.
            actionBar.getCustomView().findViewById(R.id.actionbar_home)
                    .setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Leaves the registration and the app's screens under it.
     */
    public void forceAppExit() {
        dismissProgressDialog();
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity.
        finishAffinity();
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Other ids fall through to Activity's default, which returns null.
        if (id != 0 && id != 1) {
            return super.onCreateDialog(id);
        }
        // The message set here is replaced by onPrepareDialog before every showing.
        return new AlertDialog.Builder(this)
                .setMessage(R.string.error_registering)
                .setPositiveButton(R.string.close, (dialog, which) -> {
                    dialog.dismiss();
                    // The error state has no page: the registration starts over from the e-mail page.
                    if (mClientRegistration.getCurrentState() instanceof RegistrationErrorState) {
                        mClientRegistration.startRegistration();
                    }
                })
                .create();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).setMessage(mErrorMessage == null || mErrorMessage.isEmpty()
                    ? getString(id == 0 ? R.string.error_registering : R.string.ws_activation_error_timeout)
                    : mErrorMessage);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away so it is not left attached to a finished activity.
        dismissProgressDialog();
        super.onDestroy();
    }
}
