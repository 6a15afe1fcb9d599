/*
 * Keeps one instance for the application context, created and handed out through getInstance.
 */
package com.ixsarix.dataStorage;

import android.content.Context;

import com.zenrivio.wsstorage.StateManager;

/**
 * The app-side view of the stored state (purchase, subscription and Wi-Fi policies); it shares the
 * policy store with every other StateManager.
 */
public class PolicyManager extends StateManager {

    private static PolicyManager sInstance;

    public static synchronized PolicyManager getInstance(Context context) {
        // The base singleton is set up first, before this subclass instance is made.
        StateManager.getInstance(context);
        Context app = context.getApplicationContext();
        // A new instance replaces the old one when the application context differs from the stored
        // one.
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new PolicyManager();
            sInstance.setContext(app);
        }
        return sInstance;
    }
}
