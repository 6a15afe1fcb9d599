/*
 * Receives each log line with its level, tag and message text.
 */
package com.zenrivio.mcanalytics.Logging

/**
 * Set by the host app (McPPLogger.setLogger) to receive the analytics library's log lines.
 */
interface McLogBroadcaster {
    fun getLog(level: LoggingLevel, tag: String, msg: String)
}
