/*
 * Static helpers for Android network names and for the WifiManager service; the private
 * constructor keeps the class from being instantiated.
 */
package com.zenrivio.wifi.common;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi helpers.
 */
public final class WiFiUtils {
    private WiFiUtils() {
    }

    /** The network name without the quotes Android puts around it ("\"Home\"" gives "Home"). */
    public static String removeSSIDQuotes(String ssid) {
        // Only a string of length 2 or more that is quoted at both ends is cut. A lone quote, an
        // unquoted name or null comes back unchanged.
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** Leaves the connected network (possible before Android O). */
    @SuppressWarnings("deprecation")
    public static void disconnectWiFi(Context context) {
        // The application context keeps the service from holding on to an activity. If the manager
        // is null, the call does nothing.
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm != null) {
            wm.disconnect();
        }
    }
}
