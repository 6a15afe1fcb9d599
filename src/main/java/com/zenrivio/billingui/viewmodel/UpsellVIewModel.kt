/*
 * Builds the data behind an upgrade (upsell) screen and runs the plan-fetch and upgrade calls it
 * needs. Carousel builders turn product feature lists into sorted CarouselViewData cards.
 * fetchPlanDetails and fetchSourcePlanDetails publish a product-feature event and return LiveData
 * that one self-removing observer fills with an UpsellPlan or null. fetchPlans and upgrade call
 * the injected SDK's in-app upsell manager with the stored phone number, dialing code and partner
 * customer id. They report the outcome as a Status through LiveData and publish analytics events
 * tagged with the current flow. Callers set currentPlan, selectedPlan, flow and
 * isUpgradeFromExplore before upgrade, because its analytics events read them.
 */
package com.zenrivio.billingui.viewmodel

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.common.event.EventGetProductFeatureWithFeatureCode
import com.android.mcafee.common.event.EventISPSDKInitializeWithLiveData
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeaturesData
import com.android.mcafee.purchase.PlanDataUtil
import com.android.mcafee.purchase.data.PFResponse
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.android.debug.McLog
import com.zenrivio.billingui.CarouselViewData
import com.zenrivio.billingui.analytics.UpsellAnalyticsEvents
import com.zenrivio.billingui.data.ImageValue
import com.zenrivio.billingui.data.PlanFeatureItem
import com.zenrivio.billingui.data.TextValue
import com.zenrivio.billingui.data.UpsellPlan
import com.zenrivio.billingui.utils.Utils
import com.zenrivio.ispsdk.ISPSdk
import com.zenrivio.ispsdk.common.model.Plan
import com.zenrivio.ispsdk.config.IdentifierType
import com.zenrivio.ispsdk.exception.Error
import com.zenrivio.ispsdk.iap.model.PlanResponse
import com.zenrivio.ispsdk.iap.model.UpsellResponse
import com.zenrivio.ispsdk.model.Callback
import com.zenrivio.sdk.billingui.R
import javax.inject.Inject
import org.json.JSONObject

/**
 * Holds upsell state for the screen and turns SDK and event-bus callbacks into LiveData; the
 * Application is used only to reach resources.
 */
class UpsellVIewModel @Inject constructor(application: Application, private val stateManager: AppStateManager,
                                          private val ispSdk: ISPSdk
) : AndroidViewModel(application) {

    /**
     * Filled only by saveUpsellPlan and emptied by clearData, so the list keeps whatever plans the
     * screen saved, in the order they were saved.
     */
    val upsellPlans: MutableList<UpsellPlan> = mutableListOf()
    /**
     * Read as the source plan in both upgrade analytics events; null becomes empty id, name and
     * price fields.
     */
    var currentPlan: UpsellPlan? = null
    /**
     * Read as the target plan in both upgrade analytics events; it must be set before upgrade is
     * called, or the events carry empty target fields.
     */
    var selectedPlan: UpsellPlan? = null
    /**
     * When true, both upgrade analytics events use the type "explore_plans" instead of
     * "subscribe_advance_plan".
     */
    var isUpgradeFromExplore: Boolean = false

    /**
     * Keyed by plan id and written only by fetchPlanDetails; fetching the same plan again replaces
     * the entry, and LinkedHashMap keeps the first insertion order.
     */
    private val pfResponses: MutableMap<String, PFResponse> = LinkedHashMap()

    companion object {
        const val TAG = "UpsellVIewModel"
        // JSON key under which the stored partner customer id is sent in the client metadata of
        // both getPlan and upsell.
        const val PARTNER_CUSTOMER_ID = "partner_customer_identifier"
    }
    /**
     * Set only when fetchPlans succeeds; it keeps the last successful result and is not cleared on
     * failure.
     */
    internal var planResponse: PlanResponse? = null

    /**
     * Chosen by updateFlow from the "flow" argument and attached to every analytics event this
     * class publishes; SETTINGS is never set by updateFlow.
     */
    enum class UpsellFlow {
        ONBOARDING,
        INAPP,
        NOTIFICATION,
        DASHBOARD,
        SETTINGS
    }

    /**
     * Starts as INAPP, so an argument bundle with no recognised "flow" value leaves analytics
     * tagged as in-app.
     */
    var flow = UpsellFlow.INAPP

    /**
     * Outcome handed to observers of fetchPlans and upgrade; error codes 401 and 10005 map to
     * ERROR_INVALID_TOKEN and every other failure maps to ERROR.
     */
    enum class Status {
        SUCCESS, ERROR_INVALID_TOKEN, ERROR
    }

    /**
     * Resets the saved plans and both selections; flow, planResponse and the cached
     * product-feature responses stay as they are.
     */
    fun clearData() {
        upsellPlans.clear()
        currentPlan = null
        selectedPlan = null
    }

    /**
     * Walks the feature list once and makes one card for each enabled feature it recognises. Names
     * with no branch are ignored. The identity card merges every monitoring add-on into one body
     * text, and the result is sorted by fixed priority.
     */
    fun getIncludedFeatureData(featureList: List<FeaturesData>): List<CarouselViewData> {
        val spannedString = SpannableStringBuilder("")
        val carouselList = mutableListOf<CarouselViewData>()
        featureList.forEach { featureData ->
            if(isFeatureEnabled(featureData)){
                when(featureData.name) {
                    Feature.ANTIVIRUS.name -> {
                        carouselList += CarouselViewData(
                            title = getString(R.string.antivirus),
                            body = getString(R.string.antivirus_desc),
                            image = R.drawable.ic_antivirus,
                            priorityLevel = 1
                        )
                    }
                    Feature.VPN.name -> {
                        // displayLimit wins over limit; "-1" or "unlimited" is swapped for the
                        // localized unlimited text, while a value such as "5" is passed to the
                        // title format unchanged.
                        var limit = resolveFeatureLimit(featureData)
                        if (limit.isNotEmpty() && (limit.equals("Unlimited", ignoreCase = true) || limit == "-1")) {
                            limit = getString(R.string.unlimited_vpn_text)
                        }
                        // The limit is a format argument of the title string, so an empty limit
                        // still yields a title with an empty slot.
                        val title = getContext().resources.getString(R.string.secure_vpn_billing, limit)
                        carouselList += CarouselViewData(
                            title = title,
                            body = getString(R.string.vpn_desc),
                            image = R.drawable.ic_vpn,
                            priorityLevel = 5
                        )
                    }
                    Feature.SAFE_BROWSING.name -> {
                        carouselList += CarouselViewData(
                            title = getString(R.string.safe_browsing),
                            body = getString(R.string.safe_browsing_description),
                            image = R.drawable.ic_sb,
                            priorityLevel = 4
                        )
                    }
                    Feature.WIFI_SCAN.name -> {
                        carouselList += CarouselViewData(
                            title = getString(R.string.sub_wifi_scan),
                            body = getString(R.string.wifi_scan_desc),
                            image = R.drawable.ic_wifi_scan_icon,
                            priorityLevel = 3
                        )
                    }
                    Feature.PROTECTION_SCORE.name -> {
                        carouselList += CarouselViewData(
                            title = getString(R.string.protection_score),
                            body = getString(R.string.protection_score_desc),
                            image = R.drawable.ic_protection_score,
                            priorityLevel = 2
                        )
                    }
                    Feature.EMAIL_MONITORING.name -> {
                        // With two or more enabled IDPS features the body becomes a detailed
                        // breakdown; with one or none it falls back to the short text built from
                        // the email limit.
                        if (!hasLimitedIdentityProtection(featureList)) {
                            // The counter starts at the email limit, and each add-on found below
                            // adds its own; for example email "1", phone "2" and SSN "1" give 4. A
                            // null limit counts as 0.
                            var featureitemCounter = featureData.limit?.toInt() ?: 0
                            spannedString.append(
                                getContext().resources.getString(
                                    R.string.identity_protection_adv_email_feature,
                                    featureData.limit
                                )
                            )

                            // Each add-on is looked up by name in the whole list, whatever its
                            // status, and appends its own formatted line with the raw limit; only
                            // the first match of each name is used.
                            featureList.firstOrNull {
                                it.name == Feature.PHONE_MONITORING.name
                            }?.let {
                                featureitemCounter += it.limit?.toInt() ?: 0
                                spannedString.append(
                                    getContext().resources.getString(
                                        R.string.identity_protection_adv_phone_feature,
                                        it.limit
                                    )
                                )
                            }

                            featureList.firstOrNull {
                                it.name == Feature.USER_NAME_MONITORING.name
                            }?.let {
                                featureitemCounter += it.limit?.toInt() ?: 0
                                spannedString.append(
                                    getContext().resources.getString(
                                        R.string.identity_protection_adv_user_name_feature,
                                        it.limit
                                    )
                                )
                            }

                            featureList.firstOrNull {
                                it.name == Feature.CREDITCARD_MONITORING.name
                            }?.let {
                                featureitemCounter += it.limit?.toInt() ?: 0
                                spannedString.append(
                                    getContext().resources.getString(
                                        R.string.identity_protection_adv_credit_card_feature,
                                        it.limit
                                    )
                                )
                            }


                            featureList.firstOrNull {
                                it.name == Feature.BANKACCOUNT_MONITORING.name
                            }?.let {
                                featureitemCounter += it.limit?.toInt() ?: 0
                                spannedString.append(
                                    getContext().resources.getString(
                                        R.string.identity_protection_adv_bank_account_feature,
                                        it.limit
                                    )
                                )
                            }

                            featureList.firstOrNull {
                                it.name == Feature.PASSPORT_MONITORING.name
                            }?.let {
                                featureitemCounter += it.limit?.toInt() ?: 0
                                spannedString.append(
                                    getContext().resources.getString(
                                        R.string.identity_protection_adv_passport_feature,
                                        it.limit
                                    )
                                )
                            }

                            featureList.firstOrNull {
                                it.name == Feature.DL_MONITORING.name
                            }?.let {
                                featureitemCounter += it.limit?.toInt() ?: 0
                                spannedString.append(
                                    getContext().resources.getString(
                                        R.string.identity_protection_adv_dl_feature,
                                        it.limit
                                    )
                                )
                            }

                            featureList.firstOrNull {
                                it.name == Feature.TAXID_MONITORING.name
                            }?.let {
                                featureitemCounter += it.limit?.toInt() ?: 0
                                spannedString.append(
                                    getContext().resources.getString(
                                        R.string.identity_protection_adv_tax_id_feature,
                                        it.limit
                                    )
                                )
                            }

                            featureList.firstOrNull {
                                it.name == Feature.SSN_MONITORING.name
                            }?.let {
                                featureitemCounter += it.limit?.toInt() ?: 0
                                spannedString.append(
                                    getContext().resources.getString(
                                        R.string.identity_protection_adv_ssn_feature,
                                        it.limit
                                    )
                                )
                            }

                            featureList.firstOrNull {
                                it.name == Feature.HEALTHID_MONITORING.name
                            }?.let {
                                featureitemCounter += it.limit?.toInt() ?: 0
                                spannedString.append(
                                    getContext().resources.getString(
                                        R.string.identity_protection_adv_health_id_feature,
                                        it.limit
                                    )
                                )
                            }

                            featureList.firstOrNull {
                                it.name == Feature.NATIONL_ID_MONITORING.name
                            }?.let {
                                featureitemCounter += it.limit?.toInt() ?: 0
                                spannedString.append(
                                    getContext().resources.getString(
                                        R.string.identity_protection_adv_national_id_feature,
                                        it.limit
                                    )
                                )
                            }

                            featureList.firstOrNull {
                                it.name == Feature.BIRTHDAY_MONITORING.name
                            }?.let {
                                featureitemCounter += it.limit?.toInt() ?: 0
                                spannedString.append(
                                    getContext().resources.getString(
                                        R.string.identity_protection_adv_dob_feature,
                                        it.limit
                                    )
                                )
                            }

                            // The summary holding the total is inserted at index 0 after the
                            // add-ons are counted, because the total is only known once every
                            // add-on has been appended.
                            spannedString.insert(
                                0,
                                getContext().resources.getString(
                                    R.string.identity_monitoring_adv_desc_1,
                                    featureitemCounter.toString()
                                )
                            )
                        } else {
                            // Limited case: one sentence formatted with the email monitoring
                            // limit, and no add-on lines.
                            spannedString.append(
                                getContext().resources.getString(
                                    R.string.identity_protection_ms_desc,
                                    featureData.limit
                                )
                            )
                        }

                        // The spanned builder is flattened to a plain String here, so any spans
                        // are dropped from the card body.
                        carouselList += CarouselViewData(
                            title = getString(R.string.identity_protection),
                            body = spannedString.toString(),
                            image = R.drawable.ic_dwm,
                            priorityLevel = 6
                        )
                    }
                }
            }
        }
        // Cards leave in ascending priority: antivirus 1, protection score 2, wifi scan 3, safe
        // browsing 4, VPN 5, identity 6, whatever order the input list had.
        return carouselList.sortedBy { it.priorityLevel }
    }


    /**
     * Returns the same two fixed cards on every call (real-time protection, then support); it
     * reads no plan data.
     */
    fun getEveryDayBenefitsData(): List<CarouselViewData> {
        val carouselList = mutableListOf<CarouselViewData>()
        carouselList += CarouselViewData(
            title = getString(R.string.real_time_protection),
            body = getString(R.string.real_time_protection_desc),
            image = R.drawable.ic_real_time,
            priorityLevel = 1
        )

        carouselList += CarouselViewData(
            title = getString(R.string.support),
            body = getString(R.string.support_desc),
            image = R.drawable.ic_question_circle,
            priorityLevel = 2
        )
        return carouselList.sortedBy { it.priorityLevel }
    }

    /**
     * Builds the short plan summary lines with a normal-weight label and a bold value. The device
     * line comes first, then VPN, then identity monitoring. Each line appears only when its
     * feature is present and enabled, or when deviceCount is positive.
     */
    fun getStayProtectedData(deviceCount: Int, featureList: List<FeaturesData>): List<CarouselViewData> {
        val carouselList = mutableListOf<CarouselViewData>()

        val vpnFeature = featureList.firstOrNull { it.name == Feature.VPN.name }

        if (vpnFeature != null && isFeatureEnabled(vpnFeature)) {
            // VPN with data allowance
            val baseText = getContext().resources?.getString(R.string.vpn_data) ?: ""
            // Determine data allowance string
            val limit = vpnFeature.limit
            // Example: limit "-1" gives the unlimited text plus the word for data; limit "10GB"
            // gives "10GB/" plus the month word; a null limit gives "null/" plus the month word.
            val dataSuffix = if (limit != null && limit.isNotEmpty() &&
                        (limit.equals("Unlimited", ignoreCase = true) || limit == "-1")) {
                getString(R.string.unlimited_vpn_text) + " " +
                        getString(R.string.data)
            } else {
                "$limit/${getString(R.string.month)}"
            }

            // The leading " - " is part of the bold value, so the label and its value read as one
            // line.
            val combined = buildSpannedDescription(baseText, " - $dataSuffix")


            carouselList += CarouselViewData(
                title = combined,
                priorityLevel = 2
            )
        }


        val dwmFeature =
            featureList.firstOrNull { it.name == Feature.EMAIL_MONITORING.name }

        if (dwmFeature != null && isFeatureEnabled(dwmFeature)) {
            val baseText = getContext().resources?.getString(R.string.dwm_feature) ?: ""
            // The same rule as the carousel: one or no enabled IDPS features selects the plain
            // email monitoring suffix, more selects the extended suffix plus a personal-info note.
            val hasLimited = hasLimitedIdentityProtection(featureList)
            val suffix = if (hasLimited) {
                " - " + getString(R.string.email_monitoring)
            } else {
                " - " + getString(R.string.email_monitoring_more)
            }
            if(!hasLimited){
                // The personal-info note is appended after span building, so it takes no bold or
                // colour span from buildSpannedDescription.
                val titleSpan = buildSpannedDescription(baseText, suffix)
                    .append(" "+getString(R.string.idtp_personal_info))
                carouselList += CarouselViewData(
                    title = titleSpan,
                    priorityLevel = 3
                )
            }else{
                val titleSpan = buildSpannedDescription(baseText, suffix)
                carouselList += CarouselViewData(
                    title = titleSpan,
                    priorityLevel = 3
                )
            }
        }

        if (deviceCount > 0) {
            // The plural form follows deviceCount, but the label is formatted with 1, while the
            // second string gets deviceCount as both quantity and argument; for 3 devices the
            // second string reads with 3.
            val titleText = getContext().resources.getQuantityString(R.plurals.licence_device_count, deviceCount, 1)
            val deviceText = getContext().resources.getQuantityString(R.plurals.device_count, deviceCount, deviceCount)
            val title = buildSpannedDescription(titleText, " $deviceText")
            carouselList += CarouselViewData(
                title = title,
                priorityLevel = 1
            )
        }
        // Sorting puts devices (1) before VPN (2) and identity (3), whatever order the lines were
        // added in.
        return carouselList.sortedBy { it.priorityLevel }
    }

    /**
     * Concatenates two spans in the theme's white colour: value at normal weight, then data in
     * bold, each span covering the whole of its own text.
     */
    private fun buildSpannedDescription(value: String, data: String): SpannableStringBuilder {
        val context = getContext()
        val desClrResId: Int = context.resources?.getColor(R.color.white, context.theme)!!
        val spannableString = SpannableStringBuilder().apply {
            append(
                Utils.spanWithNormalText(
                    desClrResId,
                    0,
                    value.length,
                    value,
                    context,
                )
            )
            append(
                Utils.spanWithBoldText(
                    desClrResId,
                    0,
                    data.length,
                    data,
                    context,
                )
            )
        }
        return spannableString
    }

    /**
     * Counts features whose category is exactly "IDPS" and whose status is exactly "enabled"; a
     * count of 0 or 1 means limited. For example, email plus SSN both enabled gives 2, which is
     * not limited.
     */
    private fun hasLimitedIdentityProtection(featureList: List<FeaturesData>): Boolean {
        val idpsFeatures = featureList.filter {
            it.category == "IDPS" && it.status == "enabled"
        }
        return idpsFeatures.size <= 1
    }

    /**
     * Anything other than "disabled" in any case counts as enabled, including statuses such as
     * "enabled" or "trial"; this is looser than the exact "enabled" check used for IDPS counting.
     */
    private fun isFeatureEnabled(featureData: FeaturesData): Boolean {
        return !featureData.status.equals("disabled", ignoreCase = true)
    }

    private fun getContext(): Context {
        return getApplication()
    }

    /**
     * Hands a fresh LiveData to the initialize event and returns it at once; the Bundle arrives
     * later from whoever handles the event.
     */
    fun initializeSDK() : LiveData<Bundle> {
        McLog.d(TAG, "Initializing ISPSDK...")
        val bundleLiveData = MutableLiveData<Bundle>()
        EventISPSDKInitializeWithLiveData(bundleLiveData).publish()
        return bundleLiveData
    }

    /**
     * Asks for the plan's product features through the event bus and converts the reply into an
     * UpsellPlan. The reply's response is cached under the plan id. Observers receive null when
     * status is not "success" or the response is missing.
     */
    fun fetchPlanDetails(plan: Plan) : LiveData<UpsellPlan> {
        McLog.d(TAG, "fetchPlanDetails ${plan.featureCode}")
        val liveData = MutableLiveData<UpsellPlan>()
        val bundleLiveData = MutableLiveData<Bundle>()
        EventGetProductFeatureWithFeatureCode(plan.featureCode, bundleLiveData, plan.name).publish()
        // observeForever needs no lifecycle owner, so the observer stays registered until it
        // removes itself below.
        bundleLiveData.observeForever(object: Observer<Bundle> {
            override fun onChanged(value: Bundle) {
                McLog.d(TAG, "on PF response bundle = $value")
                // A missing status defaults to empty, which counts as failure.
                if (value.getString("status","") == "success") {
                    val pfResponse = value.getParcelable<PFResponse>("response")
                    McLog.d(TAG, "on PF response pfResponse = $pfResponse")
                    pfResponse?.let {
                        // The cached response is the same object whose feature names
                        // buildPlanFromResponse rewrites next, so the cache holds the renamed
                        // features.
                        pfResponses[plan.id] = pfResponse
                        val upsellPlan = buildPlanFromResponse(plan, pfResponse)
                        liveData.postValue(upsellPlan)
                    } ?: run {
                        liveData.postValue(null)
                    }
                } else {
                    liveData.postValue(null)
                }
                // Removing itself after the first reply makes each call a one-shot; without it a
                // later reply would post again and the observer would stay registered.
                bundleLiveData.removeObserver(this)
            }
        })
        return liveData
    }

    // Like fetchPlanDetails, but the PF response is not cached and every feature row is built the same way
    fun fetchSourcePlanDetails(plan: Plan) : LiveData<UpsellPlan> {
        McLog.d(TAG, "fetchSourcePlanDetails ${plan.featureCode}")
        val liveData = MutableLiveData<UpsellPlan>()
        val bundleLiveData = MutableLiveData<Bundle>()
        EventGetProductFeatureWithFeatureCode(plan.featureCode, bundleLiveData, plan.name).publish()
        bundleLiveData.observeForever(object: Observer<Bundle> {
            override fun onChanged(value: Bundle) {
                McLog.d(TAG, "on PF response bundle = $value")
                if (value.getString("status","") == "success") {
                    val pfResponse = value.getParcelable<PFResponse>("response")
                    McLog.d(TAG, "on PF response pfResponse = $pfResponse")
                    pfResponse?.let {
                        val upsellPlan = buildPlanWithFeatures(plan, pfResponse)
                        liveData.postValue(upsellPlan)
                    } ?: run {
                        liveData.postValue(null)
                    }
                } else {
                    liveData.postValue(null)
                }
                bundleLiveData.removeObserver(this)
            }
        })
        return liveData
    }

    // Like buildPlanFromResponse, but every feature row is built the same way
    private fun buildPlanWithFeatures(plan: Plan, pfResponse: PFResponse) : UpsellPlan {
        // The response is changed in place: every feature is copied with the name PlanDataUtil
        // resolves, so later name lookups match Feature enum names.
        pfResponse.features = pfResponse.features.map {
            it.copy(name = PlanDataUtil.getFeatureName(it))
        }
        val features: MutableList<PlanFeatureItem> = mutableListOf()
        val checkMark = ImageValue(R.drawable.ic_check)
        val cross = ImageValue(R.drawable.ic_black_cross)
        val featureMap = pfResponse.features.associateBy { it.name }

        // A missing packageInfo gives 0 devices, shown as "0" in the first row.
        val deviceCount = pfResponse.packageInfo?.pkgEntitledCount ?: 0

        // Add features in specific order
        features.add(PlanFeatureItem(getString(R.string.device_protected), TextValue(deviceCount.toString())))

        // Helper function inline
        fun addFeature(stringResId: Int, featureName: Feature) {
            // Features absent from the response produce no row; present ones get a check when
            // enabled and a cross otherwise.
            featureMap[featureName.name]?.let {
                features.add(PlanFeatureItem(
                    getString(stringResId),
                    if (isFeatureEnabled(it)) checkMark else cross
                ))
            }
        }

        // Add features in order: Secure VPN, Antivirus, Safe Web, Safe Browsing, Protection Score, Identity Protection
        addFeature(R.string.secure_vpn, Feature.VPN)
        addFeature(R.string.antivirus_scan, Feature.ANTIVIRUS)
        addFeature(R.string.safe_web, Feature.WIFI_SCAN)
        addFeature(R.string.safe_browsing, Feature.SAFE_BROWSING)
        addFeature(R.string.protection_score, Feature.PROTECTION_SCORE)
        // Identity protection is keyed on the email monitoring feature only, so its row shows a
        // cross when that feature is disabled.
        addFeature(R.string.identity_protection, Feature.EMAIL_MONITORING)

        // Always add Online Support
        features.add(PlanFeatureItem(getString(R.string.online_support), checkMark))

        // The UpsellPlan carries name, price and id from the Plan, plus the device count and rows
        // built here, and it keeps the renamed response.
        val upsellPlan = UpsellPlan(plan.name, plan.price, plan.id, deviceCount, features)
        upsellPlan.setPfResponse(pfResponse)
        return upsellPlan
    }

    /**
     * Publishes the initiated event first, then asks the SDK for available plans for the stored
     * phone number and dialing code. The result is posted as a Status with the response, or null
     * on failure, and a completed event follows either way.
     */
    fun fetchPlans(): LiveData<Pair<Status, PlanResponse?>> {
        publishGetPlanInitiatedEvent()
        val liveData = MutableLiveData<Pair<Status, PlanResponse?>>()
        val clientMetaData = JSONObject()
        clientMetaData.put(PARTNER_CUSTOMER_ID, stateManager.getPartnerCustomerId())
        // The phone number is the one stored from OTP; the identifier type is always
        // MOBILE_NUMBER.
        ispSdk.inAppUpsellManager.getPlan(getPhoneNumber(),
            IdentifierType.MOBILE_NUMBER, stateManager.getDialingCode(), clientMetaData = clientMetaData,
            callback = object: Callback<PlanResponse> {
                override fun onSuccess(result: PlanResponse) {
                    // Kept on the view model so the response outlives this LiveData.
                    planResponse = result
                    liveData.postValue(Pair(Status.SUCCESS, result))
                    publishGetPlanCompletedEvent("success", "", null, null)
                }

                override fun onFailure(error: Error) {
                    // 401 and 10005 both become ERROR_INVALID_TOKEN, so observers can react to an
                    // expired or invalid token differently from other failures.
                    val status: Status = when(error.errorCode) {
                        401,
                        10005
                        -> {
                            Status.ERROR_INVALID_TOKEN
                        }
                        else -> {
                            Status.ERROR
                        }
                    }
                    liveData.postValue(Pair(status, null))
                    publishGetPlanCompletedEvent("failure", error.errorDescription, null, error.errorCode)
                }
            })
        return liveData
    }

    private fun getPhoneNumber(): String {
        return stateManager.getOtpPhoneNumber()
    }

    /**
     * Renames features, builds the rows and wraps them into an UpsellPlan that keeps the response;
     * used by fetchPlanDetails.
     */
    private fun buildPlanFromResponse(plan: Plan, pfResponse: PFResponse) : UpsellPlan {
        pfResponse.features = pfResponse.features.map {
            it.copy(name = PlanDataUtil.getFeatureName(it))
        }
        val features = buildPlanFeatureItems(pfResponse)
        val deviceCount = pfResponse.packageInfo?.pkgEntitledCount ?: 0

        val upsellPlan = UpsellPlan(plan.name, plan.price, plan.id, deviceCount, features)
        upsellPlan.setPfResponse(pfResponse)
        return upsellPlan
    }

    /**
     * Row order is fixed: devices, VPN, antivirus, wifi scan, safe browsing, protection score,
     * identity, then online support. The online support row always carries a check, and the
     * identity row appears only when email monitoring exists.
     */
    private fun buildPlanFeatureItems(pfResponse: PFResponse): List<PlanFeatureItem> {
        val items = mutableListOf<PlanFeatureItem>()
        val checkMark = ImageValue(R.drawable.ic_check)
        val cross = ImageValue(R.drawable.ic_black_cross)
        val featureMap = pfResponse.features.associateBy { it.name }
        val deviceCount = pfResponse.packageInfo?.pkgEntitledCount ?: 0


        // Add features in specific order
        items.add(PlanFeatureItem(
            getString(R.string.device_protected),
            TextValue(deviceCount.toString())
        ))

        // The VPN row is only a check or a cross; the resolved limit does not reach the row.
        featureMap[Feature.VPN.name]?.let {
            val limit = resolveFeatureLimit(it)
            val desc = if(limit.isNotEmpty() && (limit.equals("Unlimited", ignoreCase = true) || limit == "-1")){
                getString(R.string.unlimited_vpn_text)
            } else ""
            items.add(PlanFeatureItem(
                getString(R.string.secure_vpn),
                if (isFeatureEnabled(it)) checkMark else cross
            ))
        }
        // Helper function inline
        fun addFeature(stringResId: Int, featureName: Feature) {
            featureMap[featureName.name]?.let {
                items.add(PlanFeatureItem(
                    getString(stringResId),
                    if (isFeatureEnabled(it)) checkMark else cross
                ))
            }
        }

        addFeature(R.string.antivirus_scan, Feature.ANTIVIRUS)
        addFeature(R.string.safe_web, Feature.WIFI_SCAN)
        addFeature(R.string.safe_browsing, Feature.SAFE_BROWSING)
        addFeature(R.string.protection_score, Feature.PROTECTION_SCORE)


        // Presence of email monitoring alone decides the identity row, and that row always shows a
        // check, even when the feature is disabled.
        if (hasEmailMonitoring(pfResponse.features)) {
            val desc = if (hasLimitedIdentityProtection(pfResponse.features)) {
                getString(R.string.idp_limited)
            } else {
                getString(R.string.idp_advanced)
            }
            items.add(PlanFeatureItem(getString(R.string.identity_protection), checkMark))
        }

        items.add(PlanFeatureItem(
            getString(R.string.online_support),
            checkMark
        ))
        return items
    }

    /**
     * displayLimit first, then limit, then empty; for example displayLimit null with limit "-1"
     * gives "-1".
     */
    private fun resolveFeatureLimit(feature: FeaturesData): String {
        return feature.displayLimit ?: feature.limit ?: ""
    }

    /**
     * Matches by name only, ignoring status, so a disabled email monitoring feature still counts.
     */
    private fun hasEmailMonitoring(featureList: List<FeaturesData>): Boolean {
        return featureList.any {
            it.name == Feature.EMAIL_MONITORING.name
        }
    }

    /**
     * Appends without checking for duplicates, so saving the same plan twice lists it twice.
     */
    fun saveUpsellPlan(upsellPlan: UpsellPlan) {
        upsellPlans.add(upsellPlan)
    }

    fun isOnboardingFlow(): Boolean {
        return flow == UpsellFlow.ONBOARDING
    }

    fun isISPSDKInitialized(): Boolean {
        return ispSdk.isInitialized
    }

    /**
     * Sends the upsell request for targetPlanId and posts a Status. The initiated event goes out
     * before the call and the completed event after the callback, both using currentPlan and
     * selectedPlan. sourcePlanId is not sent to the SDK.
     */
    fun upgrade(sourcePlanId: String, targetPlanId: String): LiveData<Status> {
        val liveData = MutableLiveData<Status>()
        val number = getPhoneNumber()
        val dialingCode = stateManager.getDialingCode()
        publishUpgradeInitiatedEvent("success", "", currentPlan, selectedPlan)
        val clientMetaData = JSONObject()
        clientMetaData.put(PARTNER_CUSTOMER_ID, stateManager.getPartnerCustomerId())
        ispSdk.inAppUpsellManager.upsell(number, IdentifierType.MOBILE_NUMBER,
            dialingCode, targetPlanId, clientMetaData, callback = object: Callback<UpsellResponse> {
                override fun onSuccess(result: UpsellResponse) {
                    // When the response info carries them, the activation code and provision id
                    // are stored in the app state before success is posted, so observers that
                    // react to SUCCESS can read them.
                    result.info?.let { info ->
                        if (info.containsKey("activation_code")) {
                            stateManager.setActivationCode(info["activation_code"] as String)
                        }
                        if (info.containsKey("provision_id")) {
                            stateManager.setUpsellProvisionId(info["provision_id"] as String)
                        }
                    }

                    liveData.postValue(Status.SUCCESS)
                    publishUpgradeCompletedEvent("success", "", result.responseCode, "upsell", currentPlan, selectedPlan)
                }

                override fun onFailure(error: Error) {
                    // Same mapping as fetchPlans: 401 and 10005 mean an invalid token, anything
                    // else is a generic error.
                    val status: Status = when(error.errorCode) {
                        401,
                        10005
                        -> {
                            Status.ERROR_INVALID_TOKEN
                        }
                        else -> {
                            Status.ERROR
                        }
                    }
                    liveData.postValue(status)
                    // The failed API is recorded as "upsell" together with the SDK error
                    // description and code.
                    publishUpgradeCompletedEvent("failure", error.errorDescription, error.errorCode, "upsell", currentPlan, selectedPlan)
                }

            })

        return liveData
    }

    /**
     * Analytics event that closes a plan fetch; the fixed upgrade type "na" and type
     * "subscribe_advance_plan" go with the current flow.
     */
    internal fun publishGetPlanCompletedEvent(result: String?, resultReason: String?, isEligible: Boolean?,
                                              responseCode: Int?, planId: String? = "", planName: String? = ""): Unit {
        val event = UpsellAnalyticsEvents(
            name = "pps_get_plan_completed",
            flow = flow,
            upgradeType = "na",
            result = result,
            resultReason = resultReason,
            type = "subscribe_advance_plan",
            failedApi = planId,
            srcProductPlanID = planName,
            srcProductPlanName = isEligible?.toString() ?: "",
            upgradeToPlanID = responseCode?.toString() ?: ""
        )
        event.publish()
    }

    private fun publishGetPlanInitiatedEvent(): Unit {
        val event = UpsellAnalyticsEvents(
            name = "pps_get_plan_initiated",
            flow = flow,
            upgradeType = "na",
            result = "success",
            type = "subscribe_advance_plan"
        )
        event.publish()
    }

    /**
     * Builds the upgrade completed event; null plans and a null response code turn into empty
     * strings, and the type follows isUpgradeFromExplore.
     */
    internal fun publishUpgradeCompletedEvent(result: String?, resultReason: String?, responseCode: Int?, failedApi: String?,
                                              srcPlan: UpsellPlan?, toPlan: UpsellPlan?): Unit {
        val srcPlanId = srcPlan?.planId ?: ""
        val srcPlanName = srcPlan?.name ?: ""
        val toPlanId = toPlan?.planId ?: ""
        val toPlanName = toPlan?.name ?: ""
        val toPrice = toPlan?.price ?: ""
        val type = if (isUpgradeFromExplore) "explore_plans" else "subscribe_advance_plan"
        val event = UpsellAnalyticsEvents(
            name = "pps_upgrade_completed",
            result = result,
            resultReason = resultReason,
            flow = flow,
            type = type,
            upgradeType = "manual",
            userInitiated = 1,
            failedApi = failedApi ?: "",
            srcProductPlanID = srcPlanId,
            srcProductPlanName = srcPlanName,
            upgradeToPlanID = toPlanId,
            upgradeToProductPlanName = toPlanName,
            upgradeToProductPrice = toPrice,
            responseCode = responseCode?.toString() ?: ""
        )
        event.publish()
    }

    /**
     * Mirrors the completed event but without failed API or response code; upgrade always calls it
     * with result "success" before the request is sent.
     */
    private fun publishUpgradeInitiatedEvent(result: String?, resultReason: String?, srcPlan: UpsellPlan?, toPlan: UpsellPlan?): Unit {
        val srcPlanId = srcPlan?.planId ?: ""
        val srcPlanName = srcPlan?.name ?: ""
        val toPlanId = toPlan?.planId ?: ""
        val toPlanName = toPlan?.name ?: ""
        val toPrice = toPlan?.price ?: ""
        val type = if (isUpgradeFromExplore) "explore_plans" else "subscribe_advance_plan"
        val event = UpsellAnalyticsEvents(
            name = "pps_upgrade_initiated",
            result = result,
            resultReason = resultReason,
            flow = flow,
            type = type,
            upgradeType = "manual",
            userInitiated = 1,
            srcProductPlanID = srcPlanId,
            srcProductPlanName = srcPlanName,
            upgradeToPlanID = toPlanId,
            upgradeToProductPlanName = toPlanName,
            upgradeToProductPrice = toPrice,
        )
        event.publish()
    }

    /**
     * Read from the app state on every access, so it reflects the current stored value.
     */
    val privacyUrl: String
        get() = stateManager.privacyURL

    /**
     * Records on the ledger that the upsell catalog was shown.
     */
    fun updateOnboardingStates() {
        McLog.d(TAG, "publishing state to ledger")
        EventAddToLedger("upsell_catalog_shown").publish()
    }

    /**
     * Maps the "flow" argument to UpsellFlow; the four known strings are matched case-sensitively,
     * and a missing or other value leaves the current flow unchanged.
     */
    fun updateFlow(arguments: Bundle) {
        val flow = arguments.getString("flow") ?: ""
        McLog.d("UpsellCatalogFragment", "updateFlow() flow=$flow")
        when (flow) {
            "dashboard" -> {
                this.flow = UpsellFlow.DASHBOARD
            }
            "onboarding" -> {
                this.flow = UpsellFlow.ONBOARDING
            }

            "inapp" -> {
                this.flow = UpsellFlow.INAPP
            }
            "notification" -> {
                this.flow = UpsellFlow.NOTIFICATION
            }
        }
    }

    fun isNotificationFlow(): Boolean {
        return flow == UpsellFlow.NOTIFICATION
    }

    /**
     * Resolves from the Application's resources, so the text follows the application's
     * configuration rather than any activity's.
     */
    fun getString(resource: Int): String {
        val text = getApplication<Application>().resources.getString(resource)
        return text
    }
}
