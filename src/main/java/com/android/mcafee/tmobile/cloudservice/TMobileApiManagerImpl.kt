/*
 * Implements the two remote calls on the injected Retrofit service. Each call builds its request
 * body from values stored in ExternalDataProvider and ModuleStateManager, enqueues the call, and
 * handles the outcome in an asynchronous callback. The eligibility callback records whether the
 * check must be repeated and stores upsell eligibility and the partner customer id. On success it
 * also publishes EventTMOCheckEntitlementSuccess for the action that stores the remaining
 * attributes. The CSID callback writes the enrolment flags and subscriber number, and every
 * outcome of either call is reported through TMobileActionAnalytics.
 */
package com.android.mcafee.tmobile.cloudservice

import android.app.Application
import com.android.mcafee.tmobile.cloudservice.TMobileApiManager.Companion.CHECK_ENTITLEMENT_SUBSCRIPTION_CHANGE_TRIGGER
import com.android.mcafee.tmobile.csid.CsidEnrollmentRequest
import com.android.mcafee.tmobile.csid.CsidResponseModel
import com.android.mcafee.tmobile.dagger.TMobileAPI
import com.android.mcafee.tmobile.entitlement.CheckEntitlementRequest
import com.android.mcafee.tmobile.entitlement.CheckEntitlementRequestParams
import com.android.mcafee.tmobile.entitlement.CheckEntitlementResponse
import com.android.mcafee.tmobile.event.EventTMOCheckEntitlementSuccess
import com.android.mcafee.tmobile.providers.ConfigProvider
import com.android.mcafee.tmobile.providers.ExternalDataProvider
import com.android.mcafee.tmobile.storage.ModuleStateManager
import com.android.mcafee.tmobile.ui.analytics.TMobileActionAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TMobileApiManagerImpl(private val service: TMobileAPI,
                            private val externalDataProvider: ExternalDataProvider,
                            private val mModuleStateManager: ModuleStateManager,
                            private val application: Application,
                            private val configProvider: ConfigProvider
) : TMobileApiManager {

    override fun getCheckEligibility(
        securityHeader: Map<String, String>,
        transactionId: String
    ) {
        // The request is built synchronously, so a failure here, such as a non-numeric affid, is
        // thrown to the caller and no call is enqueued.
        val checkEntitlementRequest = getCheckEntitlementRequest(transactionId)
        // This is plain concatenation, so the configured base URL needs its own trailing slash.
        val checkEntitlementUri = configProvider.tmoCheckEntitlementUrl + "v1/CheckEligibility"
        service.getCheckEligibility(checkEntitlementUri, checkEntitlementRequest, securityHeader).enqueue(object :
            Callback<CheckEntitlementResponse> {
            override fun onFailure(call: Call<CheckEntitlementResponse>, t: Throwable) {
                // A transport failure marks the check as still needed, and the analytics event
                // carries the exception message.
                externalDataProvider.setCheckEligibilityCallRequired(true)
                val actionCheckEntitlementFail: TMobileActionAnalytics = TMobileActionAnalytics(
                    "pps_check_entitlement",
                    "pps_check_entitlement", null, null, null,
                    CHECK_ENTITLEMENT_SUBSCRIPTION_CHANGE_TRIGGER, 0,
                    "verify_phone_number",
                    "failure",
                    t.message.toString(),
                    "",
                    "","")
                actionCheckEntitlementFail.publish()
            }

            override fun onResponse(
                call: Call<CheckEntitlementResponse>,
                response: Response<CheckEntitlementResponse>
            ) {
                // Three specific status codes are handled before isSuccessful. Each one clears the
                // repeat flag and is reported as not_entitled with its own message; for example,
                // 4002 is reported as User is of a different brand.
                if (response?.code() == 10001) {
                    externalDataProvider.setCheckEligibilityCallRequired(false)
                    val actionCheckEntitlementFail: TMobileActionAnalytics = TMobileActionAnalytics(
                        "pps_check_entitlement",
                        "pps_check_entitlement", null, null, null,
                        CHECK_ENTITLEMENT_SUBSCRIPTION_CHANGE_TRIGGER, 0,
                        "verify_phone_number", null,
                        "ERROR_CUSTOMER_DOESNT_EXIST",
                        "not_entitled", "", ""
                    )
                    actionCheckEntitlementFail.publish();
                }else if (response?.code() == 4002) {
                    externalDataProvider.setCheckEligibilityCallRequired(false)
                    val actionCheckEntitlementFail: TMobileActionAnalytics = TMobileActionAnalytics(
                        "pps_check_entitlement",
                        "pps_check_entitlement", null, null, null,
                        CHECK_ENTITLEMENT_SUBSCRIPTION_CHANGE_TRIGGER, 0,
                        "verify_phone_number", null,
                        "User is of a different brand",
                        "not_entitled", "", ""
                    )
                    actionCheckEntitlementFail.publish();
                }else if (response?.code() == 4003) {
                    externalDataProvider.setCheckEligibilityCallRequired(false)
                    val actionCheckEntitlementFail: TMobileActionAnalytics = TMobileActionAnalytics(
                        "pps_check_entitlement",
                        "pps_check_entitlement", null, null, null,
                        CHECK_ENTITLEMENT_SUBSCRIPTION_CHANGE_TRIGGER, 0,
                        "verify_phone_number", null,
                        "User is of a different brand and provision",
                        "not_entitled", "", ""
                    )
                    actionCheckEntitlementFail.publish();
                } else if (response.isSuccessful) {
                    // The flag is cleared before parsing, so a body that then fails to parse does
                    // not mark the check for repeating.
                    externalDataProvider.setCheckEligibilityCallRequired(false)
                    try {
                        val responseData: CheckEntitlementResponse? = response.body()
                        if (responseData != null) {
                            McLog.d(TAG, "responseData" + responseData)
                            // Without an info map nothing is published, but the partner customer
                            // id below is still stored.
                            responseData.info?.let { infoData ->
                                var isUpsellEligible =
                                    infoData["is_upsell_eligible"] as String
                                // The cast just above throws when is_upsell_eligible is missing or
                                // not a String, which lands in the catch below. toBoolean gives
                                // true only for true in any letter case, so TRUE yields true and
                                // yes yields false.
                                externalDataProvider.setTMobileUpsellEligible(isUpsellEligible.toBoolean())
                                // A missing plan or plan name becomes an empty feature name.
                                var featurename = responseData.plan?.name ?: ""
                                EventTMOCheckEntitlementSuccess(infoData,featurename, CHECK_ENTITLEMENT_SUBSCRIPTION_CHANGE_TRIGGER).publish()
                            }
                            // Stored after the event is published; getCheckEntitlementRequest
                            // sends it back in the EULA parameters of the next check.
                            externalDataProvider.partnerCustomerId = responseData.partnerCustomerId
                        }
                    } catch (e: Exception) {
                        val actionCheckEntitlementFail: TMobileActionAnalytics = TMobileActionAnalytics(
                            "pps_check_entitlement",
                            "pps_check_entitlement", null, null, null,
                            CHECK_ENTITLEMENT_SUBSCRIPTION_CHANGE_TRIGGER, 0,
                            "verify_phone_number", null,
                            "Exception in parsing", "", "","")
                        actionCheckEntitlementFail.publish()
                    }
                } else {
                    // Any other unsuccessful code is reported as invalid response and leaves the
                    // repeat flag as it was.
                    val actionCheckEntitlementFail: TMobileActionAnalytics = TMobileActionAnalytics(
                        "pps_check_entitlement",
                        "pps_check_entitlement", null, null, null,
                        CHECK_ENTITLEMENT_SUBSCRIPTION_CHANGE_TRIGGER, 0,
                        "verify_phone_number", null,
                        "invalid response", "", "","")
                    actionCheckEntitlementFail.publish()
                }
            }
        })
    }

    override fun getCheckEntitlementRequest(transactionId: String): CheckEntitlementRequest {

        // Throws NumberFormatException when affid is not a decimal integer; getCsidRequest sends
        // the same value as a string instead.
        val channelId: Int = externalDataProvider.affid.toInt()

        // The EULA version is fixed. The accepted date and partner customer id come from stored
        // state, the latter from an earlier successful check.
        var eula = CheckEntitlementRequestParams(
            "EULA_v9",
            externalDataProvider.eulaAcceptedDate,
            externalDataProvider.partnerCustomerId
        )

        val locale: String = "en-US"

        // Default to dialling code 1 when none is stored
        var countryCode: Int = externalDataProvider.dailingcode
        // Example: a stored dailingcode of 0 is sent as country code 1, while 44 is sent
        // unchanged.
        if (countryCode == 0){
            McLog.d(TAG, "dailingcode " + 1)
            countryCode = 1
        }

        val phoneNumber: String = externalDataProvider.phoneNumber
        // The locale and this country ISO value are fixed, whatever phone number is stored.
        val countryIso: Int = 1

        return CheckEntitlementRequest(
            channelId,
            locale,
            countryCode,
            phoneNumber,
            countryIso,
            transactionId,
            eula
        )
    }

    var gson: Gson = Gson()
    private val typeMap = object : TypeToken<Map<String, Any>>() {}.type

    override fun getCsidEnrolement(trigger: String, securityHeader: Map<String, String>) {
        // No URL is passed here, unlike in getCheckEligibility; only the request body and security
        // header go to the service.
        val csidEnrollmentRequest = getCsidRequest()
        service.getCsidEnrollment(csidEnrollmentRequest, securityHeader).enqueue(object : Callback<CsidResponseModel> {
            override fun onFailure(call: Call<CsidResponseModel>, t: Throwable) {
                // A transport failure marks enrolment as not done and is reported with API
                // Failure; the caller's trigger is passed through into the analytics event.
                externalDataProvider.setCsidEnrolementDone(false)
                sendTMOUSerAttributes();
                var actionCsidEnrolement: TMobileActionAnalytics = TMobileActionAnalytics("pps_tmo_csid_enrolment",
                    "pps_tmo_csid_enrolment", null, null, null, trigger, 0, trigger,
                        "failure", t.message.toString(), "API Failure", "","")
                actionCsidEnrolement.publish();
            }

            override fun onResponse(call: Call<CsidResponseModel>, response: Response<CsidResponseModel>) {
                if (response != null && response.isSuccessful) {
                    val responseData: CsidResponseModel? = response.body()
                    if (responseData != null) {
                        // Only a successful response with a body records enrolment as done,
                        // together with the active and profile flags and the subscriber number
                        // from the response.
                        externalDataProvider.setCsidEnrolementDone(true)
                        externalDataProvider.setCsidEnrolementActive(responseData.isActiveEnrolement)
                        externalDataProvider.setCsidProfileCreated(responseData.isProfileCreated)
                        mModuleStateManager.subscriberNumber = responseData.subscriberNumber

                        // Example: isActiveEnrolement true is reported as 1 and false as 0.
                        var activeEnrolStatus = if (responseData.isActiveEnrolement) "1" else "0"
                        var actionCsidEnrolement: TMobileActionAnalytics = TMobileActionAnalytics("pps_tmo_csid_enrolment",
                            "pps_tmo_csid_enrolment", null, null, null, trigger, 0, trigger, null, "",
                            "",activeEnrolStatus, "")
                        actionCsidEnrolement.publish();
                    } else {
                        externalDataProvider.setCsidEnrolementDone(false)
                        var actionCsidEnrolement: TMobileActionAnalytics = TMobileActionAnalytics("pps_tmo_csid_enrolment",
                            "pps_tmo_csid_enrolment", null, null, null, trigger, 0, trigger, "failure", "responseData is null", "","","")
                        actionCsidEnrolement.publish();
                    }
                } else {
                    // Any unsuccessful status marks enrolment as not done.
                    externalDataProvider.setCsidEnrolementDone(false)
                    response.errorBody()?.string()
                    var actionCsidEnrolement: TMobileActionAnalytics = TMobileActionAnalytics("pps_tmo_csid_enrolment",
                        "pps_tmo_csid_enrolment", null, null, null, trigger, 0, trigger, "failure", "response is not Successful", "","","")
                    actionCsidEnrolement.publish();
                }
                // Runs after every response branch, so the attribute is sent once per response and
                // only after the flags above have been written.
                sendTMOUSerAttributes();
            }
        })
    }

    override fun getCsidRequest(): CsidEnrollmentRequest {
        var emailId: String = externalDataProvider.USerEmail
        // This is the key that ActionTMOCheckEntitlementSuccess stores from the
        // encrypted_product_key entry of the entitlement data.
        val encryptedProdKey: String = mModuleStateManager.encryptedProductKey
        var channelId: String = externalDataProvider.affid
        return CsidEnrollmentRequest(
            emailId,
            encryptedProdKey,
            channelId
        )
    }

    /**
     * Sends a single user attribute, Completed or Failed, taken from csidEnrolementStatus. It is
     * called from both CSID callbacks, after the flags are updated.
     */
    fun sendTMOUSerAttributes(){
        var attributeMap: HashMap<String, Any> = hashMapOf<String, Any>()
        attributeMap["userAttribute"] = "userAttribute";
        attributeMap["TMO_M1A_IDTPEnrollmentStatus"] = if(externalDataProvider.csidEnrolementStatus) "Completed" else "Failed"
        SendAnalyticsEvent(attributeMap).publish();
    }

    companion object {
        private const val TAG = "TMobileApiManagerImpl"
    }
}
