/*
 * Defines two constants with no fields or methods: QUICK_SCAN has ordinal 0 and DEEP_SCAN has
 * ordinal 1.
 */
package com.quavevex.suite.devicescan.stratergies;

/**
 * How much a device scan covers: the installed apps only (quick) or apps and files (deep).
 */
public enum ScanStratergies {
    QUICK_SCAN, DEEP_SCAN
}
