/*
 * Synchronises product features, subscription data and product settings from a remote service and
 * schedules the next sync; it also fetches catalogue features for a given feature code. A sync
 * starts either directly through syncProductFeatures or from the scheduler through execute. Both
 * go through syncProductFeaturesInternal, which checks connectivity, publishes
 * EventFeatureListSync and EventPFSyncProgress, creates a fresh ScheduledRefreshHandler and
 * enqueues the request. For a successful body, handleSyncResponse reads the TTL to schedule the
 * next refresh, then updates feature definitions, subscription data and product settings in that
 * order. Sync failures publish EventPFSyncFailed, notify the listener and send error analytics.
 * The catalogue lookup reports only to its PFCallback and to analytics, never to the event bus.
 */
package com.android.mcafee.activation.productfeature

import android.app.Application
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.android.mcafee.activation.productfeature.cloudservice.PFApi
import com.android.mcafee.activation.productfeature.cloudservice.PFCApi
import com.android.mcafee.activation.productfeature.cloudservice.PFCRequestModel
import com.android.mcafee.activation.productfeature.event.EventFeatureListSync
import com.android.mcafee.activation.productfeature.event.EventPFSyncFailed
import com.android.mcafee.activation.productfeature.event.EventPFSyncProgress
import com.android.mcafee.activation.productfeature.event.EventPFSyncSuccess
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.scheduler.ScheduledRefresh
import com.android.mcafee.activation.scheduler.ScheduledRefresh.OnSyncListener
import com.android.mcafee.activation.scheduler.ScheduledRefreshHandler
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.network.okhttp.utils.OkhttpUtils
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.purchase.data.PFResponse
import com.android.mcafee.subscription.Subscription
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Serves both as PFManager and as a ScheduledRefresh task. refreshHandler is its only mutable
 * state.
 */
@StabilityInferred(parameters = 0)
class PFManagerImpl(
    private val mApplication: Application,
    private val service: PFApi,
    private val serviceFC: PFCApi,
    private val externalDataProvider: ExternalDataProvider,
    private val featureManager: FeatureManager,
    private val subscription: Subscription,
    private val productSettings: ProductSettings,
    private val mLedgerManager: LedgerManager
) : PFManager, ScheduledRefresh {


    /**
     * Replaced just before each request is enqueued, so handleSyncResponse schedules through the
     * handler made by the most recent sync that passed the network check.
     */
    private var refreshHandler: ScheduledRefreshHandler? = null

    /**
     * Direct calls pass no listener, so the outcome is visible only through bus events.
     */
    override fun syncProductFeatures(isAfterSignIn: Boolean) {
        syncProductFeaturesInternal(null, isAfterSignIn)
    }

    override val notificationKey: String
        get() = "product_feature_sync"

    override fun execute(listener: OnSyncListener) {
        // Scheduled runs derive isAfterSignIn from whether the ledger holds the
        // "registration_succeeded" state instead of taking it from a caller.
        syncProductFeaturesInternal(listener, mLedgerManager.isStatePresent("registration_succeeded"))
    }

    override fun getProductFeaturesWithCatalogueFeatureCode(
        featureCode: String,
        pfCallback: PFCallback?,
        plan: String
    ) {
        // With no network, only the callback hears of it, with "-1" and "No Internet"; no
        // analytics are sent.
        if (!OkhttpUtils.isNetworkConnected(mApplication)) {
            McLog.d(TAG, "getProductFeaturesWithCatalogueFeatureCode No network")
            pfCallback?.onFailed("-1", "No Internet")
            return
        }

        // The body pairs the provider's own feature code with the requested one. Its JSON form is
        // built only for failure analytics.
        val body = PFCRequestModel(externalDataProvider.getFeatureCode(), featureCode)
        val appId = externalDataProvider.getAppID()
        val call: Call<ResponseBody> =
            serviceFC.getProductFeatureCatalog(appId, body)
        call.enqueue(object : Callback<ResponseBody?> {

            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                // Holds the reason for the shared failure report below. It stays empty when a
                // non-2xx response has no error body.
                var errorMsg = ""
                if (response.isSuccessful) {
                    val rawResponse = response.body()?.string()
                    McLog.d(
                        TAG,
                        "Product feature response for Feature Code =$featureCode \n$rawResponse"
                    )
                    // A non-null body either succeeds or reports "Invalid Data" and returns. A
                    // null body sets "Empty Data" and falls through.
                    rawResponse?.let {
                        val productFeatureResponse = try {
                            Gson().fromJson(it, PFResponse::class.java)
                        } catch (e: JsonParseException) {
                            notifyCatalogFailure(
                                pfCallback,
                                response.code().toString(),
                                "Invalid Data",
                                appId,
                                Gson().toJson(body)
                            )
                            return
                        }
                        // plan is not sent to the server; it is handed back unchanged with the
                        // parsed response.
                        pfCallback?.onSuccess(productFeatureResponse, plan)
                        return
                    } ?: run {
                        errorMsg = "Empty Data"
                    }
                } else {
                    // This will close error body inputStream, otherwise it will cause inputStream leak.
                    errorMsg =
                        if (response.errorBody() != null) response.errorBody()!!.string() else ""
                }

                // Reached for non-2xx statuses and for empty bodies. For example, a 404 whose
                // error body reads "not found" reports code "404" with that text.
                notifyCatalogFailure(
                    pfCallback,
                    response.code().toString(),
                    errorMsg,
                    appId,
                    Gson().toJson(body)
                )
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                val errorMsg = t.message ?: "Internet Failure"
                // Transport errors carry an empty code.
                notifyCatalogFailure(pfCallback, "", errorMsg, appId, Gson().toJson(body))
            }
        })
    }

    /**
     * Checks connectivity, publishes sync progress and fetches the product features
     */
    private fun syncProductFeaturesInternal(listener: OnSyncListener?, isAfterSignIn: Boolean) {
        // Without a network, refreshHandler is not replaced and nothing is scheduled, and no
        // analytics are sent.
        if (!OkhttpUtils.isNetworkConnected(mApplication)) {
            McLog.d(TAG, "syncProductFeaturesInternal No network")
            Command.publish(EventPFSyncFailed("-1", "No Internet"))
            listener?.onSyncFailed("-1", "No Internet")
            return
        }

        // EventFeatureListSync precedes creation of the handler and the progress notifications,
        // and all of them precede the request.
        Command.publish(EventFeatureListSync())
        refreshHandler = ScheduledRefreshHandler(this, mLedgerManager)

        Command.publish(EventPFSyncProgress())
        listener?.onSyncProgress()

        // Returns at once; the result arrives later through the Retrofit callback.
        fetchProductFeatures(listener, isAfterSignIn)
    }

    /**
     * Get products features and execute sync flows
     */
    private fun fetchProductFeatures(listener: OnSyncListener?, isAfterSignIn: Boolean) {
        // The app id and feature code are read at request time, so provider changes apply from the
        // next sync.
        val appID = externalDataProvider.getAppID()
        val featureCode = externalDataProvider.getFeatureCode()

        val call: Call<ResponseBody> =
            service.getProductFeaturesWithFeatureCode(appID, featureCode)
        call.enqueue(object : Callback<ResponseBody?> {

            override fun onResponse(
                call: Call<ResponseBody?>,
                response: Response<ResponseBody?>
            ) {
                var errorMsg = ""
                if (response.isSuccessful) {
                    val rawResponse = response.body()?.string()
                    McLog.d(TAG, "Product feature response= \n$rawResponse")
                    rawResponse?.let {
                        // The listener hears of success before the body is parsed, so it reports
                        // success even if parsing later fails. EventPFSyncSuccess is published
                        // only after handleSyncResponse returns.
                        listener?.onSyncSuccess()
                        // Success. handle the data and update

                        // Parse response and take necessary action
                        handleSyncResponse(it, isAfterSignIn)

                        Command.publish(
                            EventPFSyncSuccess(
                                response.code().toString(),
                                response.message().toString()
                            )
                        )

                        return
                    } ?: run {
                        errorMsg = "Empty Data"
                    }
                } else {
                    // Reading string() consumes the error body.
                    errorMsg = if (response.errorBody() != null) {
                        response.errorBody()!!.string()
                    } else {
                        ""
                    }
                }
                // Analytics get the feature code as the request parameter and the real request URL
                // taken from the call.
                val model = GetProductFeaturesWithFeatureCodeModel(featureCode)
                notifySyncFailed(
                    listener,
                    response.code().toString(),
                    errorMsg,
                    Gson().toJson(model),
                    call.request().url.toString()
                )
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                val model = GetProductFeaturesWithFeatureCodeModel(featureCode)

                // Transport errors carry an empty code.
                notifySyncFailed(
                    listener,
                    "",
                    t.message ?: "Internet Failure",
                    Gson().toJson(model),
                    call.request().url.toString()
                )
            }
        })
    }

    /**
     * Notifies the listener and analytics about a product feature sync failure
     */
    private fun notifySyncFailed(
        listener: OnSyncListener?,
        code: String,
        message: String,
        requestParam: String?,
        apiUrl: String
    ) {
        // The bus event comes first, then the listener, then analytics, and all three get the same
        // code and message.
        Command.publish(EventPFSyncFailed(code, message))
        listener?.onSyncFailed(code, message)

        // Tags the error with "post_registration_sync" and a REST API origin; a null requestParam
        // is sent as "".
        ErrorActionAnalytics(
            null,
            "post_registration_sync",
            code,
            apiUrl,
            requestParam
                ?: "",
            ErrorActionAnalytics.ErrorOriginType.REST_API,
            message
        ).publish()
    }

    private fun notifyCatalogFailure(
        pfCallback: PFCallback?,
        code: String,
        message: String,
        cspAppId: String,
        requestParam: String?
    ) {
        // Unlike notifySyncFailed, this publishes no bus event.
        pfCallback?.onFailed(code, message)
        // The path is rebuilt from the app id for analytics only and is not read from the actual
        // request.
        val apiUrl = "/features/v1/catalog-product-features/$cspAppId"
        ErrorActionAnalytics(
            null, "ProductFeature",
            code, apiUrl, requestParam ?: ""
            , message = message
        ).publish()
    }


    /**
     * Parse feature definitions
     */
    private fun parseFeatureDefinitions(jsonResponse: JSONObject) {
        try {
            // "features" must be a JSON array here. If it is missing or is an object, the error is
            // only logged and the definitions stay unchanged.
            val jsonString = jsonResponse.getJSONArray("features").toString()
            featureManager.updateFeaturesDefinition(jsonString)
        } catch (e: JSONException) {
            McLog.e(TAG, "Error parsing feature definition features")
        }
    }

    /**
     * Sends two analytics events with the same affiliate id. The first has "userAttribute" mapped
     * to "userAttribute"; the second has "userAttributeToMoE" mapped to an empty string.
     */
    private fun sendAffiliateAnalytics() {
        val value: String = externalDataProvider.getAffId().toString()
        var attribute = "userAttribute"
        val map = HashMap<String, Any>()

        map["userAttribute"] = attribute
        map["product_affiliate_id"] = value
        McLog.d(
            TAG,
            "affId post subscription parsing : " + externalDataProvider.getAffId()
        )
        Command.publish(
            SendAnalyticsEvent(
                map
            )
        )

        // Cleared before it is reused as the value for the second map.
        attribute = ""

        val mapForCDP = HashMap<String, Any>()

        mapForCDP["userAttributeToMoE"] = attribute
        mapForCDP["product_affiliate_id"] = value
        McLog.d(
            TAG,
            "affId post subscription parsing : " + externalDataProvider.getAffId()
        )
        Command.publish(
            SendAnalyticsEvent(
                mapForCDP
            )
        )
    }

    /**
     * Parses the package and subscription info and updates the subscription
     */
    private fun parseSubscriptionInfo(jsonResponse: JSONObject) {
        try {
            // "package_info" is required: if it is missing, the exception skips the subscription
            // update, the affiliate analytics and the status comparison.
            val jsonString = jsonResponse.getJSONObject("package_info").toString()
            subscription.updatePackageInfo(jsonString)

            // The status is captured before the update so the change can be detected. A null
            // subscription or status becomes "".
            val preSubscriptionData = subscription.getSubscriptionData()
            var preSubStatus = preSubscriptionData?.subStatus?.orEmpty().orEmpty()

            // "subscription_info" is optional; when it is absent, the stored subscription data
            // stays as it was.
            val jsonSubscriptionInfo = jsonResponse.optJSONObject("subscription_info")
            jsonSubscriptionInfo?.toString()?.let {
                subscription.updateSubscriptionData(it)
            }
            // Runs on every sync whose response contains "package_info".
            sendAffiliateAnalytics()

            val postSubscriptionData = subscription.getSubscriptionData()
            var postSubStatus = postSubscriptionData?.subStatus?.orEmpty().orEmpty()

            // Check if the subscription status has changed
            if (!TextUtils.isEmpty(postSubStatus) && preSubStatus != postSubStatus) {
                // The eligibility flag is set only when the new status is non-empty and differs
                // from the old one. For example, "A" to "B" or "" to "B" sets it, while "B" to ""
                // does not.
                McLog.d(TAG, "Subscription changed call TMO CE")
                externalDataProvider.setCheckEligibilityCallRequired(true)
            }
        } catch (e: JSONException) {
            McLog.w(TAG, "Error parsing subscription data")
        }
    }

    private fun parseProductSettings(jsonResponse: JSONObject, isAfterSignIn: Boolean) {
        try {
            // "product_settings" must be an object, and isAfterSignIn is passed through to decide
            // how the settings are applied.
            jsonResponse.getJSONObject("product_settings").toString()
                .let {
                    McLog.d(TAG, "Product Settings: $it")
                    productSettings.updateProductSettings(it, isAfterSignIn)
                }
        } catch (e: JSONException) {
            McLog.w(TAG, "Error parsing product settings")
        }
    }

    private fun handleSyncResponse(jsonResponse: String, isAfterSignIn: Boolean) {
        try {
            val jsonObject = JSONObject(jsonResponse)
            // Defaults are 86400 s (24 h), with a 7200 s (2 h) floor. A TTL of 3600 falls below
            // the floor and becomes 86400, scheduling 86,400,000 ms. A TTL of 10800 is kept and
            // becomes 10,800,000 ms, and a missing field uses 86400.
            val pfApiTtlInSecondDefault = 24 * 60 * 60L
            val pfApiTtlInSecondMin = 2 * 60 * 60L
            val pfApiTtlInSeconds = jsonObject.optLong("feature_ttl_in_seconds", pfApiTtlInSecondDefault)
            // Values below the minimum fall back to the default
            val validatedTtlInSeconds = if (pfApiTtlInSeconds < pfApiTtlInSecondMin)
                pfApiTtlInSecondDefault else pfApiTtlInSeconds

            // schedule takes milliseconds. A null handler would skip scheduling silently.
            refreshHandler?.schedule(validatedTtlInSeconds * 1000)

            // Each parser catches its own JSONException, so a missing section does not stop the
            // others. Invalid top-level JSON skips scheduling and all three parsers.
            parseFeatureDefinitions(jsonObject)
            parseSubscriptionInfo(jsonObject)
            parseProductSettings(jsonObject, isAfterSignIn)
        } catch (e: JSONException) {
            McLog.e(TAG, "Error parsing feature definition api")
        }
    }

    companion object {
        private const val TAG = "PFManagerImpl"
    }
}
