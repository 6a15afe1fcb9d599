package com.moengage.core;

/**
 * Stand-in for the MoEngage analytics/messaging SDK (not served by any registry): string helper.
 */
public class MoEUtils {
    private MoEUtils() {
    }

    /** @return true for null, empty or blank text */
    public static boolean isEmptyString(String value) {
        return value == null || value.trim().isEmpty();
    }
}
