/*
 * Sends add, delete and fetch requests for a feature's named settings to a remote settings store
 * through Retrofit, at account, device or member level. Callers must initialize first: that builds
 * the shared configuration singleton and stores the access token provider. After that, every
 * public operation checks initialization and the enabled flag, and throws IllegalAccessException
 * if either check fails. Each operation calls onProgress, builds a level-specific Call, and sends
 * a bad-request error when no call can be built. Otherwise it enqueues the call, and the callback
 * maps 204 (writes) or 200 (reads) to success and anything else, including transport failures, to
 * the listener's error path.
 */
package com.zenrivio.settingsstore.impl

import android.content.Context

import com.zenrivio.android.framework.GenericDelegable
import com.zenrivio.sdk.settingsstore.ERROR_BAD_REQUEST
import com.zenrivio.sdk.settingsstore.Setting
import com.zenrivio.sdk.settingsstore.Settings
import com.zenrivio.sdk.settingsstore.SettingsLevel
import com.zenrivio.sdk.settingsstore.SettingsRequest
import com.zenrivio.sdk.settingsstore.SettingsService
import com.zenrivio.sdk.settingsstore.SettingsService.SettingsStoreError
import com.zenrivio.sdk.settingsstore.SettingsStoreConfig
import com.zenrivio.sdk.settingsstore.auth.AccessTokenProvider
import com.zenrivio.sdk.settingsstore.debug.SettingsLogger
import com.zenrivio.sdk.settingsstore.storage.SettingsStoreConfiguration
import com.zenrivio.settingsstore.impl.cloudservices.SettingModel
import com.zenrivio.settingsstore.impl.cloudservices.SettingsModel
import com.zenrivio.settingsstore.impl.cloudservices.SettingsStoreAccountLevelApi
import com.zenrivio.settingsstore.impl.cloudservices.SettingsStoreApiFactory
import com.zenrivio.settingsstore.impl.cloudservices.SettingsStoreDeviceLevelApi
import com.zenrivio.settingsstore.impl.cloudservices.SettingsStoreMemberLevelApi
import com.zenrivio.settingsstore.impl.storage.ModuleConfigProvider
import com.zenrivio.settingsstore.impl.storage.SettingsStoreConfigurationImpl
import com.zenrivio.settingsstore.impl.utils.SettingsUtil

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adapts the SettingsService contract onto the base delegable's initialization state. All requests
 * go through the private create*Call helpers, which pick the endpoint by SettingsLevel and read
 * the base URL and app id from the configuration singleton.
 */
class SettingsServiceImpl(context: Context) : GenericDelegable(context), SettingsService {

    /**
     * Stores the provider ahead of time so that the no-argument initialize() can find it. Without
     * this, that overload throws IllegalArgumentException.
     */
    constructor(context: Context, accessTokenProvider: AccessTokenProvider) : this(context) {
        this.accessTokenProvider = accessTokenProvider
    }

    override fun getName() = "settingsstore_service"

    /**
     * In-memory switch, true by default and flipped only by enable() and disable(). checkEnabled
     * reads it before each request, so a disable stops new requests but not calls already
     * enqueued.
     */
    private var enabled: Boolean = true

    /**
     * Set either by the secondary constructor or by initialize(config, provider). The API getters
     * dereference it with !!, so it must be non-null before any request is built.
     */
    private var accessTokenProvider: AccessTokenProvider? = null

    /**
     * Throws IllegalAccessException before initialization rather than returning false.
     * checkEnabled therefore also fails on an uninitialized service.
     */
    override fun isEnabled(): Boolean {
        checkInitialized()

        SettingsLogger.d(TAG, "isEnabled $enabled")
        return enabled
    }

    /**
     * Unlike isEnabled, this never throws; it only reports the base class's initialization state.
     */
    override fun isInitialized(): Boolean {
        return initializationCheck(true)
    }

    /**
     * Called after checkInitialized in every request method. Because it goes through isEnabled, it
     * repeats the initialization check and logs the flag each time.
     */
    private fun checkEnabled() {
        if (!isEnabled()) {
            throw IllegalAccessException("Illegal access when SettingsService is disabled")
        }
    }

    /**
     * Guards every public operation, and getConfiguration too, because the configuration singleton
     * exists only after initialize has run.
     */
    private fun checkInitialized() {
        if (!initializationCheck(true)) {
            SettingsLogger.w(TAG, "SettingsService not initialized yet")
            throw IllegalAccessException("SDK is not yet initialized")
        }
    }

    /**
     * Only the flag changes here; the configuration and token provider stay as they were.
     */
    override fun enable() {
        checkInitialized()

        enabled = true
        SettingsLogger.d(TAG, "Enable sdk")
    }

    override fun disable() {
        checkInitialized()

        enabled = false
        SettingsLogger.d(TAG, "Disable sdk")
    }

    /**
     * Returns the instance that initialize created with createAndGetInstance, so it is guarded by
     * checkInitialized first.
     */
    override fun getConfiguration(): SettingsStoreConfiguration {
        checkInitialized()

        return SettingsStoreConfigurationImpl.getInstanceOnly()
    }

    /**
     * Checks the provider before the module config, so a service built without a provider fails on
     * that even when the config is present. Both failures throw IllegalArgumentException, then
     * control passes to the two-argument overload.
     */
    override fun initialize() {
        val provider = accessTokenProvider
                ?: throw IllegalArgumentException("Access token provider is missing")
        SettingsLogger.d(TAG, "Initializing started")
        val sdkConfig = sdkConfig
                ?: throw IllegalArgumentException("Some config params are missing")

        initialize(sdkConfig, provider)
    }

    /**
     * Idempotent: a second call logs a warning and returns early. It does not replace the existing
     * configuration or provider, even if different values are passed.
     */
    override fun initialize(
            sdkConfig: SettingsStoreConfig,
            accessTokenProvider: AccessTokenProvider
    ) {
        SettingsLogger.d(TAG, "SettingsService initialize called")
        if (initializationCheck(true)) {
            SettingsLogger.w(TAG, "SettingsService already initialized")
            return
        }

        // The configuration singleton must exist before any request runs, since connectionTimeout,
        // getConfiguration and every create*Call read it.
        SettingsStoreConfigurationImpl.createAndGetInstance(sdkConfig)
        // Assigned before base initialization completes, so once initializationCheck passes
        // through this path, the !! in the API getters has a value.
        this.accessTokenProvider = accessTokenProvider
        super.initialize()
        SettingsLogger.d(TAG, "SettingsService initialize Completed")
    }

    /**
     * Read from the singleton on every access rather than cached, so each new API instance picks
     * up the current timeout value.
     */
    private val connectionTimeout: Int
        get() = SettingsStoreConfigurationImpl.getInstanceOnly().connectionTimeoutInSeconds
    /**
     * Nullable; only the no-argument initialize reads it, and a null turns into
     * IllegalArgumentException there.
     */
    private val sdkConfig: SettingsStoreConfig?
        get() = ModuleConfigProvider.getSdkConfig()

    /**
     * A new API handle is requested for each call, built from the given base URL, the current
     * timeout and the stored token provider.
     */
    private fun getAccountLevelApi(baseUrl: String): SettingsStoreAccountLevelApi {
        return SettingsStoreApiFactory.getAccountLevelApi(
                baseUrl,
                connectionTimeout,
                accessTokenProvider!!
        )
    }

    /**
     * Same construction as the account-level getter, but the resulting interface's methods also
     * take the device value as an argument.
     */
    private fun getDeviceLevelApi(baseUrl: String): SettingsStoreDeviceLevelApi {
        return SettingsStoreApiFactory.getDeviceLevelApi(
                baseUrl,
                connectionTimeout,
                accessTokenProvider!!
        )
    }

    /**
     * Same construction as the other getters, for member-level endpoints that take the member
     * value.
     */
    private fun getMemberLevelApi(baseUrl: String): SettingsStoreMemberLevelApi {
        return SettingsStoreApiFactory.getMemberLevelApi(
                baseUrl,
                connectionTimeout,
                accessTokenProvider!!
        )
    }

    // Device and member level requests need a non-empty level value; null means the request is invalid.
    private fun createAddSettingsCall(request: SettingsRequest, model: SettingsModel): Call<Void>? {
        // Mapping null to "" lets one isNotEmpty check reject both missing and empty values. For
        // example, DEVICE with a null value gives "" and then a null call. ACCOUNT ignores the
        // value entirely.
        val settingsLevelValue = request.settingsLevelValue ?: ""
        val config = getConfiguration()
        val baseUrl = config.settingsStoreBaseUrl
        val appId = config.appConfigs.appId

        // Used as an expression, this when must cover every SettingsLevel constant, so adding a
        // level fails compilation until each create*Call handles it.
        return when (request.settingsLevel) {
            SettingsLevel.ACCOUNT -> getAccountLevelApi(baseUrl).addSettings(appId, request.featureName, model)
            SettingsLevel.DEVICE -> if (settingsLevelValue.isNotEmpty()) getDeviceLevelApi(baseUrl).addSettings(appId, request.featureName, settingsLevelValue, model) else null
            SettingsLevel.MEMBER -> if (settingsLevelValue.isNotEmpty()) getMemberLevelApi(baseUrl).addSettings(appId, request.featureName, settingsLevelValue, model) else null
        }
    }

    /**
     * Same level rules as the add call; the setting name is passed through unchecked, so an empty
     * name still produces a call.
     */
    private fun createDeleteSettingCall(
            request: SettingsRequest,
            settingsName: String
    ): Call<Void>? {
        val settingsLevelValue = request.settingsLevelValue ?: ""
        val config = getConfiguration()
        val baseUrl = config.settingsStoreBaseUrl
        val appId = config.appConfigs.appId

        return when (request.settingsLevel) {
            SettingsLevel.ACCOUNT -> getAccountLevelApi(baseUrl).deleteSetting(appId, request.featureName, settingsName)
            SettingsLevel.DEVICE -> if (settingsLevelValue.isNotEmpty()) getDeviceLevelApi(baseUrl).deleteSetting(appId, request.featureName, settingsLevelValue, settingsName) else null
            SettingsLevel.MEMBER -> if (settingsLevelValue.isNotEmpty()) getMemberLevelApi(baseUrl).deleteSetting(appId, request.featureName, settingsLevelValue, settingsName) else null
        }
    }

    /**
     * Deletes every setting of the feature at the chosen level. A null result again means a device
     * or member request without a level value.
     */
    private fun createDeleteSettingsCall(request: SettingsRequest): Call<Void>? {
        val settingsLevelValue = request.settingsLevelValue ?: ""
        val config = getConfiguration()
        val baseUrl = config.settingsStoreBaseUrl
        val appId = config.appConfigs.appId

        return when (request.settingsLevel) {
            SettingsLevel.ACCOUNT -> getAccountLevelApi(baseUrl).deleteSettings(appId, request.featureName)
            SettingsLevel.DEVICE -> if (settingsLevelValue.isNotEmpty()) getDeviceLevelApi(baseUrl).deleteSettings(appId, request.featureName, settingsLevelValue) else null
            SettingsLevel.MEMBER -> if (settingsLevelValue.isNotEmpty()) getMemberLevelApi(baseUrl).deleteSettings(appId, request.featureName, settingsLevelValue) else null
        }
    }

    /**
     * Returns a Call typed to SettingModel, which the response path turns into a Setting with
     * toSetting.
     */
    private fun createGetSettingCall(
            request: SettingsRequest,
            settingsName: String
    ): Call<SettingModel>? {
        val settingsLevelValue = request.settingsLevelValue ?: ""
        val config = getConfiguration()
        val baseUrl = config.settingsStoreBaseUrl
        val appId = config.appConfigs.appId

        return when (request.settingsLevel) {
            SettingsLevel.ACCOUNT -> getAccountLevelApi(baseUrl).getSetting(appId, request.featureName, settingsName)
            SettingsLevel.DEVICE -> if (settingsLevelValue.isNotEmpty()) getDeviceLevelApi(baseUrl).getSetting(appId, request.featureName, settingsLevelValue, settingsName) else null
            SettingsLevel.MEMBER -> if (settingsLevelValue.isNotEmpty()) getMemberLevelApi(baseUrl).getSetting(appId, request.featureName, settingsLevelValue, settingsName) else null
        }
    }

    /**
     * Reads all settings of the feature; the response body is converted with toSettings.
     */
    private fun createGetSettingsCall(request: SettingsRequest): Call<SettingsModel>? {
        val settingsLevelValue = request.settingsLevelValue ?: ""
        val config = getConfiguration()
        val baseUrl = config.settingsStoreBaseUrl
        val appId = config.appConfigs.appId

        return when (request.settingsLevel) {
            SettingsLevel.ACCOUNT -> getAccountLevelApi(baseUrl).getSettings(appId, request.featureName)
            SettingsLevel.DEVICE -> if (settingsLevelValue.isNotEmpty()) getDeviceLevelApi(baseUrl).getSettings(appId, request.featureName, settingsLevelValue) else null
            SettingsLevel.MEMBER -> if (settingsLevelValue.isNotEmpty()) getMemberLevelApi(baseUrl).getSettings(appId, request.featureName, settingsLevelValue) else null
        }
    }

    /**
     * A null body (for example a 200 response with no content) is logged and becomes null, which
     * getSetting then passes to onSuccess as is.
     */
    private fun toSetting(model: SettingModel?): Setting? {
        return if (model == null) {
            SettingsLogger.w(TAG, "onSettingReceived body is null")
            null
        } else {
            Setting(model.name, model.value)
        }
    }

    /**
     * Copies each entry in order into a new list. A null body becomes null without logging, and an
     * empty list gives an empty Settings.
     */
    private fun toSettings(model: SettingsModel?): Settings? {
        return if (model == null) {
            null
        } else {
            val settingsList: MutableList<Setting> = mutableListOf()
            val settingsModel = model.settings
            for (settingModel in settingsModel) {
                settingsList.add(Setting(settingModel.name, settingModel.value))
            }
            Settings(settingsList)
        }
    }

    /**
     * Both checks throw before onProgress, so an uninitialized or disabled service produces an
     * exception rather than a listener callback.
     */
    override fun addSettings(
            request: SettingsRequest,
            settings: Settings,
            listener: SettingsService.SettingsChangeListener
    ) {
        checkInitialized()
        checkEnabled()

        // Progress is reported before validation, so an invalid request sees onProgress followed
        // by a bad-request error, never onProgress alone.
        listener.onProgress()
        // Keeps the caller's order. An empty Settings still sends a request with an empty list.
        val list: MutableList<SettingModel> = mutableListOf()
        for (setting in settings.settings) {
            list.add(SettingModel(setting.name, setting.value))
        }
        val model = SettingsModel(list)
        val apiRequest = createAddSettingsCall(request, model)
        // A null call only happens for DEVICE or MEMBER with a missing value; nothing is sent over
        // the network in that case.
        if (apiRequest == null) {
            SettingsLogger.d(TAG, "addSettings: apiRequest is null, may be settings level value for member/account is empty")
            SettingsUtil.notifyErrorListener(listener, SettingsStoreError(ERROR_BAD_REQUEST, "Invalid Param"))
            return
        }
        // Runs asynchronously; each result reaches the listener through exactly one of onFailure
        // or onResponse.
        apiRequest.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                SettingsLogger.e(TAG, "addSettings: onFailure: Throwable:$t")
                // Only the throwable's message is kept, and it may be null; the code is left at
                // the error type's default.
                SettingsUtil.notifyErrorListener(listener, SettingsStoreError(errorMsg = t.message))
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                val code = response.code()
                SettingsLogger.i(TAG, "addSettings: onResponse: Code:$code")

                // Only 204 counts as success. A 200 or 201 from the server would be reported
                // through the error path with the raw response.
                if (code != 204) {
                    SettingsLogger.e(TAG, "addSettings: onResponse: failure, notifying error")
                    SettingsUtil.notifyErrorListener(listener, response)
                } else {
                    SettingsLogger.d(TAG, "addSettings: onResponse: Notifying success")
                    listener.onSuccess()
                }
            }
        })
    }

    /**
     * Same flow as addSettings, with the setting name forwarded to the delete endpoint.
     */
    override fun deleteSetting(
            request: SettingsRequest,
            settingName: String,
            listener: SettingsService.SettingsChangeListener
    ) {
        checkInitialized()
        checkEnabled()

        listener.onProgress()
        val apiRequest = createDeleteSettingCall(request, settingName)
        if (apiRequest == null) {
            SettingsLogger.d(TAG, "deleteSetting: apiRequest is null, may be settings level value for member/account is empty")
            SettingsUtil.notifyErrorListener(listener, SettingsStoreError(ERROR_BAD_REQUEST, "Invalid Param"))
            return
        }
        apiRequest.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                SettingsLogger.e(TAG, "deleteSetting: onFailure: Throwable:$t")
                SettingsUtil.notifyErrorListener(listener, SettingsStoreError(errorMsg = t.message))
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                val code = response.code()
                SettingsLogger.i(TAG, "deleteSetting: onResponse: Code:$code")

                // As with add, only 204 is accepted as a successful deletion.
                if (code != 204) {
                    SettingsLogger.e(TAG, "deleteSetting: onResponse: failure, notifying error")
                    SettingsUtil.notifyErrorListener(listener, response)
                } else {
                    SettingsLogger.d(TAG, "deleteSetting: onResponse: Notifying success")
                    listener.onSuccess()
                }
            }
        })
    }

    /**
     * Removes all of the feature's settings at the level. Validation and the 204 rule match the
     * single-setting delete.
     */
    override fun deleteSettings(
            request: SettingsRequest,
            listener: SettingsService.SettingsChangeListener
    ) {
        checkInitialized()
        checkEnabled()

        listener.onProgress()
        val apiRequest = createDeleteSettingsCall(request)
        if (apiRequest == null) {
            SettingsLogger.d(TAG, "deleteSettings: apiRequest is null, may be settings level value for member/account is empty")
            SettingsUtil.notifyErrorListener(listener, SettingsStoreError(ERROR_BAD_REQUEST, "Invalid Param"))
            return
        }
        apiRequest.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {
                SettingsLogger.e(TAG, "deleteSettings: onFailure: Throwable:$t")
                SettingsUtil.notifyErrorListener(listener, SettingsStoreError(errorMsg = t.message))
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                val code = response.code()
                SettingsLogger.i(TAG, "deleteSettings: onResponse: Code:$code")

                // Any code other than 204 is handed to notifyErrorListener with the full response.
                if (code != 204) {
                    SettingsLogger.e(TAG, "deleteSettings: onResponse: failure, notifying error")
                    SettingsUtil.notifyErrorListener(listener, response)
                } else {
                    SettingsLogger.d(TAG, "deleteSettings: onResponse: Notifying success")
                    listener.onSuccess()
                }
            }
        })
    }

    /**
     * Same guard, progress and null-call handling as the write operations, but the listener
     * receives a Setting.
     */
    fun getSetting(
            request: SettingsRequest,
            settingName: String,
            listener: SettingsService.GetSettingListener
    ) {
        checkInitialized()
        checkEnabled()

        listener.onProgress()
        val apiRequest = createGetSettingCall(request, settingName)
        if (apiRequest == null) {
            SettingsLogger.d(TAG, "getSetting: apiRequest is null, may be settings level value for member/account is empty")
            SettingsUtil.notifyErrorListener(listener, SettingsStoreError(ERROR_BAD_REQUEST, "Invalid Param"))
            return
        }
        // The callback is typed to a nullable SettingModel so an empty body can reach toSetting as
        // null.
        apiRequest.enqueue(object : Callback<SettingModel?> {
            override fun onFailure(call: Call<SettingModel?>, t: Throwable) {
                SettingsLogger.e(TAG, "getSetting: onFailure: Throwable:$t")
                SettingsUtil.notifyErrorListener(listener, SettingsStoreError(errorMsg = t.message))
            }

            override fun onResponse(call: Call<SettingModel?>, response: Response<SettingModel?>) {
                val code = response.code()
                SettingsLogger.i(TAG, "getSetting: onResponse: Code:$code")

                // Reads accept only 200, while writes expect 204. A 200 with no body still counts
                // as success with a null setting.
                if (code != 200) {
                    SettingsLogger.e(TAG, "getSetting: onResponse: failure, notifying error")
                    SettingsUtil.notifyErrorListener(listener, response)
                } else {
                    val setting = toSetting(response.body())
                    SettingsLogger.d(TAG, "getSetting: onResponse: Notifying success $setting")
                    listener.onSuccess(setting)
                }
            }
        })
    }

    /**
     * Same flow as getSetting, returning the whole list converted with toSettings.
     */
    override fun getSettings(
            request: SettingsRequest,
            listener: SettingsService.GetSettingsListener
    ) {
        checkInitialized()
        checkEnabled()

        listener.onProgress()
        val apiRequest = createGetSettingsCall(request)
        if (apiRequest == null) {
            SettingsLogger.d(TAG, "getSettings: apiRequest is null, may be settings level value for member/account is empty")
            SettingsUtil.notifyErrorListener(listener, SettingsStoreError(ERROR_BAD_REQUEST, "Invalid Param"))
            return
        }
        apiRequest.enqueue(object : Callback<SettingsModel?> {
            override fun onFailure(call: Call<SettingsModel?>, t: Throwable) {
                SettingsLogger.e(TAG, "getSettings: onFailure: Throwable:$t")
                SettingsUtil.notifyErrorListener(listener, SettingsStoreError(errorMsg = t.message))
            }

            override fun onResponse(call: Call<SettingsModel?>, response: Response<SettingsModel?>) {
                val code = response.code()
                SettingsLogger.i(TAG, "getSettings: onResponse: Code:$code")

                // A 200 with a null body yields onSuccess(null) rather than an error.
                if (code != 200) {
                    SettingsLogger.e(TAG, "getSettings: onResponse: failure, notifying error")
                    SettingsUtil.notifyErrorListener(listener, response)
                } else {
                    val settings = toSettings(response.body())
                    SettingsLogger.d(TAG, "getSettings: onResponse: Notifying success $settings")
                    listener.onSuccess(settings)
                }
            }
        })
    }

    companion object {
        /**
         * Shared log tag for every SettingsLogger call in this class.
         */
        private const val TAG = "Store.MgrImpl"
    }
}
