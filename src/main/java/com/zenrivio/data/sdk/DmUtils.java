/*
 * Checks whether the active network has the Wi-Fi transport, using the network capabilities API;
 * the private constructor blocks instances.
 */
package com.zenrivio.data.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Data usage helpers.
 */
public final class DmUtils {
    private DmUtils() {
    }

    public static boolean isWifiNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        // A missing ConnectivityManager or missing capabilities count as not on Wi-Fi.
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }
}
