/*
 * Maps each level to a call: verbose goes straight to android.util.Log, and the other levels go
 * through McLog.
 */
package com.zenrivio.mcanalytics.internal.base.logging

import android.util.Log
import com.zenrivio.android.debug.McLog

/**
 * The analytics library's own log, written to the app's log.
 */
object AnalyticsLogging {
    fun v(tag: String, msg: String) {
        Log.v(tag, msg)
    }

    fun d(tag: String, msg: String) = McLog.d(tag, msg)

    fun i(tag: String, msg: String) = McLog.i(tag, msg)

    fun w(tag: String, msg: String) = McLog.w(tag, msg)

    fun e(tag: String, msg: String) = McLog.e(tag, msg)
}
