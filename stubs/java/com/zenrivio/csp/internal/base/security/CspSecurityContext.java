package com.zenrivio.csp.internal.base.security;

import android.util.Base64;

import com.zenrivio.csp.internal.constants.SecurityToken;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN for the CSP client library (not in the first commit, served by no registry). Signs requests to the cloud services for one app key: the headers name the app, the client,
 * the device and the time, and carry an HMAC-SHA256 (keyed with the app secret) over the method,
 * the body's SHA-256, the time, a nonce and the client id, so the service can check who sent what.
 */
public class CspSecurityContext {

    public static final String HEADER_APP_KEY = "x-csp-appkey";
    public static final String HEADER_CLIENT_ID = "x-csp-clientid";
    public static final String HEADER_DATE = "x-csp-date";
    public static final String HEADER_VALIDITY = "x-csp-validity";
    public static final String HEADER_NONCE = "x-csp-nonce";
    public static final String HEADER_SECURITY = "x-csp-security";
    public static final String HEADER_MACHINE = "x-csp-machine";
    public static final String HEADER_MACHINE_IP = "x-csp-machine-ip";
    public static final String HEADER_SIGNATURE = "x-csp-signature";

    private final String mAppKey;
    private final String mAppSecret;
    private final String mClientId;
    private final String mSecurityVersion;
    private final String mSecurityType;
    private final int mValiditySeconds;
    private final int mNonceLength;

    public CspSecurityContext(String appKey, String appSecret, String clientId, String securityVersion,
                              String securityType, int validitySeconds, int nonceLength) {
        mAppKey = appKey == null ? "" : appKey;
        mAppSecret = appSecret == null ? "" : appSecret;
        mClientId = clientId == null ? "" : clientId;
        mSecurityVersion = securityVersion;
        mSecurityType = securityType;
        mValiditySeconds = validitySeconds;
        mNonceLength = nonceLength;
    }

    /**
     * The headers that sign one request. With includeDeviceInfo the machine's name and address are
     * sent (and signed) too; extra, when not empty, is signed as well.
     */
    public List<SecurityToken> getTokens(String method, String body, String date, String machineName,
                                         String machineIp, boolean includeDeviceInfo, String extra) {
        String nonce = nonce();
        StringBuilder toSign = new StringBuilder()
                .append(method).append('\n')
                .append(sha256Hex(body == null ? "" : body)).append('\n')
                .append(date).append('\n')
                .append(nonce).append('\n')
                .append(mClientId);
        List<SecurityToken> tokens = new ArrayList<>();
        tokens.add(new SecurityToken(HEADER_APP_KEY, mAppKey));
        tokens.add(new SecurityToken(HEADER_CLIENT_ID, mClientId));
        tokens.add(new SecurityToken(HEADER_DATE, date));
        tokens.add(new SecurityToken(HEADER_VALIDITY, String.valueOf(mValiditySeconds)));
        tokens.add(new SecurityToken(HEADER_NONCE, nonce));
        tokens.add(new SecurityToken(HEADER_SECURITY, mSecurityVersion + ";" + mSecurityType));
        if (includeDeviceInfo) {
            tokens.add(new SecurityToken(HEADER_MACHINE, machineName));
            tokens.add(new SecurityToken(HEADER_MACHINE_IP, machineIp));
            toSign.append('\n').append(machineName).append('\n').append(machineIp);
        }
        if (extra != null && !extra.isEmpty()) {
            toSign.append('\n').append(extra);
        }
        tokens.add(new SecurityToken(HEADER_SIGNATURE, hmac(toSign.toString())));
        return tokens;
    }

    private String nonce() {
        SecureRandom random = new SecureRandom();
        StringBuilder nonce = new StringBuilder(mNonceLength);
        for (int i = 0; i < mNonceLength; i++) {
            nonce.append((char) ('0' + random.nextInt(10)));
        }
        return nonce.toString();
    }

    private String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] key = mAppSecret.isEmpty() ? new byte[1] : mAppSecret.getBytes(StandardCharsets.UTF_8);
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
