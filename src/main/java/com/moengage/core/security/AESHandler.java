/*
 * Encrypts and decrypts strings with AES in CBC mode, exchanging them as Base64 text whose decoded
 * bytes are a 16-byte IV followed by the ciphertext. encrypt draws a fresh random IV and puts it
 * in front through concatBytes; decrypt reverses this by reading the IV with ivFromBytes and
 * passing the remainder from stripIv to the cipher. Both log and return null when the key or text
 * is empty, and throw on cipher or decoding failures.
 */
package com.moengage.core.security;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.moengage.core.Logger;
import com.moengage.core.MoEUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AESHandler {
    /*
     * Decrypts encrypted text with AES using key and mode CBC followed by PKCS7Padding
     * @param key
     * @param encryptedText
     * @return Decrypted text
     */
    public static String decrypt(@NonNull String key, String encryptedText) throws Exception {
        // An empty key or text yields null rather than an exception, so callers must check the
        // result.
        if (MoEUtils.isEmptyString(key) || MoEUtils.isEmptyString(encryptedText)) {
            Logger.e("AESHandler decrypt() : key/text is null.");
            return null;
        }
        byte[] inputBytes = encryptedText.getBytes("UTF-8");
        // base64 decode the encrypted byte array
        inputBytes = Base64.decode(inputBytes, Base64.DEFAULT);
        // create a cipher instance
        Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // The key string's raw bytes become the AES key, so their length must be 16, 24 or 32 or
        // init throws.
        SecretKeySpec k = new SecretKeySpec(key.getBytes(), "AES");
        // The first 16 decoded bytes are the IV written by encrypt; input shorter than 16 bytes
        // makes the copy throw.
        IvParameterSpec iv = ivFromBytes(inputBytes);
        c.init(Cipher.DECRYPT_MODE, k, iv);
        // perform decryption
        return new String(c.doFinal(stripIv(inputBytes)));
    }

    /*
     * Encrypts text with AES using key and mode CBC followed by PKCS7Padding
     * @param key
     * @param text
     * @return Encrypted text
     */
    public static String encrypt(@NonNull String key, String text) throws Exception {
        if (MoEUtils.isEmptyString(key) || MoEUtils.isEmptyString(text)) {
            Logger.e("AESHandler encrypt() : key/text is null.");
            return null;
        }
        Cipher c = Cipher.getInstance("AES/CBC/PKCS7Padding");
        SecretKeySpec k = new SecretKeySpec(key.getBytes(), "AES");
        // A new random IV on every call means the same text and key give different output each
        // time.
        IvParameterSpec iv = generateIv();
        c.init(Cipher.ENCRYPT_MODE, k, iv);
        byte[] encryptedText = c.doFinal(text.getBytes("UTF-8"));
        // Example: a 5-byte text pads to one 16-byte block, and adding the 16-byte IV gives 32
        // bytes, which encode to 44 Base64 characters.
        encryptedText = concatBytes(encryptedText, iv.getIV());
        // return a base64 encoded encrypted byte array
        return Base64.encodeToString(encryptedText, Base64.DEFAULT);
    }

    /**
     * Returns buf followed by originalBytes, so the IV that encrypt passes second ends up first.
     */
    private static byte[] concatBytes(byte[] originalBytes, byte[] buf) {
        int l1 = buf.length;
        int l0 = originalBytes.length;
        byte[] dst = new byte[buf.length + originalBytes.length];
        System.arraycopy(buf, 0, dst, 0, l1);
        System.arraycopy(originalBytes, 0, dst, l1, l0);
        return dst;
    }

    private static IvParameterSpec generateIv() {
        final int AES_INITIALIZATION_VECTOR_LENGTH = 16;
        byte[] ivBytes = new byte[AES_INITIALIZATION_VECTOR_LENGTH];
        SecureRandom random = new SecureRandom();
        random.nextBytes(ivBytes);
        return new IvParameterSpec(ivBytes);
    }

    private static IvParameterSpec ivFromBytes(byte[] b) {
        final int AES_INITIALIZATION_VECTOR_LENGTH = 16;
        byte[] ivBytes = new byte[AES_INITIALIZATION_VECTOR_LENGTH];
        System.arraycopy(b, 0, ivBytes, 0, ivBytes.length);
        return new IvParameterSpec(ivBytes);
    }

    private static byte[] stripIv(byte[] b) {
        final int AES_INITIALIZATION_VECTOR_LENGTH = 16;
        // Keeps everything after the IV, which is the ciphertext for doFinal.
        byte[] strippedBytes = new byte[b.length-AES_INITIALIZATION_VECTOR_LENGTH];
        System.arraycopy(b, AES_INITIALIZATION_VECTOR_LENGTH, strippedBytes, 0, strippedBytes.length);
        return strippedBytes;
    }
}
