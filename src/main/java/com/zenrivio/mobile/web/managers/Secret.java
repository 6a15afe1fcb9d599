/*
 * Immutable holder built only through the two static factories, which differ in how the secret
 * text is formed.
 */
package com.zenrivio.mobile.web.managers;

import android.content.Context;

/**
 * The secret, salt and key size that a web call's data is encrypted or signed with. The default
 * secret is the given one; a custom secret is bound to the path of the URL it is used for, so a
 * challenge made for one service does not pass for another.
 */
public class Secret {

    /**
     * Every Secret gets this key size, since neither factory takes another.
     */
    private static final int KEY_SIZE = 256;

    private final String encryptionSecret;
    private final String salt;
    private final int keySize;

    private Secret(String encryptionSecret, String salt, int keySize) {
        this.encryptionSecret = encryptionSecret;
        this.salt = salt;
        this.keySize = keySize;
    }

    /**
     * Uses the secret exactly as given.
     */
    public static Secret getDefaultSecret(Context context, String urlPath, String salt, String secret) {
        return new Secret(secret, salt, KEY_SIZE);
    }

    public static Secret getCustomSecret(Context context, String urlPath, String salt, String secret) {
        // Example: secret "abc" with path "/v1/items" becomes "abc/v1/items"; a null path leaves
        // the secret unchanged.
        return new Secret(secret + (urlPath == null ? "" : urlPath), salt, KEY_SIZE);
    }

    public String getEncryptionSecret() {
        return encryptionSecret;
    }

    public String getSalt() {
        return salt;
    }

    public int getKeySize() {
        return keySize;
    }
}
