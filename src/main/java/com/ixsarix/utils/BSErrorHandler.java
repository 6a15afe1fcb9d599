/*
 * show sets the stored BSErrorCode to 0, then opens a dialog with the code in its message and a
 * close button that only dismisses it.
 */
package com.ixsarix.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.zenrivio.wsstorage.StateManager;
import com.zenrivio.mms.resources.R;

/**
 * Shows the error a background server command left (its code stored by the state manager) once,
 * then clears it.
 */
public class BSErrorHandler {
    private final Activity activity;

    public BSErrorHandler(Activity activity) {
        this.activity = activity;
    }

    public void show(int errorCode) {
        // Cleared before the dialog is built, so the code is gone even if showing fails.
        StateManager.getInstance(activity).setIntPolicy("BSErrorCode", 0);
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.bs_error_message, errorCode))
                .setPositiveButton(R.string.vsm_str_btn_close, null)
                .show();
    }
}
