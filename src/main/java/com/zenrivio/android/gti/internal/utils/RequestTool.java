/*
 * Builds a JSON description of the reporting app and device, and POSTs a JSON payload to the
 * address in the settings. The connection comes from NetworkManagerDelegate, which sets its
 * timeouts. Send failures are logged and returned as -1 instead of being thrown.
 */
package com.zenrivio.android.gti.internal.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.network.NetworkManagerDelegate;
import com.zenrivio.wsstorage.ConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Requests to the threat-intelligence (GTI) service, whose address is the settings file's
 * GTI_REPORT_URL.
 */
public final class RequestTool {

    private static final String TAG = "RequestTool";

    private RequestTool() {
    }

    /** Who reports: the app, its version, the platform and the locale. */
    public static JSONObject getContextInfo(Context context) throws JSONException {
        JSONObject ci = new JSONObject();
        ci.put("pkg", context.getPackageName());
        try {
            // If the package name is unknown, the version is stored as an empty string rather than
            // failing the whole object.
            ci.put("ver", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            ci.put("ver", "");
        }
        ci.put("os", "android");
        // The numeric API level, for example 30, not the release name.
        ci.put("osv", Build.VERSION.SDK_INT);
        ci.put("loc", Locale.getDefault().toString());
        return ci;
    }

    /** POSTs the JSON report; returns the HTTP status, or -1 when it could not be sent. */
    public static int sendReport(Context context, String payload) {
        HttpURLConnection conn = null;
        try {
            // An empty or missing setting makes new URL throw MalformedURLException, which is an
            // IOException, so the method returns -1 before any connection is opened.
            URL url = new URL(ConfigManager.getInstance(context).getString("GTI_REPORT_URL", ""));
            conn = new NetworkManagerDelegate(context).openConnection(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            // The stream is closed before getResponseCode, so the request body is complete when
            // the response is read.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(payload.getBytes(StandardCharsets.UTF_8));
            }
            return conn.getResponseCode();
        } catch (IOException e) {
            Tracer.w(TAG, "report not sent: " + e);
            return -1;
        } finally {
            if (conn != null) {
                // Runs on every path, including after a status code has been returned.
                conn.disconnect();
            }
        }
    }
}
