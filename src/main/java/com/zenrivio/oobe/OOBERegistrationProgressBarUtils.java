/*
 * Builds a modal, non-cancelable progress dialog from title and message resource IDs, shows it,
 * and returns it so the caller can dismiss it later.
 */
package com.zenrivio.oobe;

import android.content.Context;

import com.ixsarix.activities.ProgressDialog;

public class OOBERegistrationProgressBarUtils {

    public static ProgressDialog showProgressDialog(Context context, int resTitleId, int resMessageId) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(resTitleId);
        progressDialog.setMessage(context.getString(resMessageId));
        progressDialog.setCancelable(false);
        progressDialog.show();
        return progressDialog;
    }
}
