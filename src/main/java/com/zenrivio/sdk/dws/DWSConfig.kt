/*
 * Holds the DWS SDK's settings as mutable properties. Because connectionTimeoutInSeconds is
 * declared outside the constructor, equals, hashCode and copy ignore it, and a copy resets it to
 * 60.
 */
package com.zenrivio.sdk.dws

import com.zenrivio.sdk.dws.storage.DWSConfigurations

/**
 * The DWS SDK's configuration: the services' base URLs, the vault name, whether analytics are
 * sent, and the app's identity; connections time out after connectionTimeoutInSeconds.
 */
data class DWSConfig(
    var idsBaseUrl: String,
    var idsHistoryBaseUrl: String,
    var otpBaseUrl: String,
    var vaultBaseUrl: String,
    var vaultName: String,
    var analyticsEnabled: Boolean,
    var appConfigs: DWSConfigurations.AppConfigs
) {
    var connectionTimeoutInSeconds: Int = 60
}
