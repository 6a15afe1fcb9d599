/*
 * Supplies two URL strings that implementations resolve from configuration.
 */
package com.android.mcafee.tmobile.providers

interface ConfigProvider {
    val tmoCheckEntitlementUrl: String
    val tmoUrl: String
}
