/*
 * Two key paths share one output layout. The first pair of methods turns any key text into a
 * 32-byte AES key by hashing, while encryptInput stretches a secret and salt with PBKDF2. Either
 * way a fresh IV is drawn for each call and placed in front, so the same plain text encrypts
 * differently each time and decryption needs no separate IV. Only the hashed-key form can be
 * decrypted here.
 */
package com.zenrivio.android.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS5 padding. The AES key is the SHA-256 of the given key text; the
 * Base64 form carries a random 16-byte IV ahead of the cipher text.
 */
public final class AESEncryption {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    private AESEncryption() {
    }

    public static String CBCEncryptAndBase64Encode(byte[] plain, String key) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        // A new IV for every message; decryption reads it back from the first 16 bytes.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain);
        // copyOf pads with zeros to the full length, then the cipher text overwrites from byte 16.
        // For example, 20 bytes of input pad to 32 bytes of cipher text, giving 48 bytes, which is
        // 64 Base64 characters.
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
        System.arraycopy(body, 0, out, IV_LENGTH, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static byte[] CBCBase64DecodeAndDecrypt(String data, String key) throws GeneralSecurityException {
        // DEFAULT decoding accepts line breaks, so both wrapped and NO_WRAP input decode.
        // Malformed Base64 throws IllegalArgumentException rather than GeneralSecurityException.
        byte[] in = Base64.decode(data, Base64.DEFAULT);
        // At least one byte must follow the IV. A body that is not whole 16-byte blocks, or that
        // fails the padding check, makes doFinal throw.
        if (in.length <= IV_LENGTH) {
            throw new GeneralSecurityException("data too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV is read in place from bytes 0–15 and the cipher text from offset 16, with no
        // copying.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, IV_LENGTH));
        return cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
    }

    /**
     * Encrypts the text with an AES key of keySize bits made from the secret and salt
     * (PBKDF2WithHmacSHA1, 1000 rounds); Base64 of a random IV followed by the cipher text, or null
     * when it can't be made.
     */
    public static String encryptInput(String text, String secret, String salt, int keySize) {
        try {
            // keySize must be 128, 192 or 256. Any other size fails at init and returns null, and
            // so does a null secret or salt, whose RuntimeException is caught below.
            PBEKeySpec spec = new PBEKeySpec(secret.toCharArray(), salt.getBytes(StandardCharsets.UTF_8), 1000, keySize);
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    private static SecretKeySpec secretKey(String key) throws GeneralSecurityException {
        // SHA-256 always gives 32 bytes, so every key text becomes an AES-256 key.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }
}
