/*
 * A TaskFragment step in the start-up chain. execute finishes at once when the agreement was
 * accepted earlier; otherwise it starts the welcome screen for a result and decides in
 * onActivityResult. The result code is ignored: only the stored acceptance flag decides whether
 * the chain goes on or the host activity is finished.
 */
package com.zenrivio.activation.fragments;

import android.app.Activity;
import android.content.Intent;

import com.zenrivio.fragment.toolkit.TaskFragment;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.QuaveVexIntents;

/**
 * Start-up task that holds the chain until the user has accepted the licence agreement: it opens
 * the agreement screen (request code 10001) and goes on once it is accepted; leaving the screen
 * without accepting closes the screen that runs the chain.
 */
public class EulaCheckTaskFragment extends TaskFragment {

    @Override
    public void execute() {
        if (StateManager.getInstance(getActivity()).hasEULABeenAccepted()) {
            finish();
        } else {
            startEULAActivity(new EulaClient(getActivity()));
        }
    }

    /**
     * Opens the agreement screen (the welcome screen) for these agreement and privacy-notice addresses.
     */
    protected void startEULAActivity(EulaClient eulaClient) {
        Intent intent = QuaveVexIntents.SHOW_WELCOME.getIntentObj(getActivity());
        // The two addresses come from EulaClient and travel as the extras eulaurl and privacyurl.
        intent.putExtra("eulaurl", eulaClient.getEULA());
        intent.putExtra("privacyurl", eulaClient.getPrivacyNotice());
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request are left alone.
        if (requestCode != 10001) {
            return;
        }
        Activity activity = getActivity();
        // The stored flag decides, not resultCode. Without an activity, neither branch runs, so
        // the chain neither goes on nor closes.
        if (activity != null && StateManager.getInstance(activity).hasEULABeenAccepted()) {
            finish();
        } else if (activity != null) {
            activity.finish();
        }
    }
}
