/*
 * Reads a CSP policy string as JSON and pushes each SMS OTP key it contains into the
 * OTPStateManager singleton through its setter, in a fixed order. Absent keys leave stored values
 * untouched, and a null or empty policy does nothing.
 */
package com.zenrivio.sms_otp.configuration;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.sms_otp.manager.OTPStateManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the SMS OTP settings of the CSP policy to OTPStateManager. The policy is a JSON object;
 * each setting it holds replaces the stored one, the others stay: OTP_FEATURE (on/off),
 * OTP_FEATURESETS (comma list of feature sets that ask for OTP), OTP_RETRY_COUNT (resends),
 * OTP_BLOCKED_USER_FEATURE (on/off), OTP_BLOCK_INTERVAL (minutes), OTP_RETRY_AFTER_INTERVAL
 * (seconds).
 */
public class CspSmsOtpConfig {

    private static final String TAG = CspSmsOtpConfig.class.getSimpleName();

    public static void parseJSON(Context context, String policy) {
        if (TextUtils.isEmpty(policy)) {
            return;
        }
        try {
            // org.json coerces: getBoolean accepts true/false or "true"/"false", and getInt
            // accepts numbers and numeric strings, dropping any fraction.
            JSONObject json = new JSONObject(policy);
            OTPStateManager otp = OTPStateManager.getInstance(context);
            if (json.has("OTP_FEATURE")) {
                otp.setOtpFeatureEnabled(json.getBoolean("OTP_FEATURE"));
            }
            if (json.has("OTP_FEATURESETS")) {
                otp.setOTPFeaturesets(json.getString("OTP_FEATURESETS"));
            }
            if (json.has("OTP_RETRY_COUNT")) {
                otp.setOtpRetryCount(json.getInt("OTP_RETRY_COUNT"));
            }
            if (json.has("OTP_BLOCKED_USER_FEATURE")) {
                otp.setOtpBlockedUserFeatureEnabled(json.getBoolean("OTP_BLOCKED_USER_FEATURE"));
            }
            if (json.has("OTP_BLOCK_INTERVAL")) {
                otp.setOtpBlockedUserInterval(json.getInt("OTP_BLOCK_INTERVAL"));
            }
            if (json.has("OTP_RETRY_AFTER_INTERVAL")) {
                otp.setOtpRetryAfterInterval(json.getInt("OTP_RETRY_AFTER_INTERVAL"));
            }
        } catch (JSONException e) {
            // A value of the wrong type throws midway, so settings before it are already applied
            // and the ones after it are skipped; e.g. {"OTP_FEATURE":true,"OTP_RETRY_COUNT":"x"}
            // sets the feature and nothing else.
            Tracer.e(TAG, "The CSP policy is not JSON", e);
        }
    }
}
