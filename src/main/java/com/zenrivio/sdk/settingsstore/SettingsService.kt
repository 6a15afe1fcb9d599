package com.zenrivio.sdk.settingsstore

import com.zenrivio.sdk.settingsstore.auth.AccessTokenProvider
import com.zenrivio.sdk.settingsstore.storage.SettingsStoreConfiguration

/**
 * Operations report through listeners instead of return values, with success and failure delivered
 * as separate callbacks.
 */
interface SettingsService {

    interface BaseSettingsListener {

        fun onProgress()

        fun onFailure(error: SettingsStoreError)
    }

    interface SettingsChangeListener : BaseSettingsListener {

        fun onSuccess()
    }

    interface GetSettingsListener : BaseSettingsListener {

        /**
         * The settings argument may be null, so handle it even when the call succeeds.
         */
        fun onSuccess(settings: Settings?)
    }

    interface GetSettingListener : BaseSettingsListener {

        /**
         * The setting argument may be null even on success.
         */
        fun onSuccess(setting: Setting?)
    }

    /**
     * The name this service is registered and looked up under.
     */
    companion object {
        const val NAME = "settingsstore_service"
    }

    /** Check service initialized */
    fun isInitialized(): Boolean

    /** Check service enabled */
    fun isEnabled(): Boolean

    /** Get service configurations */
    fun getConfiguration(): SettingsStoreConfiguration

    /**
     * Takes the configuration and the token provider used for later requests.
     */
    fun initialize(
        sdkConfig: SettingsStoreConfig,
        accessTokenProvider: AccessTokenProvider
    )

    /**
     * Asynchronous request
     *
     * To get all settings
     *
     * @param request SettingsRequest         Request object
     * @param listener GetSettingsListener    Listener to receive callbacks
     */
    fun getSettings(
        request: SettingsRequest,
        listener: GetSettingsListener
    )

    /**
     * Asynchronous request
     *
     * To add / update settings
     *
     * @param request SettingsRequest         Request object
     * @param settings Settings               Settings to be added / updated
     * @param listener SettingsChangeListener Listener to receive callbacks
     */
    fun addSettings(
        request: SettingsRequest,
        settings: Settings,
        listener: SettingsChangeListener
    )

    fun deleteSettings(
        request: SettingsRequest,
        listener: SettingsChangeListener
    )

    fun deleteSetting(
        request: SettingsRequest,
        settingName: String,
        listener: SettingsChangeListener
    )

    fun enable()
    fun disable()

    /**
     * With no arguments, the error is ERROR_OTHER carrying ERROR_UNKNOWN and has no message.
     */
    data class SettingsStoreError(
        val error: ERROR = ERROR_OTHER(ERROR_UNKNOWN),
        val errorMsg: String? = null
    ) {

        companion object {
            /**
             * A sentinel value meaning no specific code was available.
             */
            const val ERROR_UNKNOWN = -1
        }
    }
}
