/*
 * Holds one process-wide configuration, created by initialize() and read through getInstance().
 * Its Runtime reads the site advisor switch from storage on every call instead of caching it.
 */
package com.zenrivio.android.mmssuite;

import android.content.Context;

/**
 * The site advisor's run-time configuration: whether the user has the site advisor on (the
 * "user_sa_enabled" setting of the site advisor's store, on unless the user turned it off).
 */
public final class SARuntimeConfig {

    public static final String KEY_USER_SA_ENABLED = "user_sa_enabled";

    private static SARuntimeConfig sInstance;

    public final Runtime runtime;

    private SARuntimeConfig(Context context) {
        runtime = new Runtime(context.getApplicationContext());
    }

    /**
     * Later calls keep the first instance; before any call, getInstance() returns null.
     */
    public static synchronized void initialize(Context context) {
        if (sInstance == null) {
            sInstance = new SARuntimeConfig(context);
        }
    }

    public static synchronized SARuntimeConfig getInstance() {
        return sInstance;
    }

    /** Values read when asked, so a change of the setting applies at the next sync. */
    public static final class Runtime {
        private final Context mContext;

        Runtime(Context context) {
            mContext = context;
        }

        public boolean getIsUserSAEnabled() {
            // A missing key counts as enabled because of the true default.
            return SAStorageAgent.getSettings(mContext).getBoolean(KEY_USER_SA_ENABLED, true);
        }
    }
}
