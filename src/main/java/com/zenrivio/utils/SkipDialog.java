/*
 * Builds a two-button confirm dialog for skipping registration, tied to the activity that shows
 * it. The positive button stores the skipped flag in StateManager, then dismisses the dialog and
 * finishes that activity. The negative button only dismisses, so the activity and the flag stay as
 * they were.
 */
package com.zenrivio.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenrivio.resources.R;
import com.zenrivio.wsstorage.StateManager;

/**
 * Asks whether to register later. Skipping remembers it (the next registration shows the plain
 * e-mail screen) and closes the registration screen; going back keeps it open.
 */
public class SkipDialog extends AlertDialog {

    public SkipDialog(final Activity activity) {
        super(activity);
        setMessage(activity.getString(R.string.skip_registration_message));
        setButton(BUTTON_POSITIVE, activity.getString(R.string.skip_registration_skip),
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is written before finish, so it is already set by the time the
                        // activity closes.
                        StateManager.getInstance(activity).setRegistrationSkipped(true);
                        dialog.dismiss();
                        activity.finish();
                    }
                });
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.skip_registration_back),
                new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }
}
