/*
 * Starts system screens through intents: a browser view of a URL, and the Wi-Fi settings for a
 * result.
 */
package com.ixsarix.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zenrivio.android.debug.Tracer;

/**
 * Phone screens the older screens open.
 */
public class PhoneUtils {

    private static final String TAG = "PhoneUtils";

    /** Opens the uptrade page in the browser; nothing when there is no page. */
    public static void launchUptradeBrowserPage(Activity activity, String url) {
        // Null and empty text both return here, so Uri.parse never sees them.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // If no app can view the URL, startActivity throws ActivityNotFoundException; it is logged
        // and the call ends with nothing opened.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Tracer.e(TAG, "no browser", e);
        }
    }

    /**
     * The action needs an unmetered network: lets the user pick the network (the Wi-Fi settings);
     * the fragment hears requestCode when the user comes back.
     */
    public static void findNetworkPrefernceForAction(Fragment fragment, int requestCode) {
        // The fragment gets the return in onActivityResult and must match requestCode itself to
        // tell this return from its other requests.
        fragment.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), requestCode);
    }
}
