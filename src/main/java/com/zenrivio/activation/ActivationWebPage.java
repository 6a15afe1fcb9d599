/*
 * Holds only static string constants in salt-and-secret pairs. Callers read them directly and pass
 * them to the encryption code; this class does no encryption itself.
 */
package com.zenrivio.activation;

/**
 * Key material of the activation web calls that this build and its cloud share: the secret and salt
 * that the phone number is encrypted with (SALT1, ENCRYPTION_SECRET3) and those of the request
 * challenge of the SMS OTP calls (PHONE_SALT_3, PHONE_ENCRYPTION_SECRET2).
 */
public final class ActivationWebPage {

    public static final String SALT1 = "ce2a0e4a86670235";
    public static final String ENCRYPTION_SECRET3 = "ybsfVomeNaknFbt7OMJja-QiTE_1ecQJ";
    public static final String PHONE_SALT_3 = "9cbfd41d2c452e8c";
    public static final String PHONE_ENCRYPTION_SECRET2 = "tLamZ0dFln0DNcxyKJRUDVJ_ffYF5k5i";

    /**
     * Private, so the class is never instantiated.
     */
    private ActivationWebPage() {
    }
}
