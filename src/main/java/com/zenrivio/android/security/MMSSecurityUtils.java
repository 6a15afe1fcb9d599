/*
 * Creates or reuses a per-install random key kept in private shared preferences and wraps it in an
 * encryptor that stores strings as AES-CBC ciphertext in Base64 through AESEncryption. encode
 * throws on a crypto failure, while decode turns bad input into null.
 */
package com.zenrivio.android.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.zenrivio.android.encryption.AESEncryption;
import com.zenrivio.android.storage.StorageEncryptor;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

/**
 * Security helpers of the app.
 */
public final class MMSSecurityUtils {

    private static final String PREFS = "mms_security";
    private static final String KEY = "storage_key";

    private MMSSecurityUtils() {
    }

    /** The encryptor of the app's encrypted stores: AES under a key made once per install. */
    public static StorageEncryptor getMMSStorageEncryptor(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key;
        // The class lock makes the check-and-create atomic within the process, so two first
        // callers cannot write different keys.
        synchronized (MMSSecurityUtils.class) {
            key = prefs.getString(KEY, null);
            if (key == null) {
                // 32 random bytes give a 256-bit key, stored as Base64 without line breaks in 44
                // characters.
                byte[] raw = new byte[32];
                new SecureRandom().nextBytes(raw);
                key = Base64.encodeToString(raw, Base64.NO_WRAP);
                // commit writes synchronously, unlike apply, so the key is on disk before any data
                // is encrypted with it.
                prefs.edit().putString(KEY, key).commit();
            }
        }
        return new AesStorageEncryptor(key);
    }

    private static final class AesStorageEncryptor implements StorageEncryptor {
        private final String mKey;

        AesStorageEncryptor(String key) {
            mKey = key;
        }

        @Override
        public String encode(String plain) {
            if (plain == null) {
                return null;
            }
            try {
                return AESEncryption.CBCEncryptAndBase64Encode(plain.getBytes(StandardCharsets.UTF_8), mKey);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String decode(String encoded) {
            if (encoded == null) {
                return null;
            }
            try {
                return new String(AESEncryption.CBCBase64DecodeAndDecrypt(encoded, mKey), StandardCharsets.UTF_8);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                return null;
            }
        }
    }
}
