/*
 * Keeps the popup's state in a private shared preferences file and shows the popup dialog. The
 * dialog's two buttons lead to turnOffPopup and saveState, and isPopupEnabled decides whether the
 * dialog appears at all. Once turned off, the popup stays off, because no method here sets the
 * flag back to true.
 */
package com.ixsarix.apprating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.zenrivio.mms.resources.R;

/**
 * State of the "rate the app" popup: whether it may still be shown, and how often and when it was
 * last closed.
 */
public final class RateTheApp {

    /**
     * Preference file and key names; renaming any of them loses the state already saved on
     * devices.
     */
    private static final String PREFS = "rate_the_app";
    private static final String KEY_POPUP_ENABLED = "popup_enabled";
    private static final String KEY_RATED = "rated";
    private static final String KEY_TIMES_SHOWN = "times_shown";
    private static final String KEY_LAST_SHOWN = "last_shown";

    private RateTheApp() {
    }

    /**
     * Every method reads and writes through this one file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Stops the popup for good.
     *
     * @param rated whether the user went on to rate the app in the store
     */
    public static void turnOffPopup(Context context, boolean rated) {
        prefs(context).edit().putBoolean(KEY_POPUP_ENABLED, false).putBoolean(KEY_RATED, rated).apply();
    }

    public static boolean isPopupEnabled(Context context) {
        // A fresh install has no entry, so the popup starts enabled.
        return prefs(context).getBoolean(KEY_POPUP_ENABLED, true);
    }

    /**
     * Records that the popup was shown and closed now.
     */
    public static void saveState(Context context) {
        SharedPreferences p = prefs(context);
        // The counter is read as 0 when absent, so the first close stores 1, the next 2, and so
        // on; the time stored is wall-clock milliseconds.
        p.edit().putInt(KEY_TIMES_SHOWN, p.getInt(KEY_TIMES_SHOWN, 0) + 1)
                .putLong(KEY_LAST_SHOWN, System.currentTimeMillis()).apply();
    }

    /**
     * After the user removed a threat, asks once (while the popup is on) to rate the app: "rate"
     * opens the store page and turns the popup off, "later" records that it was shown.
     */
    public static void showRatingDialogAfterThreatRemoval(final Activity activity) {
        // Nothing is shown for a null or finishing activity, since a dialog can't be attached to
        // it, nor once the popup is off.
        if (activity == null || activity.isFinishing() || !isPopupEnabled(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rate_after_threat_removal)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> {
                    // The popup is turned off before the store is opened, so it stays off even if
                    // the store page fails to start.
                    turnOffPopup(activity, true);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                })
                .setNegativeButton(R.string.rate_later, (dialog, which) -> saveState(activity))
                .show();
    }
}
