/*
 * Masks a text for debug output so that only its tail stays readable.
 */
package com.zenrivio.debug;

/**
 * Helpers for debug output.
 */
public final class DebugHelper {

    private DebugHelper() {
    }

    /**
     * The value with all but its last four characters replaced by '*', for logging personal data
     * (phone numbers, passwords); null stays "null".
     */
    public static String maskString(String value) {
        if (value == null) {
            return "null";
        }
        // Keeps at most four characters and never more than half the length, so "12345678" becomes
        // "****5678", "abc" becomes "**c" and an empty value stays empty.
        int keep = Math.min(4, value.length() / 2);
        StringBuilder masked = new StringBuilder(value.length());
        for (int i = 0; i < value.length() - keep; i++) {
            masked.append('*');
        }
        return masked.append(value.substring(value.length() - keep)).toString();
    }
}
