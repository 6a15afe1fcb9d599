package com.zenrivio.android.gti.internal.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zenrivio.android.debug.Tracer;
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
 * Sends reports to the reputation (GTI) service, whose address is the GTI_REPORT_URL setting.
 */
public final class RequestTool {

    private static final String TAG = "GtiRequestTool";
    static final String CONFIG_REPORT_URL = "GTI_REPORT_URL";
    /** The result when the report could not be sent at all. */
    public static final int RESULT_NOT_SENT = -1;

    private RequestTool() {
    }

    /** Who reports: the app (package, version) and the device (model, OS level, locale). */
    public static JSONObject getContextInfo(Context context) throws JSONException {
        JSONObject ci = new JSONObject();
        ci.put("pkg", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ci.put("ver", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            ci.put("ver", "");
        }
        ci.put("model", Build.MODEL);
        ci.put("os", Build.VERSION.SDK_INT);
        ci.put("loc", Locale.getDefault().toString());
        return ci;
    }

    /** Posts the report; returns the HTTP status, or RESULT_NOT_SENT. Blocks while it sends. */
    public static int sendReport(Context context, String payload) {
        String url = ConfigManager.getInstance(context).getString(CONFIG_REPORT_URL, "");
        if (url.isEmpty()) {
            Tracer.w(TAG, "No GTI report address configured");
            return RESULT_NOT_SENT;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload.getBytes(StandardCharsets.UTF_8));
            }
            return connection.getResponseCode();
        } catch (IOException e) {
            Tracer.w(TAG, "Report not sent: " + e);
            return RESULT_NOT_SENT;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
