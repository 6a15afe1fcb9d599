/*
 * Drives an email one-time-code flow and the vault enrollment that follows it, and reports each
 * step to analytics. sendOTP, resendOTP and verifyOTP hand their work to OTPValidationUtil with
 * this view model as the listener. The listener callbacks store the transaction key, expiry and
 * resend limits in StateManager and ConfigManager. A verify success carries an access token, kept
 * in otpToken, that is then used for one of two vault paths: adding the email as a new asset when
 * the cached asset list is empty, or updating the asset given earlier to verifyOTP. Both paths
 * post to the LiveData returned by verifyOTP and may schedule SettingsStoreWorker and add a
 * settings entry, while verifyOTPForPII runs a separate verify through the repository and then
 * fetches private breach details with the new token.
 */
package com.zenrivio.identity.ui.viewmodel

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.zenrivio.analytics.report.ReportManager
import com.zenrivio.analytics.report.ReportManagerDelegate
import com.zenrivio.analytics.report.builder.ReportBuilder
import com.zenrivio.android.debug.Tracer
import com.zenrivio.identity.data.OTPFlow
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.identity.ui.listeners.OTPValidationListner
import com.zenrivio.identity.ui.listeners.SettingsCallbackListener
import com.zenrivio.identity.util.DWSCommonUtils
import com.zenrivio.identity.util.DWSDateUtility
import com.zenrivio.identity.util.OTPFailure
import com.zenrivio.identity.util.OTPValidationUtil
import com.zenrivio.identity.util.SettingsStoreWorker
import com.zenrivio.sdk.dws.DWSService.DWSError
import com.zenrivio.sdk.dws.ids.BreachDetailsService.SensitiveBreachDetailsListener
import com.zenrivio.sdk.dws.ids.SensitiveBreachDetailsResponse
import com.zenrivio.sdk.dws.otp.OTPService.OTPVerifiedListener
import com.zenrivio.sdk.dws.otp.OTPService.RequestOTPResponse
import com.zenrivio.sdk.dws.otp.OTPService.VerifyOTPResponse
import com.zenrivio.sdk.dws.vault.VaultService.AssetListener
import com.zenrivio.sdk.dws.vault.VaultService.AssetMeta
import com.zenrivio.sdk.dws.vault.VaultService.AssetMetaResponse
import com.zenrivio.sdk.dws.vault.VaultService.AssetResponse
import com.zenrivio.sdk.dws.vault.VaultService.AssetType
import com.zenrivio.sdk.dws.vault.VaultService.DWSMonitor
import com.zenrivio.sdk.settingsstore.Settings
import com.zenrivio.sdk.settingsstore.SettingsService.SettingsStoreError
import com.zenrivio.work.WorkManagerUtils
import com.zenrivio.wsstorage.ConfigManager
import com.zenrivio.wsstorage.StateManager
import com.ixsarix.utils.QuaveVexJob

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own OTPValidationListner, so callbacks for requesting a code and for verifying one
 * arrive at the same onSuccess and are told apart only by which response argument is non-null.
 */
class DWSEmailVerificationViewModel(application: Application) : AndroidViewModel(application),
    OTPValidationListner {
    /**
     * Set true by sendOTP or resendOTP and cleared by onSuccess, onFailure or onRequestFailure;
     * only this class can write it.
     */
    var isSendOTPInProgress = false
        private set
    /**
     * Posted to mSendAnalyticsCallback after a code request succeeds; observers compare it with
     * SEND_OTP_VALIDATED_EVENT, which is posted after a code is verified.
     */
    var SEND_OTP_GENERATED_EVENT = 0;
    /**
     * Existing vault asset for this email, set from verifyOTP or after addAsset succeeds; when it
     * is non-null and the cache is not empty, a verified code updates this asset instead of adding
     * a new one.
     */
    var assetResponse: AssetResponse? = null
    val TAG = "simpleName"
    /**
     * Key of the current OTP transaction; reloaded from StateManager before verify and resend, and
     * replaced by the key in each successful request response.
     */
    private var transactionId = ""
    /**
     * Access token from the last verified code; addAsset and updateAssetInVault both send it, so
     * onSuccess stores it before calling either.
     */
    private var otpToken = ""
    /**
     * Address for the current flow, set by sendOTP, resendOTP and verifyOTP; onSuccess falls back
     * to the address saved at request time when this is empty.
     */
    private var email = ""
    /**
     * Message built by onRequestFailure, for the UI to read once mGetOTPAPISuccess turns false.
     */
    var requestOTPErrorMsg = ""
    /**
     * Message built by onFailure when code verification fails.
     */
    var validateOTPErrorMsg = ""
    /**
     * Expiry in minutes from a request response, posted only for the first request after
     * resetAllValues has zeroed the last request time.
     */
    val mOtpExpiryValue = MutableLiveData<Int>()
    /**
     * Result channel for one verification; verifyOTP swaps in a new instance on each call, and
     * every callback posts to whichever instance is current when it fires.
     */
    private var mOtpVerifySuccess = MutableLiveData<Boolean>()
    /**
     * Only false is posted here, by onRequestFailure.
     */
    val mGetOTPAPISuccess = MutableLiveData<Boolean>()
    var SEND_OTP_VALIDATED_EVENT = 1;
    val mSendAnalyticsCallback = MutableLiveData<Int>()
    /**
     * Failure reason for the last verification; reset to NO_ERROR on any success callback and set
     * to OTHER by vault or breach-detail failures.
     */
    var otpVerifyError: OTPFailure = OTPFailure.NO_ERROR
    /**
     * Last code passed to verifyOTP, kept for analytics; it starts as a single space.
     */
    var otpCodeForAnalyticsPurpose = " "
    /**
     * Receives the result of addAsset, including a null asset.
     */
    val assetResponseLiveData = MutableLiveData<AssetResponse>()

    /**
     * Nullable so onCleared can drop it; every use goes through ?. and does nothing afterwards.
     */
    private var repository: DWSMainRepository? = DWSMainRepository.getInstance(application)

    /**
     * Built on the same repository; getOTP, resendOTP and verifyOTP report back through this view
     * model's listener methods.
     */
    private var otpValidationUtil: OTPValidationUtil? =
        OTPValidationUtil(getApplication(), repository)

    /**
     * Adds the email as a new vault asset on an IO coroutine, using otpToken as proof of
     * ownership. On success it bumps the count in StateManager, stores and posts the asset, sends
     * completion analytics, marks activation, posts true, schedules SettingsStoreWorker and adds
     * settings with push and email on. A null asset posts false instead, and any failure sets
     * OTHER, posts false and sends both error events.
     */
    private fun addAsset(email: String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository?.addAssetWithOwnerValidated(otpToken, email, object : AssetListener {
                override fun onFailure(dwsError: DWSError) {
                    otpVerifyError = OTPFailure.OTHER
                    mOtpVerifySuccess.postValue(false)
                    sendOTPValidationErrorEvent(
                        "Identity-Email_Verification-Enter_Code", "id_onboarding",
                        dwsError.errorMsg
                    )
                    sendDWMEnrollmentErrorEvent(
                        "Identity-Email_Verification-Enter_Code",
                        email,
                        dwsError.errorMsg
                    )
                    if (Tracer.isLoggable(TAG, 3)) {
                        Tracer.d(TAG, "onFailure $dwsError")
                    }
                }

                override fun onProgress() {
                    if (Tracer.isLoggable(TAG, 3)) {
                        Tracer.d(TAG, "onProgress")
                    }
                }

                override fun onSuccess(assetResponse: AssetResponse?) {
                    if (Tracer.isLoggable(TAG, 3)) {
                        Tracer.d(TAG, "Asset Added to the vault ${Gson().toJson(assetResponse)}")
                    }
                    // The count is raised before the null check below, so it goes up even when the
                    // returned asset is null.
                    StateManager.getInstance(getApplication())?.incrementDWSEmailCount()
                    // Stored so that a later verification in this view model can update this asset
                    // rather than add another, once the cache is not empty.
                    this@DWSEmailVerificationViewModel.assetResponse = assetResponse
                    assetResponseLiveData.postValue(assetResponse)
                    assetResponse?.let {
                        // A missing value becomes an empty string, which is then sent as the
                        // hashed email field and as the settings address.
                        var value = it.value ?: ""
                        sendOTPValidationCompleteEvent(
                            "onboarding",
                            "Identity-Email_Verification-Enter_Code", "id_onboarding",
                            value
                        )
                        sendDWMEnrollmentCompleteEvent(
                            "Identity-Email_Verification-Enter_Code", value, "success"
                        )
                        StateManager.getInstance(getApplication())?.setDWSActivationCompleted()
                        mOtpVerifySuccess.postValue(true)
                        // Retry interval read from config and passed to WorkManagerUtils with the
                        // job id from QuaveVexJob and the flags false and true.
                        val intervalInMins =
                            ConfigManager.getInstance(getApplication())
                                .getLongConfig(
                                    ConfigManager.Configuration.DWS_SETTINGS_STORE_API_RETRY_INTERVAL)
                        if (Tracer.isLoggable("BaseWSWorker", 3)) {
                            Tracer.d("BaseWSWorker", "addSettings time interval" + intervalInMins)
                        }
                        WorkManagerUtils.scheduleWork(
                            getApplication<Application>(),
                            SettingsStoreWorker::class.java, QuaveVexJob.DWS_SETTINGS_STORE_API_JOBID.id,
                            intervalInMins, false, true)
                        addSettingStore(
                            value, true, true,
                            "Identity-Email_Verification-Enter_Code"
                        )
                    } ?: mOtpVerifySuccess.postValue(false)
                }
            })
        }

    }

    /**
     * Rebuilds the given asset with email type, monitoring enabled and the flag true, keeping its
     * created and last-updated times, name, value, public id and key, then sends it with otpToken.
     * Unlike addAsset, it is not wrapped in a coroutine, so it runs on the thread that delivered
     * the verify callback.
     */
    private fun updateAssetInVault(response: AssetResponse) {
        val updatedAsset = AssetResponse(
            AssetMetaResponse(
                AssetMeta(AssetType.EMAIL, DWSMonitor.ENABLED, true),
                response.meta.created,
                response.meta.lastUpdated
            ), response.name, response.value, response.publicId, response.key
        )
        repository?.updateAsset(updatedAsset, otpToken, object : AssetListener {
            // Reported like an add failure: OTHER, false on the verify LiveData, and both error
            // events with the view model's email.
            override fun onFailure(dwsError: DWSError) {
                otpVerifyError = OTPFailure.OTHER
                mOtpVerifySuccess.postValue(false)
                sendOTPValidationErrorEvent(
                    "Identity-Email_Verification-Enter_Code", "id_onboarding",
                    dwsError.errorMsg
                )
                sendDWMEnrollmentErrorEvent(
                    "Identity-Email_Verification-Enter_Code",
                    email,
                    dwsError.errorMsg
                )
            }

            override fun onProgress() {
            }

            override fun onSuccess(assetResponse: AssetResponse?) {
                if (Tracer.isLoggable(TAG, 3)) {
                    Tracer.d(
                        TAG,
                        "Asset Successfully Updated to the vault ${Gson().toJson(assetResponse)}"
                    )
                }
                StateManager.getInstance(getApplication())?.setDWSActivationCompleted()
                // Settings are added only when the cached settings hold no email, so updating an
                // account that already has settings posts success without scheduling the worker
                // again.
                var settingEmail =repository?.getDWSSettingFromCache()?.email;
                if (TextUtils.isEmpty(settingEmail) && assetResponse!==null) {
                    val intervalInMins =
                        ConfigManager.getInstance(getApplication())
                            .getLongConfig(
                                ConfigManager.Configuration.DWS_SETTINGS_STORE_API_RETRY_INTERVAL)
                    if (Tracer.isLoggable("BaseWSWorker", 3)) {
                        Tracer.d("BaseWSWorker", "addSettings time interval" + intervalInMins)
                    }
                    WorkManagerUtils.scheduleWork(
                        getApplication<Application>(),
                        SettingsStoreWorker::class.java, QuaveVexJob.DWS_SETTINGS_STORE_API_JOBID.id,
                        intervalInMins, false, true

                    )
                     assetResponse?.value?.let {
                         addSettingStore(
                             it, true, true,
                             "Identity-Email_Verification_Pop_up")
                     }
                }
                // Success is posted whether or not settings were added, followed by a fresh asset
                // fetch with a null argument.
                mOtpVerifySuccess.postValue(true)
                repository?.getAsset(null)
            }
        })
    }

    /**
     * Fetches private breach details with the access token from a verified code. A null response
     * or an empty breach list posts false and sets OTHER; otherwise true is posted and only the
     * first breach entry goes to the caller's liveData.
     */
    private fun fetchPrivateBreachDetail(
        breachRefId: String,
        assetPublicId: String,
        accessToken: String,
        transactionId: String,
        liveData: MutableLiveData<Any?>
    ) {
        repository?.getPrivateBreachDetail(
            breachRefId,
            assetPublicId,
            accessToken,
            transactionId,
            object : SensitiveBreachDetailsListener {
                override fun onFailure(dwsError: DWSError) {
                    otpVerifyError = OTPFailure.OTHER
                    mOtpVerifySuccess.postValue(false)
                }

                override fun onProgress() {
                }

                override fun onSuccess(sensitiveBreachDetailsResponse: SensitiveBreachDetailsResponse?) {
                    // An empty list counts the same as a null response, so the caller's liveData
                    // keeps the VerifyOTPResponse as its last value.
                    if (sensitiveBreachDetailsResponse == null || sensitiveBreachDetailsResponse.sensitiveBreachInfo!!.size <= 0) {
                        mOtpVerifySuccess.postValue(false)
                        otpVerifyError = OTPFailure.OTHER
                        return
                    }
                    mOtpVerifySuccess.postValue(true)
                    // This is the second value on liveData after the VerifyOTPResponse; since
                    // postValue keeps only the latest pending value, an observer may see just this
                    // one.
                    liveData.postValue(
                        sensitiveBreachDetailsResponse.sensitiveBreachInfo!![0])
                }
            })
    }

    /**
     * send add settings analytics event.
     * @param screenName String
     * @param email String
     * @param label String
     */
    internal fun sendAddSettingsEvent(screenName: String, email: String, label: String) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendAddSettingsEvent${screenName}$email${label}")
        }
        // A new ReportManagerDelegate is created for each event here and in every other report
        // method.
        val reportManager: ReportManager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("event", "mms_setting")
        report.putField("feature", "life_cycle")
        report.putField("category", "setting")
        report.putField("action", "mms_setting")
        report.putField("screen", screenName)
        report.putField("trigger", "email_add")
        report.putField("engagement_interactive", "1")
        report.putField("label", "add")
        // The fixed label field is always add; the caller's label, which is empty on success and
        // code-message on failure, goes to Event.Label.1.
        report.putField("Event.Label.1", label)
        report.putField("hit_hash_1", email)
        reportManager.report(report)
    }

    /**
     * Reports a manual code resend as a successful screen load under id_protection, with the given
     * category in Event.Label.3.
     */
    private fun sendOTPResentEvent(screenName: String, category: String) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendOTPResentEvent  ")
        }
        val reportManager: ReportManager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("event", "mms_screen_load")
        report.putField("feature", "id_protection")
        report.putField("category", "protection")
        report.putField("action", "mms_screen_load")
        report.putField("screen", screenName)
        report.putField("trigger", "manual request")
        report.putField("engagement_interactive", "1")
        report.putField("label", "success")
        report.putField("Event.Label.3", category)
        report.putField("Event.Label.4", "0")
        reportManager.report(report)
    }

    /**
     * Adds a settings entry for the email on an IO coroutine and reports the outcome. Only the
     * onSuccess overload carrying Settings and onFailure send sendAddSettingsEvent. The failure
     * label joins error code and message with a dash, so code 12 with message timeout gives
     * 12-timeout, while the other success overload and onGetSettingFailure only log.
     */
    fun addSettingStore(
        email: String,
        pushEnabled: Boolean,
        emailEnabled: Boolean,
        screenName: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository?.addSetting(email!!,pushEnabled,emailEnabled,object :
            SettingsCallbackListener {
                override fun onProgress() {
                    if (Tracer.isLoggable(TAG, 3)) Tracer.d(TAG, "onProgress")
                }
                override fun onSuccess(setting: Settings?) {
                    if (Tracer.isLoggable(TAG, 3)) Tracer.d(TAG, "onSuccess")
                    sendAddSettingsEvent(
                        screenName, email, ""
                    )
                }
                override fun onSuccess() {
                    if (Tracer.isLoggable(TAG, 3)) Tracer.d(TAG, "onSuccess")
                }

                override fun onFailure(error: SettingsStoreError) {
                    if (Tracer.isLoggable(TAG, 3)) {
                        Tracer.d(TAG, "onFailure")
                    }
                    sendAddSettingsEvent(
                        screenName,
                        email,
                        "${error.error.errorCode}-${error.errorMsg}"
                    )
                }

                override fun onGetSettingFailure(error: SettingsStoreError) {
                    if (Tracer.isLoggable(TAG, 3)) Tracer.d(TAG, "onGetSettingFailure")
                }

            })
        }
    }

    /**
     * Returns the util's limit check, or false once onCleared has dropped the util.
     */
    fun checkIfTimeHasElapsed(): Boolean {
        return otpValidationUtil?.checkIfLimitReached() ?: false
    }

    /**
     * Passes a null argument straight to the repository; any result is not handled here.
     */
    fun getAsset() {
        repository?.getAsset(null)
    }

    /**
     * Empty list when the repository is gone or its cache has no asset list.
     */
    fun getAssetsFromCache() = repository?.getAssetsFromCache()?.assets ?: emptyList()

    /**
     * Dropping both references keeps callbacks that arrive later from reaching the repository or
     * util.
     */
    override fun onCleared() {
        repository = null
        otpValidationUtil = null
        super.onCleared()
    }

    /**
     * Verification failure from OTPValidationUtil. The failure kind comes from mapping the error
     * message through the current otpVerifyError, and the UI message combines subErrorCode with
     * that message. dwsError and its error must be non-null, because !! throws otherwise, and
     * false is then posted to the current verify LiveData.
     */
    override fun onFailure(dwsError: DWSError?) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "onFailure")
        }
        otpVerifyError = otpVerifyError.getOTPFailure(dwsError?.errorMsg)
        validateOTPErrorMsg = DWSCommonUtils.composeErrorMessage(
            dwsError?.error!!.subErrorCode,
            dwsError?.errorMsg
        )
        isSendOTPInProgress = false
        mOtpVerifySuccess.postValue(false)
    }

    override fun onProgress() {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "onProgress")
        }
    }

    /**
     * Code request failure: builds requestOTPErrorMsg, posts false to mGetOTPAPISuccess and clears
     * the in-progress flag. The two error events are sent only when the cached asset list is empty
     * or unavailable.
     */
    override fun onRequestFailure(dwsError: DWSError?) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "onRequestFailure")
        }
        requestOTPErrorMsg = DWSCommonUtils.composeErrorMessage(
            dwsError?.error!!.subErrorCode,
            dwsError?.errorMsg
        )
        mGetOTPAPISuccess.postValue(false)
        isSendOTPInProgress = false
        // let runs even on a null receiver, and it?.size ?: 0 turns a missing repository or cache
        // into 0.
        var assetCount = repository?.getAssetListFromCache().let {
            it?.size ?: 0
        }
        if (assetCount == 0) {
            sendOTPValidationErrorEvent(
                "Identity-Email_Verification-Enter_Code",
                "id_onboarding", dwsError?.errorMsg
            )
            sendDWMEnrollmentErrorEvent(
                "Identity-Email_Verification-Enter_Code", email,
                dwsError?.errorMsg
            )
        }
    }

    /**
     * Shared success callback for both request and verify. A request response updates the
     * transaction key, expiry, resend limit and resend time, and a verify response stores the
     * access token and then picks a vault path. Each branch that reaches the vault returns early;
     * every other case posts false to the verify LiveData, including a success that carried only a
     * request response.
     */
    override fun onSuccess(
        otpRequestResponse: RequestOTPResponse?,
        otpResponse: VerifyOTPResponse?
    ) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "onSuccess")
        }
        otpVerifyError = OTPFailure.NO_ERROR
        isSendOTPInProgress = false
        otpRequestResponse?.let {
            this.transactionId = it.transactionKey
            StateManager.getInstance(getApplication())?.dwmTransactionKey = transactionId
            // Expiry is converted to milliseconds in Int arithmetic before widening, so 5 minutes
            // gives 300000, which is stored as DWS_OTP_TIME_LIMIT.
            val expiryDuration = 60000 * it.otpExpiry.expiryInMinutes
            mSendAnalyticsCallback.postValue(SEND_OTP_GENERATED_EVENT)
            StateManager.getInstance(getApplication())?.otpRequestEmailId = email
            ConfigManager.getInstance(getApplication())
                .setLongConfig(
                    ConfigManager.Configuration.DWS_OTP_TIME_LIMIT,
                    expiryDuration.toLong()
                )
            // Read before setLatestOTPTime below; a stored 0, as set by resetAllValues, is the
            // only case in which the expiry in minutes is posted for the UI.
            val lastOTPRequestTime = StateManager.getInstance(getApplication())?.latestOtpTime
            if (lastOTPRequestTime == 0L) {
                mOtpExpiryValue.postValue(it.otpExpiry.expiryInMinutes)

            }
            StateManager.getInstance(getApplication())?.setLatestOTPTime(System.currentTimeMillis())
            // Resend delay in milliseconds, so 30 seconds gives 30000; it is saved in
            // StateManager, and the remaining resend count is saved in config.
            val otpResendTime = 1000 * it.otpResendProperty.resendAfterSeconds
            ConfigManager.getInstance(getApplication())
                ?.setIntegerConfig(
                    ConfigManager.Configuration.DWS_RESEND_OTP_LIMIT,
                    it.otpResendProperty.resendRemaining
                )
            StateManager.getInstance(getApplication())?.setOTPResendTime(otpResendTime.toLong())
        }
        otpResponse?.let {
            // The token must be stored here, before addAsset or updateAssetInVault below, because
            // both send it.
            this.otpToken = it.accessToken
            mSendAnalyticsCallback.postValue(SEND_OTP_VALIDATED_EVENT)
        }
        otpResponse?.let {
            // An empty or unavailable cache means no asset exists yet, so the email is added as a
            // new asset and onSuccess returns.
            val assetsFromCache = repository?.getAssetListFromCache()
            val assetCount = assetsFromCache?.size ?: 0
            if (assetCount == 0) {
                val emailId: String? = StateManager.getInstance(getApplication())?.otpRequestEmailId
                // Uses the address saved at request time only when this instance holds an empty
                // email and a saved address exists.
                if (email.isEmpty() && emailId != null)
                    email = emailId
                addAsset(email)
                return
            }
        }
        // With assets cached, the stored assetResponse is updated; the return exits onSuccess
        // itself, not just the lambda.
        otpResponse?.let { assetResponse?.let { updateAssetInVault(it); return; } }
        mOtpVerifySuccess.postValue(false)
    }

    /**
     * Requires a transaction key saved by an earlier successful request, because the !! throws if
     * StateManager or the key is missing. The resend analytics event is sent before the util call.
     */
    fun resendOTP(email: String, flow: OTPFlow) {
        this.email = email
        isSendOTPInProgress = true
        this.transactionId = StateManager.getInstance(getApplication())?.dwmTransactionKey!!
        sendOTPResentEvent(
            "Identity-Email_Verification-New_Code",
            "onboarding"
        )
        otpValidationUtil?.resendOTP(email, flow, transactionId, this)
    }

    /**
     * Zeroing the last request time makes the next successful request post mOtpExpiryValue again.
     */
    fun resetAllValues() {
        StateManager.getInstance(getApplication())?.setLatestOTPTime(0L)
    }

    /**
     * Marks the start of adding this email, with engagement_interactive sent as the string true.
     */
    fun sendAddEmailStartEvent(email: String) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "email_addition_startemail$email")
        }
        val reportManager: ReportManager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("feature", "life_cycle")
        report.putField("category", "onboarding")
        report.putField("event", "email_addition_start")
        report.putField("screen", "Identity-Email_Verification-Enter_Code")
        report.putField("action", "email_addition_start")
        report.putField("trigger", "enrollment")
        report.putField(
            "engagement_interactive",
            true.toString()
        )
        report.putField("hit_hash_1", email)
        reportManager.report(report)
    }

    /**
     * The label is the caller's value, and addAsset passes success.
     */
    fun sendDWMEnrollmentCompleteEvent(previousScreenName: String, email: String, success: String) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendDWMEnrollmentCompleteEvent ")
        }
        val reportManager: ReportManager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("feature", "id_protection")
        report.putField("category", "onboarding")
        report.putField("event", "ids_enrollment_complete")
        report.putField(
            "screen",
            "Identity-Email_Verification-Enter_Code"
        )
        report.putField("action", "ids_enrollment_complete")
        report.putField("label", success)
        report.putField("trigger", previousScreenName)
        report.putField(
            "engagement_interactive",
            true.toString()
        )
        report.putField("hit_hash_1", email)
        reportManager.report(report)
    }

    /**
     * Uses the same event and action names as the complete event; only the failure label and the
     * message in Event.Label.1 tell the two apart.
     */
    fun sendDWMEnrollmentErrorEvent(previousScreenName: String, email: String, errorMessage: String?) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendDWMEnrollmentCompleteEvent ")
        }
        val reportManager: ReportManager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("feature", "id_protection")
        report.putField("category", "onboarding")
        report.putField("event", "ids_enrollment_complete")
        report.putField(
            "screen",
            "Identity-Email_Verification-Enter_Code"
        )
        report.putField("action", "ids_enrollment_complete")
        report.putField("label", "failure")
        report.putField("Event.Label.1", errorMessage)
        report.putField("trigger", previousScreenName)
        report.putField(
            "engagement_interactive",
            true.toString()
        )
        report.putField("hit_hash_1", email)
        reportManager.report(report)
    }

    /**
     * Skip event with a fixed success label and the caller's screen as the trigger.
     */
    fun sendDWMEnrollmentSkipEvent(previousScreenName: String, email: String) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendDWMEnrollmentCompleteEvent ")
        }
        val reportManager: ReportManager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("feature", "id_protection")
        report.putField("category", "onboarding")
        report.putField("event", "ids_enrollment_skip")
        report.putField(
            "screen",
            "Identity-Email_Verification-Enter_Code"
        )
        report.putField("action", "ids_enrollment_skip")
        report.putField("trigger", previousScreenName)
        report.putField("label", "success")
        report.putField(
            "engagement_interactive",
            true.toString()
        )
        report.putField("hit_hash_1", email)
        reportManager.report(report)
    }


    /**
     * Start event with a fixed success label and the caller's screen as the trigger.
     */
    fun sendDWMEnrollmentStartEvent(previousScreenName: String, email: String) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendDWMEnrollmentStartEvent  ")
        }
        val reportManager: ReportManager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("feature", "id_protection")
        report.putField("category", "onboarding")
        report.putField("event", "ids_enrollment_start")
        report.putField(
            "screen",
            "Identity-Email_Verification-Enter_Code"
        )
        report.putField("action", "ids_enrollment_start")
        report.putField("trigger", previousScreenName)
        report.putField("label", "success")
        report.putField(
            "engagement_interactive",
            true.toString()
        )
        report.putField("hit_hash_1", email)
        reportManager.report(report)

    }

    /**
     * The label is enabled or disabled according to the flag, and no email is attached.
     */
    fun sendEmailEnabledEventReport(enabled: Boolean) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendEmailEnabledEventReport  ")
        }
        val reportManager: ReportManager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("feature", "life_cycle")
        report.putField("category", "setting")
        report.putField("event", "email_enabled")
        report.putField(
            "screen",
            "Identity-Email_Verification-Enter_Code"
        )
        report.putField("action", "mms_setting")
        report.putField("trigger", "email_enabled")
        if (enabled) {
            report.putField("label", "enabled")
        } else {
            report.putField("label", "disabled")
        }
        report.putField("Event.Label.2", "manual_request")
        report.putField(
            "engagement_interactive",
            true.toString()
        )
        reportManager.report(report)

    }

    /**
     * Starts a code request; the result arrives in onSuccess with a request response, or in
     * onRequestFailure.
     */
    fun sendOTP(email: String, flow: OTPFlow) {
        this.email = email
        isSendOTPInProgress = true
        otpValidationUtil?.getOTP(email, flow, this)
    }

    /**
     * Non-interactive report for a generated code, stamped with the current locale and an ISO UTC
     * creation time, with Event.Label.4 fixed to v1.
     */
    fun sendOTPGeneratedEvent(
        category: String,
        trigger: String,
        email: String,
        successStatus: String,
        failureDescription: String
    ) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendOTPValidationStartEvent  ")
        }
        val reportManager: ReportManager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("feature", "mms_authentication")
        report.putField("category", category)
        report.putField("event", "mms_otp_generated")
        report.putField("Event.Label.4", "v1")
        report.putField("label", successStatus)
        report.putField("Event.Label.2", DWSCommonUtils.getLocale())
        report.putField("Event.Label.1", failureDescription)
        report.putField("hit_creation_time", DWSDateUtility.getTimeInISOUTCFormat())
        report.putField("action", "mms_otp_generated")
        report.putField("trigger", trigger)
        report.putField(
            "engagement_interactive",
            false.toString()
        )
        report.putField("hit_hash_1", email)
        reportManager.report(report)
    }

    /**
     * Like the generated event, but it also sends the entered code in Event.Label.3 and the error
     * text in Event.Label.1.
     */
    fun sendOTPValidatedEvent(
        screenName: String,
        category: String, trigger: String,
        email: String,
        successStatus: String,
        otpCode: String,
        errorMessage: String
    ) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendOTPValidationStartEvent  ")
        }
        val reportManager: ReportManager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("feature", "mms_authentication")
        report.putField("category", category)
        report.putField("event", "mms_otp_validated")
        report.putField("hit_creation_time", DWSDateUtility.getTimeInISOUTCFormat())
        report.putField("Event.Label.4", "v1")
        report.putField("label", successStatus)
        report.putField("Event.Label.1", errorMessage)
        report.putField("Event.Label.3", otpCode)
        report.putField("action", "mms_otp_validated")
        report.putField("trigger", trigger)
        report.putField(
            "engagement_interactive",
            false.toString()
        )
        report.putField("hit_hash_1", email)
        reportManager.report(report)
    }

    /**
     * Cancel event with the given screen and trigger and a fixed success label.
     */
    fun sendOTPValidationCancelEvent(
        category: String,
        screen: String, trigger: String,
        email: String
    ) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendOTPValidationCancelEvent  ")
        }
        val reportManager: ReportManager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("feature", "life_cycle")
        report.putField("category", category)
        report.putField("event", "email_validation_cancel")
        report.putField("screen", screen)
        report.putField("label", "success")
        report.putField("action", "email_validation_cancel")
        report.putField("trigger", trigger)
        report.putField(
            "engagement_interactive",
            true.toString()
        )
        report.putField("hit_hash_1", email)
        reportManager.report(report)
    }

    /**
     * Used by addAsset on success with the category onboarding and the asset value as the email.
     */
    fun sendOTPValidationCompleteEvent(
        category: String,
        screenName: String, trigger: String,
        email: String
    ) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendOTPValidationCompleteEvent  ")
        }
        val reportManager: ReportManager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("feature", "life_cycle")
        report.putField("category", category)
        report.putField("event", "email_validation_complete")
        report.putField("screen", screenName)
        report.putField("action", "email_validation_complete")
        report.putField("label", "success")
        report.putField("trigger", trigger)
        report.putField(
            "engagement_interactive",
            true.toString()
        )
        report.putField("hit_hash_1", email)
        reportManager.report(report)
    }

    /**
     * Failure variant of the validation-complete event; the category is fixed to onboarding and no
     * email field is attached.
     */
    fun sendOTPValidationErrorEvent(screenName: String, trigger: String, errorMessage: String?) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(
                TAG,
                "sendOTPValidationErrorEvent  screen Name $screenName trigger $trigger"
            )
        }
        val reportManager: ReportManager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("feature", "life_cycle")
        report.putField("category", "onboarding")
        report.putField("event", "email_validation_complete")
        report.putField("screen", screenName)
        report.putField("action", "email_validation_complete")
        report.putField("label", "failure")
        report.putField("Event.Label.1", errorMessage)
        report.putField("trigger", trigger)
        report.putField(
            "engagement_interactive",
            true.toString()
        )
        reportManager.report(report)
    }

    /**
     * Start event with a fixed success label under life_cycle.
     */
    fun sendOTPValidationStartEvent(
        screenName: String,
        category: String, trigger: String,
        email: String
    ) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "sendOTPValidationStartEvent  ")
        }
        val reportManager: ReportManager = ReportManagerDelegate(getApplication())
        val report = ReportBuilder.build("event")
        report.putField("hit_type", "event")
        report.putField("feature", "life_cycle")
        report.putField("category", category)
        report.putField("event", "email_validation_start")
        report.putField("screen", screenName)
        report.putField("label", "success")
        report.putField("action", "email_validation_start")
        report.putField("trigger", trigger)
        report.putField(
            "engagement_interactive",
            true.toString()
        )
        report.putField("hit_hash_1", email)
        reportManager.report(report)
    }

    /**
     * Returns a new LiveData for this attempt, and earlier returned instances get no further
     * posts. A null assetResponse keeps the one stored before, and the transaction key comes from
     * StateManager, or empty if none. The final true or false arrives after onSuccess and the
     * vault call, or from onFailure.
     */
    fun verifyOTP(email: String, otpCode: String, assetResponse: AssetResponse?): MutableLiveData<Boolean> {
        mOtpVerifySuccess = MutableLiveData()
        this.email = email
        if (assetResponse!=null) this.assetResponse = assetResponse
        otpCodeForAnalyticsPurpose = otpCode
        this.transactionId =
            StateManager.getInstance(getApplication())?.dwmTransactionKey ?: ""
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "verifyOTP and transaction ID $transactionId")
        }
        otpValidationUtil?.verifyOTP(email, otpCode, transactionId, this)
        return mOtpVerifySuccess
    }

    /**
     * Verifies a code for the SHOW_PII flow directly through the repository rather than
     * OTPValidationUtil. On failure liveData gets null and the shared verify LiveData gets false.
     * On success liveData first gets the VerifyOTPResponse, the token info is persisted, and the
     * first breach entry follows from fetchPrivateBreachDetail.
     */
    fun verifyOTPForPII(
        breachRefId: String,
        assetPublicId: String,
        email: String,
        otpCode: String
    ): MutableLiveData<Any?> {
        val liveData = MutableLiveData<Any?>()
        transactionId = StateManager.getInstance(getApplication())?.dwmTransactionKey ?: ""
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "verifyOTP and transaction ID $transactionId")
        }
        repository?.verifyOTP(
            email,
            transactionId,
            otpCode,
            OTPFlow.SHOW_PII,
            object : OTPVerifiedListener {
                override fun onFailure(dwsError: DWSError) {
                    // The failure kind is mapped from the message the same way as in onFailure,
                    // but no UI message is composed here.
                    otpVerifyError = otpVerifyError.getOTPFailure(dwsError.errorMsg)
                    mOtpVerifySuccess.postValue(false)
                    liveData.postValue(null)
                }

                override fun onProgress() {
                }

                override fun onSuccess(otpResponse: VerifyOTPResponse) {
                    liveData.postValue(otpResponse)
                    repository?.persistPrivateTokenInfo(email, transactionId, otpResponse)
                    mSendAnalyticsCallback.postValue(SEND_OTP_VALIDATED_EVENT)
                    fetchPrivateBreachDetail(
                        breachRefId,
                        assetPublicId,
                        otpResponse.accessToken,
                        transactionId,
                        liveData
                    )
                }
            })
        return liveData
    }
}
