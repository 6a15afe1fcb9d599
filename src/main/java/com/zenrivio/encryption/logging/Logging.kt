/*
 * Sends the encryption module's debug and error lines through Tracer.
 */
package com.zenrivio.encryption.logging

import com.zenrivio.android.debug.Tracer

/**
 * Log lines of the encryption module, through the app's Tracer.
 */
object Logging {

    fun d(tag: String, msg: String) {
        Tracer.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        Tracer.e(tag, msg)
    }
}
