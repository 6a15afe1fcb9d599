package com.zenrivio.ap.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.zenrivio.mms.resources.R;

/**
 * The app privacy dialogs.
 */
public class TutorialDialogFactory {
    private final Activity activity;

    private TutorialDialogFactory(Activity activity) {
        this.activity = activity;
    }

    public static TutorialDialogFactory create(Activity activity) {
        return new TutorialDialogFactory(activity);
    }

    /** Warns before the user trusts a risky app; the listener trusts it. */
    public Dialog createTustAlertDialog(DialogInterface.OnClickListener trustListener) {
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.ap_trust_alert)
                .setPositiveButton(R.string.wifi_trust, trustListener)
                .setNegativeButton(R.string.vsm_str_no, null)
                .create();
    }
}
