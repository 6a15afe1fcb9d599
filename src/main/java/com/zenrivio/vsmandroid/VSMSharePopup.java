/*
 * Asks yes or no in a dialog. Yes opens the system chooser to send the share text as plain text;
 * no just dismisses the dialog.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.zenrivio.vsm.resources.R;

/**
 * After the last threat is removed, offers to tell others about the app.
 */
public final class VSMSharePopup {
    private VSMSharePopup() {
    }

    public static void showPopup(final Activity activity) {
        // A dialog cannot attach to a finishing activity's window, so the popup is skipped then,
        // as it is when there is no activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.vsm_str_share_after_removal)
                .setPositiveButton(R.string.vsm_str_yes, (dialog, which) -> activity.startActivity(Intent.createChooser(
                        new Intent(Intent.ACTION_SEND).setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.vsm_str_share_text)), null)))
                .setNegativeButton(R.string.vsm_str_no, null)
                .show();
    }
}
