/*
 * Makes a fresh challenge per call, so two calls over the same data differ in time and nonce. On
 * any crypto or JSON error it logs and returns null.
 */
package com.zenrivio.mobile.web.services;

import android.content.Context;
import android.util.Base64;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.mobile.web.managers.Secret;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The challenge (authContext) of a web call: the time, a nonce and an HMAC-SHA256 over the request
 * data, time and nonce, keyed with the secret and its salt; as JSON {"ts", "nonce", "sig"}.
 */
public class AuthorizationService {

    private static final String TAG = AuthorizationService.class.getSimpleName();
    /**
     * One shared generator for all nonces.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String getChallengeInJson(String requestData, Context context, Secret secret) {
        try {
            // Seconds since the epoch, not milliseconds.
            long ts = System.currentTimeMillis() / 1000L;
            byte[] nonceBytes = new byte[12];
            RANDOM.nextBytes(nonceBytes);
            // 12 random bytes encode to exactly 16 URL-safe characters with no padding.
            String nonce = Base64.encodeToString(nonceBytes, Base64.NO_WRAP | Base64.URL_SAFE);
            Mac mac = Mac.getInstance("HmacSHA256");
            // The HMAC key is the secret text followed by the salt, as UTF-8 bytes.
            mac.init(new SecretKeySpec((secret.getEncryptionSecret() + secret.getSalt())
                    .getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // The signed text is data, time and nonce joined by newlines; for example, data "x" at
            // time 100 gives "x\n100\n" followed by the nonce.
            byte[] sig = mac.doFinal((requestData + "\n" + ts + "\n" + nonce).getBytes(StandardCharsets.UTF_8));
            return new JSONObject().put("ts", ts).put("nonce", nonce)
                    .put("sig", Base64.encodeToString(sig, Base64.NO_WRAP)).toString();
        } catch (GeneralSecurityException | JSONException e) {
            Tracer.e(TAG, "Could not make the challenge", e);
            // Callers must handle null.
            return null;
        }
    }
}
