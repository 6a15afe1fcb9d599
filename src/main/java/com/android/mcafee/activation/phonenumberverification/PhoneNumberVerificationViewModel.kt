/*
 * Runs phone-number verification for activation. It takes a typed or device-read number and splits
 * it into a dialing code and a national number. It then sends, resends and verifies a one-time
 * code through ISPSdk's otpManager, and finally checks entitlement and requests provisioning
 * through its userEnabledmentManager. Each public step returns a fresh LiveData that the SDK
 * callbacks fill through postValue, and 200 marks success for the OTP calls. sendOtp must run
 * first, because it stores mCountryCode, mPhoneNumberWithoutCode and, on success, transactionId,
 * and verifyOtp, reSendOtp and getActivationCode all read these. Lasting results go to the
 * AppStateManager, events go out on the Command bus, and a receiver registered at construction
 * turns a branding broadcast into a LiveData value.
 */
package com.android.mcafee.activation.phonenumberverification

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.activation.R
import com.android.mcafee.activation.registration.MFUJSuccessEvent
import com.android.mcafee.activation.storage.ModuleStateManager
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.common.event.EventISPSDKInitialize
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.tmobile.event.EventGetProvisionSuccess
import com.android.mcafee.tmobile.event.EventTMOCheckEntitlementSuccess
import com.android.mcafee.tmobile.ui.analytics.TMobileActionAnalytics
import com.android.mcafee.usermanagement.utils.UserMgtUtility
import com.android.mcafee.util.CommonPhoneUtils
import com.hbb20.CCPCountry
import com.zenrivio.android.debug.McLog
import com.zenrivio.ispsdk.ISPSdk
import com.zenrivio.ispsdk.config.IdentifierType
import com.zenrivio.ispsdk.exception.Error
import com.zenrivio.ispsdk.model.Callback
import com.zenrivio.ispsdk.otp.model.OTPResponse
import com.zenrivio.ispsdk.userenablement.model.EntitlementResponse
import com.zenrivio.ispsdk.userenablement.model.ProvisioningResponse
import javax.inject.Inject
import org.json.JSONObject

/**
 * The injected collaborators are public vars. The Application is kept as mContext so the receiver
 * can unregister itself and so string resources can be loaded.
 */
class PhoneNumberVerificationViewModel @Inject constructor(application: Application, var mStateManager: AppStateManager, var ipsdk: ISPSdk, var commonPhoneUtils: CommonPhoneUtils, var moduleStateManager: ModuleStateManager) : AndroidViewModel(application) {
    val mContext: Application = application
    /**
     * Each OTP LiveData holds a pair of code and text. On failure it holds the SDK's error code
     * and description. The field is replaced with a new instance on every call.
     */
    private var sendOtpLiveData = MutableLiveData<Pair<Int?, String?>>()
    /**
     * This is lateinit, so reading it before getActivationCode runs throws
     * UninitializedPropertyAccessException. The same holds for autoFetchMDNData before fetchMDN
     * and for coolDownTimer before triggerCoolDownTimer.
     */
    private lateinit var activationCodeLiveData: MutableLiveData<Pair<Boolean, Int>>
    private var resendOtpLiveData = MutableLiveData<Pair<Int?, String?>>()
    private var verifyOtpLiveData = MutableLiveData<Pair<Int?, String?>>()
    lateinit var autoFetchMDNData: MutableLiveData<Triple<String?, String?, String?>>
    /**
     * sendOtp sets these, and verifyOtp, reSendOtp and getActivationCode read them. Until sendOtp
     * runs, the strings are empty and mCountryCode is 0.
     */
    var mPhoneNumberWithoutCode = ""
    var mPhoneNumberWithCode = ""
    var mCountryCode: Int = 0
    /**
     * Only a successful sendOtp fills this. verifyOtp and reSendOtp pass it back to the SDK
     * unchanged.
     */
    var transactionId = ""
    /**
     * fetchMDN overwrites this from the device, and setISPProviderName overwrites it too. fetchMDN
     * also returns it as the third element of its Triple.
     */
    var networkProvider = ""
    lateinit var coolDownTimer: MutableLiveData<Pair<Boolean, Long>>

    /**
     * Returns the national number that verifyOtp or a successful provisioning last saved.
     */
    val storedPhoneNumber: String
        get() = mStateManager.otpPhoneNumber

    var mDynamicBrandingReceiver : DynamicBrandingReceiver? = null

    /**
     * The receiver unregisters itself after the first broadcast, so it posts at most once.
     * onCleared then has to tolerate a second unregister.
     */
    inner class DynamicBrandingReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            McLog.d("OnBoardingViewModel", "Received: Dynamic Branding download done")
            setDynamicBrandingLiveData(true)
            mContext.unregisterReceiver(this)
        }
    }

    private fun registerBrandingReceiver(context: Context) {
        // This guard keeps a single receiver per view model instance.
        if (mDynamicBrandingReceiver != null) return

        mDynamicBrandingReceiver = DynamicBrandingReceiver()
        val filter = IntentFilter(DYNAMIC_BRANDING_SUCCESS)
        context.registerReceiver(mDynamicBrandingReceiver, filter)
    }

    override fun onCleared() {
        mDynamicBrandingReceiver?.let {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is no longer
            // registered. That is the case once the broadcast has arrived.
            try {
                mContext.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                // Already unregistered after receiving the broadcast.
            }
        }
        super.onCleared()
    }

    /**
     * This is declared above the init block, so it already exists when the receiver registered
     * there delivers a value. Kotlin runs property initializers and init blocks in declaration
     * order.
     */
    var mDynamicBrandingLiveData = MediatorLiveData<Boolean>()

    val dynamicBrandingLiveData: MediatorLiveData<Boolean>
        get() = mDynamicBrandingLiveData

    fun setDynamicBrandingLiveData(result: Boolean) {
        // postValue may be called from any thread and delivers on the main thread. Rapid
        // successive posts can collapse into the last value.
        mDynamicBrandingLiveData.postValue(result)
    }

    init {
        // Initialization is requested at construction. sendOtp requests it again if the SDK still
        // reports that it is not initialized.
        publishSdkInitialize()
        registerBrandingReceiver(application)
    }

    fun setISPProviderName(networkProvider: String) {
        this.networkProvider = networkProvider
    }

    /**
     * Posts a Triple of dialing code, national number and network provider. For example,
     * "+15551234567" resolved to code "1" gives ("1", "5551234567", provider). If no number can be
     * found, it posts two empty strings with the provider.
     */
    fun fetchMDN(dataReceived: String): LiveData<Triple<String?, String?, String?>> {
        autoFetchMDNData = MutableLiveData()
        val context: Context? = getApplication<Application>().applicationContext
        if (context != null) {
            var mdn = dataReceived
            // An empty argument falls back to the number read from the device. If that is also
            // empty, the branch below posts empty strings.
            if (TextUtils.isEmpty(mdn)) {
                mdn = commonPhoneUtils.getPhoneNumber(context)
            }
            val countryCodePair: Pair<String?, String?> = getCountryNameWithCode(mdn)
            networkProvider = commonPhoneUtils.getNetworkProvider(context)

            if(TextUtils.isEmpty(mdn)){
                autoFetchMDNData.postValue(Triple("","",networkProvider))
            } else{
                // first is never null here, because getCountryNameWithCode always supplies a code.
                val isdCode = countryCodePair.first?.let { removeCountryCodeFromNumber(countryCode = it, number = mdn) }
                autoFetchMDNData.postValue(Triple(countryCodePair.first, isdCode, networkProvider))
            }
        }
        return autoFetchMDNData
    }

    /**
     * The full number is kept in mPhoneNumberWithCode. Only the code and the national part are
     * sent to the SDK.
     */
    fun sendOtp(phoneNumber: String): LiveData<Pair<Int?, String?>> {
        sendOtpLiveData = MutableLiveData()
        val countryCodePair: Pair<String?, String?> = getCountryNameWithCode(phoneNumber)
        mPhoneNumberWithCode = phoneNumber
        // Removes as many leading characters as the dialing code has digits, so "15551234567" with
        // code "1" leaves "5551234567".
        val isdCode = countryCodePair.first?.let { phoneNumber.removeRange(it.indices) }
        mPhoneNumberWithoutCode = isdCode ?: ""
        // first is never null, so this parses the looked-up code; for example, "44" becomes 44.
        mCountryCode = countryCodePair.first?.toInt() ?: 1
        McLog.d(
            TAG,
            "sendOtp()  phoneNumber : $mPhoneNumberWithoutCode, countryCode : $mCountryCode"
        )

        val isInitialized = ipsdk.isInitialized
        // When the SDK is not ready, no request is made. The caller gets 10006 with a localized
        // support message, and initialization is requested again.
        if (isInitialized) {
            ipsdk.otpManager.sendOTP(
                mCountryCode,
                mPhoneNumberWithoutCode,
                object : Callback<OTPResponse> {
                    override fun onSuccess(result: OTPResponse) {
                        McLog.d(TAG, "sendOtp() onSuccess")
                        // The id is stored before 200 is posted, so an observer that reacts to
                        // success can call verifyOtp or reSendOtp with it right away.
                        transactionId = result.transactionId
                        sendOtpLiveData.postValue(Pair(200, result.transactionId))
                    }

                    override fun onFailure(error: Error) {
                        McLog.d(
                            TAG,
                            "sendOtp() onFailure error : errorCode : " + error.errorCode + ", errorMessage : " + error.errorDescription
                        )
                        sendOtpLiveData.postValue(Pair(error.errorCode, error.errorDescription))
                    }
                })
        } else {
            sendOtpLiveData.postValue(Pair(
                10006,
                mContext.getString(R.string.identity_error_support_title_fourth_attempt)))

            publishSdkInitialize()
        }

        return sendOtpLiveData
    }

    /**
     * Requires sendOtp to have stored the number, code and transactionId. On success, the number
     * and dialing code are written to the state manager before 200 is posted.
     */
    fun verifyOtp(otpCode: String): LiveData<Pair<Int?, String?>> {
        verifyOtpLiveData = MutableLiveData()
        ipsdk.otpManager.verifyOTP(
            mCountryCode,
            mPhoneNumberWithoutCode,
            otpCode,
            transactionId,
            object : Callback<OTPResponse> {
                override fun onSuccess(result: OTPResponse) {
                    McLog.d(TAG, "verifyOtp() onSuccess :  $result")
                    mStateManager.setOtpPhoneNumber(mPhoneNumberWithoutCode)
                    mStateManager.setDialingCode(mCountryCode)
                    verifyOtpLiveData.postValue(Pair(200, ""))
                }

                override fun onFailure(error: Error) {
                    McLog.d(
                        TAG,
                        "verifyOtp() onFailure error : errorCode : " + error.errorCode + ", errorMessage : " + error.errorDescription
                    )
                    verifyOtpLiveData.postValue(Pair(error.errorCode, error.errorDescription))
                }
            })
        return verifyOtpLiveData
    }

    /**
     * Reuses the number, code and transactionId from sendOtp, and transactionId is not changed
     * here. On success, the second element is the SDK's regenAfterSeconds as text, such as "30".
     */
    fun reSendOtp(): LiveData<Pair<Int?, String?>> {
        resendOtpLiveData = MutableLiveData()
        McLog.d(
            TAG,
            "reSendOtp()  phoneNumber : $mPhoneNumberWithoutCode, countryCode : $mCountryCode"
        )
        ipsdk.otpManager.resendOTP(
            mCountryCode,
            mPhoneNumberWithoutCode,
            transactionId,
            object : Callback<OTPResponse> {
                override fun onSuccess(result: OTPResponse) {
                    McLog.d(TAG, "reSendOtp() onSuccess :  $result")
                    resendOtpLiveData.postValue(Pair(200, result.regenAfterSeconds.toString()))
                }

                override fun onFailure(error: Error) {
                    McLog.d(
                        TAG,
                        "reSendOtp() onFailure error : errorCode : " + error.errorCode + ", errorMessage : " + error.errorDescription
                    )
                    resendOtpLiveData.postValue(Pair(error.errorCode, error.errorDescription))
                }
            })
        return resendOtpLiveData
    }

    /**
     * The timer ticks every 1000 ms. For 5000 it posts roughly (false, 5000), (false, 4000) and so
     * on, then (true, 0) once finished.
     */
    fun triggerCoolDownTimer(coolDownPeriod : Long): LiveData<Pair<Boolean, Long>> {
        coolDownTimer = MutableLiveData()
        // Posts the remaining time on every tick and a finished flag at the end
        object : CountDownTimer(coolDownPeriod, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                coolDownTimer.postValue(Pair(false, millisUntilFinished))
            }

            override fun onFinish() {
                coolDownTimer.postValue(Pair(true, 0L))
            }
        }.start()
        return coolDownTimer
    }

    /**
     * There are three outcomes. (true, 0) means provisioning completed, and (false, -1) means
     * response code 4002 or 4003. (false, 0) covers every other rejection and a failure of either
     * SDK call.
     */
    fun getActivationCode(): LiveData<Pair<Boolean, Int>> {
        activationCodeLiveData = MutableLiveData()
        val userEnablementManager = ipsdk.userEnabledmentManager
        val clientData = JSONObject()
        clientData.put("eula_version", "EULA_v9")
        // The EULA date is stamped once and reused, so later checks send the same date.
        if(TextUtils.isEmpty(mStateManager.eulaAcceptedDate)){
            mStateManager.eulaAcceptedDate = UserMgtUtility.getCurrentDateTime();
        }
        clientData.put("eula_date", mStateManager.eulaAcceptedDate);
        userEnablementManager.checkEntitlement(mCountryCode,
            mPhoneNumberWithoutCode,
            IdentifierType.MOBILE_NUMBER,
            clientData,
            object : Callback<EntitlementResponse> {
                override fun onSuccess(result: EntitlementResponse) {
                    McLog.d(TAG, "checkEntitlement() onSuccess :  $result")
                    // Each rejected code publishes an analytics event and ends the flow without
                    // provisioning. The second element separates 4002 and 4003 (-1) from the rest
                    // (0).
                    if (result.responseCode == 10001) {
                        TMobileActionAnalytics(
                            "pps_check_entitlement",
                            "pps_check_entitlement",
                            category = "phone_validation",
                            interactive = 0,
                            screen = "verify_phone_number",
                            details = "ERROR_CUSTOMER_DOESNT_EXIST",
                            entitlementStatus = "not_entitled",
                            additionalInfo = "",
                            screenDetails = ""
                        ).publish()
                        activationCodeLiveData.postValue(Pair(false, 0))
                    } else if (result.responseCode == 4002) {
                        TMobileActionAnalytics(
                            "pps_check_entitlement",
                            "pps_check_entitlement",
                            category = "phone_validation",
                            interactive = 0,
                            screen = "verify_phone_number",
                            details = "User is of a different brand",
                            entitlementStatus = "not_entitled",
                            additionalInfo = "",
                            screenDetails = ""
                        ).publish()
                        activationCodeLiveData.postValue(Pair(false, -1))
                    } else if (result.responseCode == 4003) {
                        TMobileActionAnalytics(
                            "pps_check_entitlement",
                            "pps_check_entitlement",
                            category = "phone_validation",
                            interactive = 0,
                            screen = "verify_phone_number",
                            details = "User is of a different brand and provision",
                            entitlementStatus = "not_entitled",
                            additionalInfo = "",
                            screenDetails = ""
                        ).publish()
                        activationCodeLiveData.postValue(Pair(false, -1))
                    } else if (isEligible(result)) {
                        // This is saved as soon as entitlement passes, whatever getProvision
                        // returns later.
                        mStateManager.partnerCustomerId = result.partnerCustomerId
                        result.info?.let {
                            if (it.containsKey("is_upsell_eligible")){
                                // The value is cast to String, so a non-string value throws
                                // ClassCastException. parseBoolean gives true only for "true" in
                                // any letter case.
                                val isUpsellEligibleStr = it["is_upsell_eligible"] as String
                                mStateManager.showUpsellUpgrade = java.lang.Boolean.parseBoolean(isUpsellEligibleStr)
                            }
                            val packageId = result.plan?.name ?: ""
                            // The event is published only when info is present, and a missing plan
                            // name becomes an empty package id.
                            Command.publish(EventTMOCheckEntitlementSuccess(it, packageId,
                                "phone_validation"))
                        }
                        // result.plan!! cannot fail here, because isEligible has already rejected
                        // a null plan.
                        userEnablementManager.getProvision(result.partnerCustomerId,
                            mCountryCode,
                            mPhoneNumberWithoutCode,
                            IdentifierType.MOBILE_NUMBER,
                            result.plan!!.id,
                            null,
                            null,
                            null,
                            object : Callback<ProvisioningResponse> {
                                override fun onSuccess(result: ProvisioningResponse) {
                                    // The number, code, activation code and provision id are all
                                    // saved before MFUJSuccessEvent and the (true, 0) result go
                                    // out.
                                    mStateManager.setOtpPhoneNumber(mPhoneNumberWithoutCode)
                                    mStateManager.setDialingCode(mCountryCode)
                                    McLog.d(
                                        TAG,
                                        "getProvision() onSuccess : " + result.activationCode + " "
                                    )
                                    mStateManager.setActivationCode(result.activationCode)
                                    mStateManager.setUpsellProvisionId(result.provisionId)
                                    mStateManager.setNorthStarSplitTreatment("on")
                                    Command.publish(EventAddToLedger("phone_verification_done"))
                                    TMobileActionAnalytics(
                                        "pps_get_provision",
                                        "pps_get_provision",
                                        category = "phone_validation",
                                        interactive = 0,
                                        screen = "verify_phone_number",
                                        details = "",
                                        entitlementStatus = "",
                                        additionalInfo = "",
                                        screenDetails = ""
                                    ).publish()
                                    result.info?.let {
                                        if (it.containsKey("package_type")) {
                                            val partnerPackage = it["package_type"] as String
                                            // An empty package_type leaves the stored id
                                            // unchanged. "12" stores 12, and a non-numeric value
                                            // such as "abc" stores 0.
                                            if (partnerPackage.length > 0) {
                                                try {
                                                    mStateManager.partnerPackageId =
                                                        partnerPackage.toInt()
                                                } catch (e: Exception) {
                                                    mStateManager.partnerPackageId = 0
                                                }
                                            }
                                        }
                                        // result.info was just checked by let, so the !! refers to
                                        // a non-null value.
                                        Command.publish(EventGetProvisionSuccess(result.info!!))
                                    }
                                    // This is published whether or not the provisioning response
                                    // carried info.
                                    Command.publish(MFUJSuccessEvent())

                                    activationCodeLiveData.postValue(Pair(true, 0))
                                }

                                override fun onFailure(error: Error) {
                                    McLog.d(TAG, "getProvision() onFailure ")
                                    // A provisioning failure posts the same (false, 0) as an
                                    // ineligible user. Observers can only tell them apart through
                                    // the analytics event.
                                    activationCodeLiveData.postValue(Pair(false, 0))
                                    TMobileActionAnalytics(
                                        "pps_get_provision",
                                        "pps_get_provision",
                                        category = "phone_validation",
                                        interactive = 0,
                                        screen = "verify_phone_number",
                                        result = "failure",
                                        details = error.errorDescription,
                                        entitlementStatus = "",
                                        additionalInfo = "",
                                        screenDetails = ""
                                    ).publish()

                                }
                            })
                    } else {
                        McLog.d(TAG, "checkEntitlement() user is not eligible ")
                        activationCodeLiveData.postValue(Pair(false, 0))
                    }
                }

                override fun onFailure(error: Error) {
                    McLog.d(TAG, "checkEntitlement() onFailure ")
                    // A failed entitlement call also posts (false, 0). It then records the SDK's
                    // error description as the analytics details.
                    activationCodeLiveData.postValue(Pair(false, 0))
                    TMobileActionAnalytics(
                        "pps_check_entitlement",
                        "pps_check_entitlement",
                        category = "phone_validation",
                        interactive = 0,
                        screen = "verify_phone_number",
                        result = "failure",
                        details = error.errorDescription,
                        entitlementStatus = "",
                        additionalInfo = "",
                        screenDetails = ""
                    ).publish()
                }
            })
        return activationCodeLiveData
    }

    /**
     * A response is ineligible when its code is 20001, its plan is missing or its
     * partnerCustomerId is empty. Codes 10001, 4002 and 4003 are handled before this is consulted.
     */
    private fun isEligible(result: EntitlementResponse): Boolean {
        return !(result.responseCode == 20001 || result.plan == null
                || TextUtils.isEmpty(result.partnerCustomerId))

    }

    /**
     * CCPCountry matches the number's prefix to a country. When there is no match it returns ("1",
     * "USA"), so the first element is never null.
     */
    private fun getCountryNameWithCode(phoneNumber: String): Pair<String?, String?> {
        val countryCode: String?
        val countryName: String?
        val ccp: CCPCountry? = CCPCountry.getCountryForNumber(getApplication<Application>(), null, phoneNumber)
        if (ccp != null) {
            countryCode = ccp.phoneCode
            countryName = ccp.nameCode
        } else {
            countryCode = "1"
            countryName = "USA"
        }
        return Pair(countryCode, countryName)

    }

    /**
     * With a plus sign, the range 0..length also drops the sign: "+445551234" with "44" removes
     * indices 0 to 2 and leaves "5551234". Without it, "445551234" loses indices 0 and 1, which
     * gives the same result. A null number gives an empty string.
     */
    private fun removeCountryCodeFromNumber(countryCode: String, number: String?): String {
        return number?.removeRange(
            if (number.contains("+")) {
                0..countryCode.length
            } else {
                countryCode.indices
            }
        ) ?: ""
    }

    /**
     * Publishing only requests initialization and does not wait for it. sendOtp checks
     * ipsdk.isInitialized itself.
     */
    private fun publishSdkInitialize() {
        Command.publish(EventISPSDKInitialize())
    }

    companion object {
        private const val TAG = "PhoneNumberVerification"
        /**
         * This is the intent action the branding receiver filters on. Broadcasts with other
         * actions do not reach it.
         */
        const val DYNAMIC_BRANDING_SUCCESS = "DYNAMIC_BRANDING_SUCCESS"
        /**
         * These equal the keys that getActivationCode writes into clientData. RESULT_OK equals the
         * 200 the OTP methods post on success.
         */
        const val EULA_DATE = "eula_date"
        const val EULA_VERSION = "eula_version"
        const val OTP_INVALID_REQUEST_CODE = 40069
        const val OTP_COOL_DOWN_PERIOD_CODE = 40070
        const val OTP_TRANSACTION_KEY_CODE = 40071
        const val OTP_ALREADY_USED_CODE = 40072
        const val OTP_OVER_USER_CODE = 40073
        const val OTP_INVALID_CODE = 40074
        const val RESULT_OK = 200
        const val SEND_OTP_CODE_TEXT = "Send Otp Code"
    }
}
