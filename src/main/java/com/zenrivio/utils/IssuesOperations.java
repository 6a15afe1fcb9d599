/*
 * One constant per card button; ordinals follow this declaration order.
 */
package com.zenrivio.utils;

/**
 * The buttons of a scan summary card.
 */
public enum IssuesOperations {
    Remove, Ignore, Keep, Trust, UnInstall, CheckApp, Disconnect, ITrustWiFi, Install, VPN
}
