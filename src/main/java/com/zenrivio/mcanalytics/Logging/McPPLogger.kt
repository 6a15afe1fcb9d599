package com.zenrivio.mcanalytics.Logging

import com.zenrivio.mcanalytics.internal.base.logging.AnalyticsLogging

/**
 * McPPLogger :
 * This class serves as an implementation part of the Logger and is responsible for the logging to
 * be done by the Consumer.
 */

internal object McPPLogger {

    /**
     * Held outside the object so the host app can receive every line. Null means lines only go to
     * the internal log.
     */
    private var logger: McLogBroadcaster? = null

    private val analyticsVersion get() = "2.0.113"

    /**
     * Synchronized so that swapping the broadcaster from another thread is seen as one complete
     * assignment.
     */
    @Synchronized
    @JvmStatic
    fun setLogger(logger: McLogBroadcaster?) {
        this.logger = logger
    }

    fun writeLog(loggingType: LoggingLevel, msg: String) {
        // The registered broadcaster gets the message first, under the same versioned tag, before
        // the internal log writes it.
        logger?.getLog(loggingType, "McAnalytics-$analyticsVersion", msg)

        // Any level not listed here is still passed to the broadcaster above but is not written to
        // the internal log.
        when (loggingType) {
            LoggingLevel.VERBOSE -> AnalyticsLogging.v("McAnalytics-$analyticsVersion", msg)
            LoggingLevel.DEBUG -> AnalyticsLogging.d("McAnalytics-$analyticsVersion", msg)
            LoggingLevel.INFO -> AnalyticsLogging.i("McAnalytics-$analyticsVersion", msg)
            LoggingLevel.WARNING -> AnalyticsLogging.w("McAnalytics-$analyticsVersion", msg)
            LoggingLevel.ERROR -> AnalyticsLogging.e("McAnalytics-$analyticsVersion", msg)
            else -> {}
        }
    }
}
