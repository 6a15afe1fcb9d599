/*
 * Answers user properties by name from StateManager; only user_registered is recognised, and any
 * other name, including null, gives false.
 */
package com.zenrivio.provider;

import android.content.Context;

import com.zenrivio.wsstorage.StateManager;

/**
 * Properties of the app's user, answered from the stored state.
 */
public final class User {

    private User() {
    }

    /** "user_registered": whether the program activated (registered) this install. */
    public static boolean getBoolean(Context context, String property) {
        if ("user_registered".equals(property)) {
            return StateManager.getInstance(context).isActivated();
        }
        return false;
    }
}
