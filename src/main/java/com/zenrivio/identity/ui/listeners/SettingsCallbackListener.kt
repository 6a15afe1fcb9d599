package com.zenrivio.identity.ui.listeners

import com.zenrivio.sdk.settingsstore.Settings
import com.zenrivio.sdk.settingsstore.SettingsService

/**
 * This interface provides callbacks for settings request.
 *
 */
interface SettingsCallbackListener {
    /**
     * Callback to indicate the request is been carried out.
     */
    fun onProgress()

    /**
     * Callback returns settings success response on success.
     *
     * @param settings Settings object containing requested settings.
     */
    fun onSuccess(settings: Settings?)

    /**
     * Callback returns update settings success response on success.
     */
    fun onSuccess()

    /**
     * Callback returns failure response on failure.
     *
     */
    fun onFailure(error: SettingsService.SettingsStoreError)

    /**
     * Callback returns failure in getting settings
     *
     */
    fun onGetSettingFailure( error : SettingsService.SettingsStoreError)
}
