package com.moe.pushlibrary;

/**
 * Stand-in for the MoEngage analytics/messaging SDK (not served by any registry): app state
 * helper. The SDK's activity tracking is not part of this build, so the app counts as in the
 * foreground.
 */
public class MoEHelper {
    private MoEHelper() {
    }

    public static boolean isAppInBackground() {
        return false;
    }
}
