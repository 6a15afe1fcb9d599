/*
 * Turns text into its SHA-1 digest written as a lower-case hex string; the class has only static
 * members and cannot be instantiated.
 */
package com.zenrivio.android.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests of the legacy modules.
 */
public final class EncryptionManager {

    private EncryptionManager() {
    }

    /** The SHA-1 of the text's UTF-8 bytes, as lower-case hex. */
    public static String SHA1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from being sign-extended, so byte -1
                // prints as ff. The 20 digest bytes always become 40 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
