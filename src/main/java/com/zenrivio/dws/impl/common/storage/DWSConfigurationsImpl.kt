/*
 * Holds one process-wide DWSConfigurations built around a DWSConfig, and its properties read and
 * write straight through to that config object. createAndGetInstance must run before
 * getInstanceOnly, because getInstanceOnly dereferences the stored instance with !! and throws if
 * none exists.
 */
package com.zenrivio.dws.impl.common.storage

import com.zenrivio.sdk.dws.DWSConfig
import com.zenrivio.sdk.dws.storage.DWSConfigurations

class DWSConfigurationsImpl(private val config: DWSConfig) :
    DWSConfigurations {

    companion object {
        /**
         * Shared by all callers; it is set on the first createAndGetInstance call and cleared only
         * by resetOnlyForTesting.
         */
        private var instance: DWSConfigurations? = null

        @Synchronized
        fun createAndGetInstance(dwsConfig: DWSConfig): DWSConfigurations {
            // Later calls return the first instance and ignore their dwsConfig argument, so the
            // config passed first wins.
            return instance ?: DWSConfigurationsImpl(dwsConfig).also { instance = it }
        }
        fun getInstanceOnly(): DWSConfigurations {
            // Throws NullPointerException if createAndGetInstance has not yet been called, or has
            // not been called again since a reset.
            return instance!!
        }

        // Intended only for tests so that singletons can be reset.
        internal fun resetOnlyForTesting() {
            instance = null
        }
    }

    val mConfig: DWSConfig
        get() {
            return config
        }

    /**
     * Each setter changes the wrapped DWSConfig itself, so any other holder of that same config
     * object sees the new value.
     */
    override var idsBaseUrl: String
        get() = config.idsBaseUrl
        set(value) {
            config.idsBaseUrl = value
        }

    override var idsHistoryBaseUrl: String
        get() = config.idsHistoryBaseUrl
        set(value) {
            config.idsHistoryBaseUrl = value
        }
    override var vaultBaseUrl: String
        get() = config.vaultBaseUrl
        set(value) {
            config.vaultBaseUrl = value
        }
    override var otpBaseUrl: String
        get() = config.otpBaseUrl
        set(value) {
            config.otpBaseUrl = value
        }
    override var vaultName: String
        get() = config.vaultName
        set(value) {
            config.vaultName = value
        }
    override var connectionTimeoutInSeconds: Int
        get() = config.connectionTimeoutInSeconds
        set(value) {
            config.connectionTimeoutInSeconds = value
        }
    override var analyticsEnabled: Boolean
        get() = config.analyticsEnabled
        set(value) {
            config.analyticsEnabled = value
        }
    override var appConfigs: DWSConfigurations.AppConfigs
        get() = config.appConfigs
        set(value) {
            config.appConfigs = value
        }
}
