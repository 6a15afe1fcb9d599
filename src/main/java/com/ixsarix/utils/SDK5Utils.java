/*
 * Reads Google accounts through AccountManager.
 */
package com.ixsarix.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * Helpers for what the device's set-up holds.
 */
public final class SDK5Utils {

    private SDK5Utils() {
    }

    /**
     * The e-mail address of the device's first Google account, or "" when there is none (or the
     * app may not see the accounts).
     */
    public static String getSetupEmailAddress(Context context) {
        try {
            // "com.google" is the Google account type; with several accounts, the first in the
            // returned array wins.
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            return accounts.length > 0 ? accounts[0].name : "";
        } catch (SecurityException e) {
            // Thrown when the app lacks permission to read accounts, and treated like having none.
            return "";
        }
    }
}
