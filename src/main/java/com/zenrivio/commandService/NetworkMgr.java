/*
 * Static helpers that check connectivity and form-encode values in UTF-8; the private constructor
 * blocks instances.
 */
package com.zenrivio.commandService;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Network state and URL helpers for the server commands.
 */
public class NetworkMgr {

    private NetworkMgr() {
    }

    /**
     * @return true when the active network is connected
     */
    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both count as not
        // connected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * @return the value in application/x-www-form-urlencoded form (UTF-8)
     */
    public static String URLEncode(String value) {
        try {
            // Form encoding turns spaces into '+', so "a b&c" becomes "a+b%26c"; UTF-8 is always
            // available, so the catch only rethrows the exception as unchecked.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
