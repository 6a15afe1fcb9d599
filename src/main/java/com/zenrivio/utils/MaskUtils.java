/*
 * Static helpers that replace characters with '*' before display; null stays null.
 */
package com.zenrivio.utils;

/**
 * Hides most of a personal value before it is shown.
 */
public final class MaskUtils {

    private MaskUtils() {
    }

    /**
     * Keeps the first character of the name before the '@' and the whole domain, the rest of the
     * name becomes '*' ("jane@example.com" is "j***@example.com"). Text without a name and
     * domain is returned as it is.
     */
    public static String maskEmailAddress(String email) {
        if (email == null) {
            return null;
        }
        int at = email.indexOf('@');
        // No '@' (-1) or a leading '@' (0) returns the text unchanged.
        if (at < 1) {
            return email;
        }
        StringBuilder masked = new StringBuilder(email.length());
        masked.append(email.charAt(0));
        for (int i = 1; i < at; i++) {
            masked.append('*');
        }
        return masked.append(email.substring(at)).toString();
    }
}
