package com.zenrivio.android.storage;

/**
 * Turns stored text into its encrypted form and back.
 */
public interface StorageEncryptor {

    String encode(String plain);

    /** The plain text, or null when the text was not made by {@link #encode(String)}. */
    String decode(String encoded);
}
