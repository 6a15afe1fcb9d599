/*
 * Each method shows a dialog titled with the infected object's name, whose body is the message
 * that the chosen GuideDialogContentSet maps to. handleReadOnlyThreat only informs the user. Its
 * close button has no listener, so pressing it just dismisses the dialog. startDefaultSMSApp shows
 * the same kind of dialog, but its close button then launches the current default SMS app.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Telephony;

import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.vsm.resources.R;

/**
 * Guides the user through threats the app cannot remove by itself: files it may not delete,
 * files the user trusts or restores, and messages only the default SMS app may delete.
 */
public final class HandleReadOnlyThreatUtils {

    public enum GuideDialogContentSet {
        NO_PERMISSION(R.string.vsm_str_guide_no_permission),
        FILE_TRUSTED(R.string.vsm_str_guide_file_trusted),
        FILE_RESTORE_FROM_TRUSTED_ITEMS(R.string.vsm_str_guide_file_restore),
        MSG_MANUAL_REMOVE(R.string.vsm_str_guide_msg_manual_remove);

        /**
         * String resource id used as the dialog body.
         */
        final int message;

        GuideDialogContentSet(int message) {
            this.message = message;
        }
    }

    private HandleReadOnlyThreatUtils() {
    }

    public static void handleReadOnlyThreat(Activity activity, VSMThreat threat, GuideDialogContentSet set) {
        new AlertDialog.Builder(activity)
                .setTitle(threat.getInfectedObjName())
                .setMessage(set.message)
                .setPositiveButton(R.string.vsm_str_btn_close, null)
                .show();
    }

    /** Tells how to delete the message, then opens the default SMS app. */
    public static void startDefaultSMSApp(final Activity activity, VSMThreat threat, GuideDialogContentSet set) {
        new AlertDialog.Builder(activity)
                .setTitle(threat.getInfectedObjName())
                .setMessage(set.message)
                .setPositiveButton(R.string.vsm_str_btn_close, (dialog, which) -> {
                    // With no default SMS app the package is null, and a package with no launcher
                    // entry gives a null intent. In either case the dialog just closes and nothing
                    // starts. Cancelling the dialog any other way skips this lambda.
                    String pkg = Telephony.Sms.getDefaultSmsPackage(activity);
                    Intent intent = pkg == null ? null : activity.getPackageManager().getLaunchIntentForPackage(pkg);
                    if (intent != null) {
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
