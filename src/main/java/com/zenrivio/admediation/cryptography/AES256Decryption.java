/*
 * Decrypts Base64-encoded AES/CBC/PKCS5Padding strings with a key and an IV that are each rebuilt
 * from three byte-array pieces by DecryptionHelper. The constructor creates the cipher and derives
 * the key string once from the init pieces. Each decrypt call derives the IV string from the
 * runtime pieces and passes both strings to decryptPayload. decryptPayload copies their UTF-8
 * bytes into fixed 32-byte and 16-byte buffers and reinitialises the shared cipher before decoding
 * and decrypting. Checked cryptographic failures reach the caller as InitializationException.
 */
package com.zenrivio.admediation.cryptography;

import android.util.Base64;

import com.elmetor.analytics.framework.exception.InitializationException;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES256Decryption implements IDecryption {
    // Initialize variables with secrets
    // init
    private byte[] initSecret1 = new byte[] {
    };
    private byte[] initSecret2 = new byte[] {
    };
    private byte[] initSecret3 = new byte[] {
    };
    // run-time
    private byte[] runtimeSecret1 = new byte[] {
    };
    private byte[] runtimeSecret2 = new byte[] {
    };
    private byte[] runtimeSecret3 = new byte[] {
    };

    /**
     * The AES/CBC cipher used for decryption.
     */
    Cipher cipher;

    /**
     * Buffers for the key and the initialization vector.
     */
    byte[] keyBytes, ivBytes;
    
    /**
     * Set once in the constructor. It stays null if DecryptionHelper returns null, and then
     * decrypt returns null for every input.
     */
    private String decodedKey = null;

    /**
     * @throws InitializationException initialisation Exception.
     */
    public AES256Decryption() throws InitializationException {
        try {
            // The transformation is fixed, so a platform lacking AES/CBC or PKCS5 padding fails
            // here in the constructor through either catch.
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            throw new InitializationException("The Config supplied cannot be parsed.");
        } catch (NoSuchPaddingException e) {
            throw new InitializationException("The Config supplied cannot be parsed.");
        }

        // A 32-byte key selects AES-256, and 16 bytes is the AES block size that a CBC IV must
        // have. Every decryptPayload call reuses these two buffers.
        keyBytes = new byte[32];
        ivBytes = new byte[16];
        
        try {
            // Derived once so that every later decrypt call uses the same key string.
            decodedKey = DecryptionHelper.decyptedSecrets(initSecret1, initSecret2, initSecret3);
        } catch (UnsupportedEncodingException e) {
            throw new InitializationException("The Key supplied cannot be parsed.");
        }

    }

    /**
     * @param value
     *            the value to decrypt.
     * @return the decrypted data.
     * @throws InitializationException 
     */
    @Override
    public String decrypt(String value) throws InitializationException {       
        try {
            // A null value or a missing key gives null instead of an exception.
            if(value != null && decodedKey != null) {
                // The IV string is rebuilt from the runtime pieces on every call rather than being
                // cached like the key.
                return decryptPayload(value, decodedKey, DecryptionHelper.decyptedSecrets(
                        runtimeSecret1, runtimeSecret2, runtimeSecret3));        
            } else {
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            // All five checked failures map to the same message, so a caller cannot tell them
            // apart.
            throw new InitializationException("The Config supplied cannot be parsed.");
        } catch (InvalidKeyException e) {
            throw new InitializationException("The Config supplied cannot be parsed.");
        } catch (InvalidAlgorithmParameterException e) {
            throw new InitializationException("The Config supplied cannot be parsed.");
        } catch (IllegalBlockSizeException e) {
            throw new InitializationException("The Config supplied cannot be parsed.");
        } catch (BadPaddingException e) {
            throw new InitializationException("The Config supplied cannot be parsed.");
        }
    }

    /**
     * @param payload
     *            the encrypted payload.
     * @param KEY_STRING
     *            the decryption key.
     * @param IV_STRING
     *            the initial vector.
     * @return the decrypted data.
     * @throws UnsupportedEncodingException
     *             unsupported encoding.
     * @throws InvalidKeyException
     *             invalid key.
     * @throws InvalidAlgorithmParameterException
     *             invalid algorithm parameter.
     * @throws IllegalBlockSizeException
     *             illegal block size.
     * @throws BadPaddingException
     *             bad padding.
     */
    private String decryptPayload(String payload, String KEY_STRING, String IV_STRING)
            throws UnsupportedEncodingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {

        int KEY_STRING_length = KEY_STRING.getBytes("UTF-8").length;
        // Key bytes beyond 32 are dropped, so a 40-byte UTF-8 key uses its first 32. A 20-byte key
        // fills positions 0 to 19, and the rest of the buffer keeps its previous contents, which
        // are zero on the first call.
        int keyLength = KEY_STRING.getBytes("UTF-8").length > keyBytes.length ? keyBytes.length
                : KEY_STRING_length;

        int IV_STRING_length = IV_STRING.getBytes("UTF-8").length;
        // The IV is clamped the same way to 16 bytes.
        int ivLength = IV_STRING.getBytes("UTF-8").length > ivBytes.length ? ivBytes.length
                : IV_STRING_length;

        System.arraycopy(KEY_STRING.getBytes("UTF-8"), 0, keyBytes, 0, keyLength);

        System.arraycopy(IV_STRING.getBytes("UTF-8"), 0, ivBytes, 0, ivLength);

        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

        // Reinitialising on each call resets the CBC chaining state, so one decryption does not
        // carry state into the next.
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

        String decryptedData = "";

        try {
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which becomes
            // an empty result. Padding and block-size errors from doFinal still propagate to
            // decrypt.
            byte[] decodeValue = Base64.decode(payload.getBytes("UTF-8"), Base64.DEFAULT);
            byte[] decrypted = cipher.doFinal(decodeValue);
            decryptedData = new String(decrypted, "UTF-8");
        } catch (IllegalArgumentException e) {
            decryptedData = "";
        }

        return decryptedData;
    }
}
