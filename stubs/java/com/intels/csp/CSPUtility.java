package com.intels.csp;

import android.content.Context;

import com.zenrivio.csp.common.api.Status;
import com.zenrivio.csp.common.interfaces.IResultCallback;
import com.zenrivio.csp.core.result.SecurityTokensResult;
import com.zenrivio.csp.internal.constants.SecurityToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the CSP client library (com.intels.*, not served by any registry): signs a request
 * for the cloud services. From the request description (method, body, appkey, sharedkey,
 * security_version, secure_padding_length, secure_hash_count) it makes the headers
 * x-csp-appkey, x-csp-version, x-csp-timestamp, x-csp-nonce and x-csp-signature, the signature
 * being HMAC-SHA256 with the shared key over method, SHA-256 of the body, timestamp and nonce,
 * applied secure_hash_count times. A request without both keys fails.
 */
public final class CSPUtility {
    private static final SecureRandom RANDOM = new SecureRandom();

    private CSPUtility() {
    }

    public static void getToken(Context context, String requestJson, IResultCallback<SecurityTokensResult> callback) {
        try {
            JSONObject request = new JSONObject(requestJson);
            String appKey = request.optString("appkey");
            String sharedKey = request.optString("sharedkey");
            if (appKey.isEmpty() || sharedKey.isEmpty()) {
                callback.onResult(new SecurityTokensResult(new Status(1, "appkey and sharedkey are needed"), null));
                return;
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String timestamp = format.format(new Date());
            byte[] nonceBytes = new byte[Math.max(request.optInt("secure_padding_length", 6), 1)];
            RANDOM.nextBytes(nonceBytes);
            String nonce = hex(nonceBytes);
            String signature = signature(sharedKey, request.optString("method", "GET"), request.optString("body"),
                    timestamp, nonce, request.optInt("secure_hash_count", 1));
            callback.onResult(new SecurityTokensResult(new Status(0, "signed"), new SecurityToken[]{
                    new SecurityToken("x-csp-appkey", appKey),
                    new SecurityToken("x-csp-version", request.optString("security_version", "V1")),
                    new SecurityToken("x-csp-timestamp", timestamp),
                    new SecurityToken("x-csp-nonce", nonce),
                    new SecurityToken("x-csp-signature", signature)}));
        } catch (JSONException | GeneralSecurityException e) {
            callback.onResult(new SecurityTokensResult(new Status(2, String.valueOf(e.getMessage())), null));
        }
    }

    /**
     * The request signature: HMAC-SHA256 with the shared key over method, SHA-256 of the body,
     * timestamp and nonce, applied hashCount times (at least once).
     */
    public static String signature(String sharedKey, String method, String body, String timestamp, String nonce,
                                   int hashCount) throws GeneralSecurityException {
        String bodyHash = hex(MessageDigest.getInstance("SHA-256").digest(body.getBytes(StandardCharsets.UTF_8)));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(sharedKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String signature = method + "\n" + bodyHash + "\n" + timestamp + "\n" + nonce;
        for (int i = Math.max(hashCount, 1); i > 0; i--) {
            signature = hex(mac.doFinal(signature.getBytes(StandardCharsets.UTF_8)));
        }
        return signature;
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
