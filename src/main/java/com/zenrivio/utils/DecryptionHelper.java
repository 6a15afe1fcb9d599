/*
 * Recovers a string from three byte arrays. It joins them, reads the result as UTF-8 Base64 text,
 * decodes it, XORs the bytes with a fixed key and maps each character through a substitution
 * alphabet. A null part gives null.
 */
package com.zenrivio.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class DecryptionHelper {

	private static final byte[] xorKey = { 	0x00, 0x00, 0x00,
											0x00, 0x00, 0x00,
											0x00, 0x00, 0x00,
											0x00, 0x00, 0x00,
											0x00, 0x00, 0x00,
											0x00, 0x00, 0x00,
											0x00, 0x00, 0x00,
											0x00, 0x00, 0x00,
											0x00, 0x00, 0x00,
											0x00, 0x00, 0x00, 0x00, 0x00 };

	// maps each character of the cipher alphabet back to the plain alphabet
	private static String substituteAlphabet(String encoded) {
		if (encoded == null)
			return null;
		
		String plainAlphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvwxyz.-";
		String cipherAlphabet = "jQa9lAb8ZWmS7XcEnDoCy6RzdFpVqT5eGrBu.Y4fHsNtU3Jv2iMgI1KhO0kLxPw-";
		
		char[] decodedChars = new char[encoded.length()];
		for (int i = 0; i < encoded.length(); ++i) {
			// A character missing from cipherAlphabet gives index -1, and charAt(-1) throws
			// StringIndexOutOfBoundsException.
			int index = cipherAlphabet.indexOf(encoded.charAt(i));
			decodedChars[i] = plainAlphabet.charAt(index);
		}
		return new String(decodedChars);
	}

	// XORs the first length bytes, stepping through the key three bytes at a time
	private static byte[] xorWithKey(byte[] data, int length) {
		int keyLength = xorKey.length;
		// The result has data's full size; bytes at or past length stay 0.
		byte[] result = new byte[data.length];
		// The index moves by 3 and resets once it reaches the key length. With 32 key bytes, only
		// positions 0, 3, ..., 30 are used, so the pattern repeats every 11 bytes.
		for (int i = 0, keyIndex = 0; i < length; i++) {
			if (keyIndex >= keyLength)
				keyIndex = 0;
			result[i] = (byte) (data[i] ^ xorKey[keyIndex]);
			keyIndex += 3;
		}
		return result;
	}

	public static String decyptedSecrets(byte[] part1, byte[] part2,
			byte[] part3) throws UnsupportedEncodingException {
		if (part1 == null || part2 == null || part3 == null) {
			return null;
		} 
		
		boolean streamError = true;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		try {
			stream.write(part1);
			stream.write(part2);
			stream.write(part3);
			streamError = false;
		} catch (IOException ex) {
			// An IOException leaves streamError true, and the method then returns null.
			;   // do nothing
		}

		if (streamError) {
			return null;
		}

		String ret_val = null;
		
		byte[] dataBytes  = stream.toByteArray();
	    String  encodedKey = new String(dataBytes, "UTF-8");

		byte[] orig = Base64.decode(encodedKey, 3);
		byte[] buffer = xorWithKey(orig, orig.length);
		ret_val = substituteAlphabet(new String(buffer, "UTF-8"));

		return ret_val;
	}

}
