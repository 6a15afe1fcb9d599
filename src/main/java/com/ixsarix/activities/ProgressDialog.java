/*
 * Wraps the platform's deprecated progress dialog so the older screens can open a titled,
 * indeterminate spinner in one call; show builds, sets up and displays the dialog, then returns
 * it.
 */
package com.ixsarix.activities;

import android.content.Context;

/**
 * The older screens' modal progress dialog: a spinner with a title and a message.
 */
@SuppressWarnings("deprecation")
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    /**
     * Shows a spinner dialog that the user cannot cancel; the caller dismisses it.
     */
    public static ProgressDialog show(Context context, CharSequence title, CharSequence message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        // Back presses don't close it, so a caller that never calls dismiss leaves it on screen.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
