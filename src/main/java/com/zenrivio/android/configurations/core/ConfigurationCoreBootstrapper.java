/*
 * Keeps process-wide references to the application context and the two managers built from it.
 * initialize makes them under a lock, and the volatile fields let the getters read them without
 * one.
 */
package com.zenrivio.android.configurations.core;

import android.content.Context;

import com.zenrivio.android.configurations.core.managers.McafeeConfigurationManager;
import com.zenrivio.android.configurations.core.managers.PreferenceManager;

/**
 * Holds the configuration core of the ad mediation: its configuration manager and preference store,
 * set up once with the application context (MonetizationEngine.initMonetizationEngine). Before that
 * the getters return null.
 */
public final class ConfigurationCoreBootstrapper {

    private static volatile Context sApplicationContext;
    private static volatile McafeeConfigurationManager sConfigurationManager;
    private static volatile PreferenceManager sPreferenceManager;

    private ConfigurationCoreBootstrapper() {
    }

    public static synchronized void initialize(Context context) {
        // Prefers the application context so the managers outlive any Activity passed in, and
        // falls back to the given context when it has none.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A repeat call with the same application context keeps the existing managers; a different
        // context replaces all three.
        if (sApplicationContext == appContext) {
            return;
        }
        sApplicationContext = appContext;
        sPreferenceManager = new PreferenceManager(appContext);
        sConfigurationManager = new McafeeConfigurationManager(appContext);
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static McafeeConfigurationManager getMcafeeConfigurationManager() {
        return sConfigurationManager;
    }

    public static PreferenceManager getPreferenceManager() {
        return sPreferenceManager;
    }
}
