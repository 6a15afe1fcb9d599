/*
 * Declared from most detailed to most severe, so ordinal order follows severity.
 */
package com.zenrivio.mcanalytics.Logging

/**
 * The levels of the analytics library's log lines.
 */
enum class LoggingLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
