/*
 * Holds one user's registration values exactly as given and provides static validators for
 * candidate PIN, e-mail and password strings. It also turns the values that are set into the JSON
 * fields of the registration request. The constructor does no checking, so callers must run the
 * validators before building a Credential. ToJson drops any null or empty value, and toString
 * reports only which of three values are present.
 */
package com.zenrivio.oobe;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's registration details for the silent (out-of-box) registration: e-mail, password,
 * phone number (MSISDN), PIN, and an activation code or serial key.
 */
public class Credential {

    private static final int PIN_LENGTH = 6;
    private static final int MIN_PASSWORD_LENGTH = 8;

    /**
     * Any of these may be null or empty; ToJson leaves such values out rather than sending blank
     * fields.
     */
    private final String mEmail;
    private final String mPassword;
    private final String mMsisdn;
    private final String mPin;
    private final String mActivationCode;
    private final String mSerialKey;

    public Credential(String email, String password, String msisdn, String pin, String activationCode,
                      String serialKey) {
        mEmail = email;
        mPassword = password;
        mMsisdn = msisdn;
        mPin = pin;
        mActivationCode = activationCode;
        mSerialKey = serialKey;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getMsisdn() {
        return mMsisdn;
    }

    public String getPin() {
        return mPin;
    }

    public String getActivationCode() {
        return mActivationCode;
    }

    public String getSerialKey() {
        return mSerialKey;
    }

    /** A PIN is exactly six digits. */
    public static boolean isValidPIN(String pin) {
        // Example: "123456" passes; "12345" fails on length and "12a456" fails the digit check;
        // null is rejected before length() is called.
        return pin != null && pin.length() == PIN_LENGTH && TextUtils.isDigitsOnly(pin);
    }

    public static boolean isValidEmailAddress(String email) {
        // TextUtils.isEmpty catches null first, since the regex matcher would throw on a null
        // input.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A password has at least eight characters, with a letter and a digit among them. */
    public static boolean isValidPassword(String password) {
        // Only ASCII letters count as the letter. Example: "abcd1234" passes; "abcdefgh" has no
        // digit and "abc123" is under eight characters.
        return password != null && password.length() >= MIN_PASSWORD_LENGTH
                && password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*");
    }

    /** The registration request's fields (the values that are set). */
    public JSONObject ToJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            putIfSet(json, "EMAIL", mEmail);
            putIfSet(json, "PASSWORD", mPassword);
            putIfSet(json, "PHONE_NUMBER", mMsisdn);
            putIfSet(json, "PIN", mPin);
            putIfSet(json, "ACTIVATION_CODE", mActivationCode);
            putIfSet(json, "SERIAL_KEY", mSerialKey);
        } catch (JSONException e) {
            // only for a non-finite number, which these strings never are
        }
        return json;
    }

    private static void putIfSet(JSONObject json, String key, String value) throws JSONException {
        // isEmpty covers both null and "", so an unset value adds no key at all.
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }

    @Override
    public String toString() {
        // Shows only whether e-mail, MSISDN and activation code are set; no actual value appears,
        // and password, PIN and serial key are not mentioned.
        return "Credential{email set=" + !TextUtils.isEmpty(mEmail) + ", msisdn set=" + !TextUtils.isEmpty(mMsisdn)
                + ", activation code set=" + !TextUtils.isEmpty(mActivationCode) + "}";
    }
}
