package com.android.mcafee.analytics

import com.zenrivio.android.analytics.common.CardAnalytics

/**
 * Every event here shares the "menu", "setting", "settings" and "screen" values; only the name and
 * its matching fifth-position value vary with sign-in and subscription state.
 */
object NSSettingsScreenAnalytics {

    /**
     * When settings screen loaded.
     * In signed out state.
     * In active subscription state.
     */
    fun postSignOutSettings() {
        // The fourth argument is null in every settings event, unlike the plan comparison event,
        // which passes "auto".
        CardAnalytics("settings_signed_out",
            "menu",
            "setting",
            null,
            "settings",
            "settings_signed_out",
            "settings",
            "screen").publish()
    }

    /**
     * When settings screen loaded.
     * In signed in state.
     * In active subscription state.
     */
    fun postSignInSettings() {
        CardAnalytics("settings_signed_in",
            "menu",
            "setting",
            null,
            "settings",
            "settings_signed_in",
            "settings",
            "screen").publish()
    }

    /**
     * When settings screen loaded.
     * In signed in state.
     * In expired subscription state.
     */
    fun postExpiredSignInSettings() {
        CardAnalytics("settings_expired_signed_in",
            "menu",
            "setting",
            null,
            "settings",
            "settings_expired_signed_in",
            "settings",
            "screen").publish()
    }

    /**
     * When settings screen loaded.
     * In signed out state.
     * In expired subscription state.
     */
    fun postExpiredSignOutSettings() {
        CardAnalytics("settings_expired_signed_out",
            "menu",
            "setting",
            null,
            "settings",
            "settings_expired_signed_out",
            "settings",
            "screen").publish()
    }

    /**
     * When settings screen loaded.
     * In signed out state.
     * In new user subscription state.
     */
    fun postNewSignOutSettings() {
        CardAnalytics("settings_new_signed_out",
            "menu",
            "setting",
            null,
            "settings",
            "settings_new_signed_out",
            "settings",
            "screen").publish()
    }

    /**
     * When settings screen loaded.
     * In signed in state.
     * In new user subscription state.
     */
    fun postNewSignInSettings() {
        CardAnalytics("settings_new_signed_in",
            "menu",
            "setting",
            null,
            "settings",
            "settings_new_signed_in",
            "settings",
            "screen").publish()
    }
}
