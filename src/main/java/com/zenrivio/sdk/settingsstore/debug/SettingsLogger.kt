/*
 * Routes Settings Store log calls to android.util.Log, gated by one process-wide switch that
 * starts off.
 */
package com.zenrivio.sdk.settingsstore.debug

import android.util.Log

/**
 * The Settings Store SDK's logger: debug, info and warning lines go to logcat while enabled; errors
 * always.
 */
object SettingsLogger : Logger {

    /**
     * Volatile so a switch made on one thread is seen by logging calls on others.
     */
    @Volatile
    private var enabled = false

    override fun enable(enable: Boolean) {
        enabled = enable
    }

    override fun isEnabled(): Boolean = enabled

    override fun d(tag: String, msg: String) {
        if (enabled) Log.d(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        if (enabled) Log.i(tag, msg)
    }

    override fun w(tag: String, msg: String) {
        if (enabled) Log.w(tag, msg)
    }

    override fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
