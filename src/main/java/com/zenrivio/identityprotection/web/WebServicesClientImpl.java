/*
 * Makes one blocking POST to the flex-key URL from IPConfigManager, with a JSON body built from
 * ConfigManager and StateManager values, then turns the reply into a CSIDFlexProductkeyResponse.
 * Because it does network I/O on the calling thread, it must not run on the main thread.
 */
package com.zenrivio.identityprotection.web;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.identityprotection.storage.IPConfigManager;
import com.zenrivio.identityprotection.web.models.CSIDFlexProductkeyResponse;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The identity-protection web service calls: the flex product key (IPConfigManager's GetFlexKey
 * URL), asked for with the affiliate id and the cached encrypted component product key.
 */
public class WebServicesClientImpl {
    private static final String logTag = "IPWebServicesClientImpl";

    /**
     * Any status but 200 yields an unsuccessful result with no key; connection failures and
     * unparsable replies throw to the caller.
     */
    public static CSIDFlexProductkeyResponse fetchFlexProductKey(Context context) throws Exception {
        JSONObject json = new JSONObject();
        json.put("AFFID", ConfigManager.getInstance(context).getAffId(ConfigManager.Configuration.AFFID_SKU_PAIR));
        json.put("ENCRYPTED_PRODUCT_KEY", StateManager.getInstance(context).getCachedEncryptedProductKey());
        HttpURLConnection connection = (HttpURLConnection) new URL(
                IPConfigManager.getInstance(context).getFlexProductKeyRequestURL()).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The body is written and the stream closed before getResponseCode, which completes
            // the request.
            OutputStream out = connection.getOutputStream();
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = connection.getResponseCode();
            Tracer.d(logTag, "GetFlexKey: HTTP " + code);
            if (code != HttpURLConnection.HTTP_OK) {
                return new CSIDFlexProductkeyResponse(false, null);
            }
            InputStream in = connection.getInputStream();
            // The \A delimiter makes next() return the whole stream as one token; an empty body
            // throws NoSuchElementException instead.
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            JSONObject reply = new JSONObject(body);
            // Missing fields read as false and null, so a 200 reply without them still counts as
            // unsuccessful with no key.
            return new CSIDFlexProductkeyResponse(reply.optBoolean("IS_TRANSACTION_SUCCESSFUL"),
                    reply.optString("FLEX_PRODUCT_KEY", null));
        } finally {
            // Runs on every path, including early returns and exceptions, freeing the connection.
            connection.disconnect();
        }
    }
}
