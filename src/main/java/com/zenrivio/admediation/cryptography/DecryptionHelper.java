/*
 * Rebuilds a secret string from three byte-array pieces. The pieces are concatenated, read as
 * UTF-8 text and Base64-decoded. The result is then XORed against XOR_KEY, read back as UTF-8 and
 * passed through a per-character substitution. decyptedSecrets is the only public entry point,
 * runs these steps in that order and keeps no mutable state.
 */
package com.zenrivio.admediation.cryptography;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class DecryptionHelper {
    private static final String CLASS_NAME = "com.zenrivio.admediation.cryptography.DecryptionHelper";
    
    
    // xor key variable with encrypted key saved
    private static final byte[] XOR_KEY = new byte[] {
    };

    // translate alphabets after decrypting the payload
    private static String translateAlphabet(String inputValue){
        // A null input gives null.
        if(null == inputValue){
            return null;
        }
        String translatedString = "";
        String charset = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz.-";
        char[] inputCharset = "".toCharArray();
        
        char[] translatedCh = new char[inputValue.length()];
        for (int i = 0; i < inputValue.length(); i++) {
            // Each input character is looked up in inputCharset and replaced by the character at
            // the same index in charset, so the output has the input's length.
            translatedCh[i] = charset.charAt(new String(inputCharset).indexOf(inputValue.charAt(i)));
        }
        
        translatedString = new String(translatedCh);
        
        return translatedString;
        
    }

    // xor the key
    private static byte[] xorBytes(byte[] input, int inputLength) {

        int len = XOR_KEY.length;
        int isLength = inputLength;

        // The output is sized to the whole input, but only the first inputLength bytes are
        // written, so any others stay zero.
        byte[] output = new byte[input.length];

        int i = 0;
        int j = 0;

        while (i < isLength) {
            if (j >= len) {
                j = 0;
            }

            output[i] = (byte) (input[i] ^ XOR_KEY[j]);

            i += 1;
            // The key index moves by three and wraps to zero once it reaches the key length. With
            // a 7-byte key the indices used are 0, 3, 6, 0, 3, and so on.
            j += 3;
        }

        return output;
    }

    public static String decyptedSecrets(byte[] secret1, byte[] secret2, byte[] secret3)
            throws UnsupportedEncodingException {

        // Any null piece yields null, which leaves decodedKey null when this happens in the
        // constructor.
        if (secret1 == null || secret2 == null || secret3 == null) {
            return null;
        }

        ByteArrayOutputStream initialKeyOutputStream = new ByteArrayOutputStream();
        boolean failureOccurred = false;
        try {
            initialKeyOutputStream.write(secret1);
            initialKeyOutputStream.write(secret2);
            initialKeyOutputStream.write(secret3);
        } catch (IOException e) {
            // OutputStream.write(byte[]) declares IOException. A failure here is reported as null,
            // like a null piece.
            failureOccurred = true;
        }
        
        if (failureOccurred) {
            return null;
        }
        
        byte[] initPayload = Base64.decode(new String(initialKeyOutputStream.toByteArray(),
                "UTF-8"), 3);
        
        // The whole decoded array is XORed, not a prefix.
        byte[] decryptedPayload = xorBytes(initPayload, initPayload.length);
        String intermediatePayload = new String(decryptedPayload, "UTF-8");
        
        return translateAlphabet(intermediatePayload);
    }
    
}
