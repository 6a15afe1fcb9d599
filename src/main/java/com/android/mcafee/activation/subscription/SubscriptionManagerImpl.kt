/*
 * Fetches subscription details from the cloud service through Retrofit and applies them locally,
 * either when the scheduler calls execute or on demand through syncSubscription. performSync
 * checks the network, publishes progress and enqueues the request. For a usable body it stores the
 * data as JSON, then handleSubscriptionChange compares the old provision id, status and
 * auto-renewal flag with the new ones to update ExternalDataProvider and publish VPN, feature and
 * entitlement events. It then reports success, schedules the next refresh from the response TTL
 * and sends analytics. Most failures go through notifySyncFailed, which reports to the event bus,
 * the listener and error analytics.
 */
package com.android.mcafee.activation.subscription

import android.app.Application
import android.text.TextUtils
import com.android.mcafee.activation.providers.ExternalDataProvider
import com.android.mcafee.activation.scheduler.ScheduledRefresh
import com.android.mcafee.activation.scheduler.ScheduledRefreshHandler
import com.android.mcafee.activation.subscription.cloudservice.ResponseModel
import com.android.mcafee.activation.subscription.cloudservice.SubscriptionApi
import com.android.mcafee.activation.subscription.events.EventSubscriptionSyncFailed
import com.android.mcafee.activation.subscription.events.EventSubscriptionSyncProgress
import com.android.mcafee.activation.subscription.events.EventSubscriptionSyncSuccess
import com.android.mcafee.common.event.SubscriptionVPNRestart
import com.android.mcafee.common.event.SyncProductFeaturesEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.network.okhttp.utils.OkhttpUtils
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.subscription.SubscriptionData
import com.android.mcafee.tmobile.event.EventCheckTMobileEntitlement
import com.android.mcafee.usermanagement.analytics.SubscriptionAnalyticsEvents
import com.android.mcafee.util.SubscriptionUtils
import com.google.gson.Gson
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.analytics.utils.ErrorActionAnalytics
import com.zenrivio.android.debug.McLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

private const val TAG = "SubscriptionManagerImpl"

class SubscriptionManagerImpl(private val mApplication: Application,
                              private val mService: SubscriptionApi, private val mExternalDataProvider: ExternalDataProvider,
                              private val mSubscription: Subscription, private val mLedgerManager: LedgerManager
) : SubscriptionManager, ScheduledRefresh {

    override val notificationKey get() = "subscriptioninfo"

    /**
     * Scheduler entry point: without the user_authenticated ledger state no request is made and
     * the listener is told success, so the scheduled run ends without reporting a failure.
     */
    override fun execute(listener: ScheduledRefresh.OnSyncListener) {

        if(mLedgerManager.isStatePresent("user_authenticated")) {
            // Scheduled runs are never silent and always pass isAfterSignIn as true.
            performSync(listener, false, true)
        } else {
            McLog.d(TAG, "User not authenticated so its wrong invocations so complete this scheduler")
            listener.onSyncSuccess()
        }
    }

    override fun syncSubscription(listener: ScheduledRefresh.OnSyncListener?, silent: Boolean, isAfterSignIn: Boolean?) {
        performSync(listener, silent, isAfterSignIn)
    }

    private fun notifySyncFailed(listener: ScheduledRefresh.OnSyncListener?, statusCode: String,
                                 message: String, preMessage : String?, api_url : String) {
        // A failure is reported three ways: a bus event, the optional listener, and an analytics
        // entry tagged as a REST API error, with a null preMessage sent as an empty string.
        Command.publish(EventSubscriptionSyncFailed(statusCode, message))
        listener?.onSyncFailed(statusCode, message)
        ErrorActionAnalytics(
            errorCode = "subscription",
            apiStatusCode = statusCode,
            errorURL = api_url,
            preInternetMessage = preMessage ?: "",
            errorOriginType = ErrorActionAnalytics.ErrorOriginType.REST_API,
            message = message
        ).publish()
    }

    private fun publishVPNEvents(isProvisionIdChanged: Boolean) {
        McLog.d(TAG, "publishVPNEvents() isProvisionIdChanged : $isProvisionIdChanged")
        Command.publish(
            SubscriptionVPNRestart(isProvisionIdChanged)
        )
    }

    /**
     * Update the provision id in External Data Provider
     */
    private fun updateProvisionId(oldProvisionId: String, newProvisionId: String): Boolean {
        // Returns true only when the ids differ, after storing the new id and sending a
        // user-attribute analytics event; e.g. old "" and new "abc" returns true, so a first sync
        // with no stored subscription counts as a change.
        if (oldProvisionId != newProvisionId) {
            mExternalDataProvider.setProvisionId(newProvisionId)
            val data = HashMap<String, Any>()
            data["userAttribute"] = ""
            data["user_provision_id"] = newProvisionId
            Command.publish(
                SendAnalyticsEvent(data)
            )
            return true
        }
        return false
    }

    private fun updateAutoRenewalFlags(subscriptionInfo: SubscriptionData, isProvisionIdChanged: Boolean, isAfterSignIn: Boolean?) {
        val currentARFlag = subscriptionInfo.autoRenewalFlag
        val prevARFlag = mExternalDataProvider.getAutoRenewalFlag()
        McLog.d(TAG, " currentARFlag = $currentARFlag, prevARFlag = $prevARFlag")

        // When no flag has been stored yet, nothing in this block runs, and that includes storing
        // the current flag; otherwise it runs when the flag changed or the provision id did.
        if (prevARFlag != null && ((prevARFlag != currentARFlag) || isProvisionIdChanged)) {
            publishVPNEvents(isProvisionIdChanged)

            // Only the exact status string Paid-Active counts as active.
            val isSubActive = subscriptionInfo.subStatus == "Paid-Active"

            // A move from No_Stopped to DefaultAutoRenewal on an active subscription sets the
            // success bottom sheet flag; features are synced only when hasSubTransitioned is
            // exactly false, not when it is null.
            if (prevARFlag == AR_FLAG && currentARFlag == AR_DEFAULT_FLAG && isSubActive) {
                mExternalDataProvider.setSubSuccessBottomSheetFlag(true)
                if (subscriptionInfo.hasSubTransitioned == false)
                    // isAfterSignIn is forwarded when known; otherwise the event's no-argument
                    // constructor is used.
                    Command.publish(isAfterSignIn?.let { SyncProductFeaturesEvent(it) } ?: SyncProductFeaturesEvent())
            }

            // The status flag is true only for No_Stopped, VPN reset info is shown only for
            // No_Disabled on an active subscription, and a null current flag is saved as an empty
            // string. Because that empty string is non-null, this block becomes eligible to run on
            // the next sync.
            mExternalDataProvider.setSubStatusFlag(currentARFlag == AR_FLAG)
            mExternalDataProvider.showVPNResetDataInfo(currentARFlag == AR_FLAG_NO_DISABLED && isSubActive)
            mExternalDataProvider.setAutoRenewalFlag(currentARFlag ?: "")
        }
    }

    private fun performSync(listener: ScheduledRefresh.OnSyncListener?, silent: Boolean, isAfterSignIn: Boolean?) {
        if(OkhttpUtils.isNetworkConnected(mApplication)) {
            // The handler is created before the request so that the success callback can schedule
            // the next refresh with it.
            val scheduledRefreshHandler = ScheduledRefreshHandler(this, mLedgerManager)
            McLog.d(TAG, "Syncing Subscription")
            Command.publish(EventSubscriptionSyncProgress())
            listener?.onSyncProgress()
            val appID = mExternalDataProvider.getAppID()
            mService.getSubscriptionDetails(appID).enqueue(object : Callback<ResponseModel> {
                override fun onResponse(call: Call<ResponseModel>,
                                        response: Response<ResponseModel>
                ) {
                    // message stays empty for an unsuccessful response, which makes the fallback
                    // below read the error body; it becomes Empty Data when the body or its
                    // subscriptionInfo is null.
                    var message: String? = ""
                    var errorMessage = ""
                    when {
                        response.isSuccessful -> {
                            val body = response.body()
                            McLog.d(TAG, "SubscriptionManagerImpl onResponse START\n\"$body\"")

                            when {
                                body != null -> {
                                    val subscriptionData = body.subscriptionInfo
                                    McLog.d(TAG, "SubscriptionData: $subscriptionData")
                                    when (subscriptionData) {
                                        null -> message = "Empty Data"
                                        else -> {
                                            // Previous values must be read before
                                            // updateSubscriptionData replaces the stored record;
                                            // with no stored record the id and status become empty
                                            // strings.
                                            val oldProvisionID: String = mSubscription.subscriptionData?.provisionId ?: ""
                                            val oldDeviceLicenseCount: Int? = mSubscription.subscriptionData?.deviceLicenseCount
                                            val oldSubStatus = mSubscription.subscriptionData?.subStatus ?: ""
                                            val data = Gson().toJson(subscriptionData)
                                            mSubscription.updateSubscriptionData(data)
                                            // This runs after the store update, so
                                            // handleSubscriptionChange reads the new provision id
                                            // back from mSubscription.
                                            handleSubscriptionChange(oldProvisionID, subscriptionData, isAfterSignIn, oldSubStatus)
                                            Command.publish(EventSubscriptionSyncSuccess(silent))
                                            listener?.onSyncSuccess()
                                            scheduleNextRefresh(body, scheduledRefreshHandler)
                                            sendSyncSuccessAnalytics(subscriptionData)
                                            // Returning here skips the failure handling below,
                                            // which is reached only by unsuccessful responses or
                                            // Empty Data.
                                            return
                                        }
                                    }
                                }
                                else -> message = "Empty Data"
                            }
                        }
                    }

                    // For a successful response with Empty Data, the status code is the success
                    // code and any error body is closed unread; for an error status such as 500,
                    // the error body text becomes the message.
                    val statusCode = response.code().toString()
                    val errorBody = response.errorBody()
                    if (message.isNullOrEmpty()) {
                        errorMessage = errorBody?.string() ?: ""
                        message = errorMessage
                    } else {
                        OkhttpUtils.closeErrorBody(errorBody)
                        errorMessage = message
                    }
                    McLog.d(TAG, "onResponse:Subscription failed code:$statusCode" + " error: " + message)
                    sendSyncFailureAnalytics(errorMessage)
                    notifySyncFailed(listener, statusCode, message, null, call.request().url.toString())
                }

                // Transport failures report an empty status code and the throwable's message, or
                // Internet Failure when it has none; sendSyncFailureAnalytics is not called on
                // this path.
                override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                    McLog.d(TAG, "onFailure: Subscription Detail failed Throwable: $t")
                    val message = t.message ?: "Internet Failure"
                    notifySyncFailed(listener, "", message,null, call.request().url.toString())
                }
            })
        } else {
            // Without a network only the listener hears of it, with code -1; no bus event or
            // analytics are sent.
            McLog.d(TAG, "syncSubscription No network")
            listener?.onSyncFailed("-1", "No Internet")
        }
    }

    private fun handleSubscriptionChange(oldProvisionID: String,
                                         subscriptionData: SubscriptionData, isAfterSignIn: Boolean?,
                                         oldSubStatus: String) {
        var newProvisionId = mSubscription.subscriptionData?.provisionId ?: ""
        val newSubStatus = subscriptionData.subStatus ?: ""

        // After a transition, the destination provision id is used as the new id in place of the
        // stored one.
        if (subscriptionData.hasSubTransitioned == true)
            newProvisionId = subscriptionData.destinationProvisionId

        McLog.d(TAG, "oldProvisionId=$oldProvisionID, newProvisionId=$newProvisionId")
        val isProvisionIdChanged = updateProvisionId(oldProvisionID, newProvisionId)
        updateAutoRenewalFlags(subscriptionData, isProvisionIdChanged, isAfterSignIn)

        // This part runs only in the phone verification flow. A free subscription clears the
        // premium flag, and a changed provision id or non-empty status marks an eligibility check
        // as required. The check event is then published whenever that flag is set, including a
        // flag left set by an earlier sync.
        if(mExternalDataProvider.isPhoneVerificationFlow()) {
            McLog.d(TAG, "isProvisionIdChanged=$isProvisionIdChanged")
            McLog.d(TAG, " newSubStatus=$newSubStatus, subStatus=$oldSubStatus")
            if (mSubscription.isSubscriptionFree) {
                // Reset TMO Premium User if changed state to Free
                mExternalDataProvider.setTMobilePremiumUser(false)
            }
            if (isProvisionIdChanged) {
                // Set CEcall if ProvisionID is changed
                mExternalDataProvider.setCheckEligibilityCallRequired(true)
            }
            // E.g. old "" and new Paid-Active marks the check as required, while an empty new
            // status never does.
            if (!TextUtils.isEmpty(newSubStatus) && !oldSubStatus.equals(newSubStatus)) {
                // Set CEcall if SubStatus is changed
                mExternalDataProvider.setCheckEligibilityCallRequired(true)
            }
            if (mExternalDataProvider.isTMOCheckEligibilityCallRequired()) {
                McLog.d(TAG, "CE call required")
                Command.publish(EventCheckTMobileEntitlement())
            }
        }
    }

    private fun scheduleNextRefresh (
        responseBody: ResponseModel?,
        scheduledRefreshHandler: ScheduledRefreshHandler
    ){
        responseBody.let {
            // featureTtlInSeconds must be non-null or the !! throws. A positive TTL is used as is,
            // and otherwise one day (86400 s) is used; e.g. 3600 is scheduled as 3,600,000 ms.
            val ttlInSeconds = if (it?.featureTtlInSeconds!! > 0) {
                it.featureTtlInSeconds
            } else {
                86400L
            }
            scheduledRefreshHandler.schedule(ttlInSeconds * 1000) // converted to ms
        }
    }

    private fun sendSyncSuccessAnalytics(subscriptionData: SubscriptionData){
        // Any exception while converting or publishing is logged and swallowed, so analytics
        // problems never reach the listener or the sync result.
        try {
             val subLenDays:Int = SubscriptionUtils.getTotalTrialPeriodDays(subscriptionData.subLength.toString())
             val remDays:Int = SubscriptionUtils.getTimeToExpiryInDays(subscriptionData.timeToExpiryInSeconds.toString())
             // The trial period day count is sent as device_lic_remaining_count and the days to
             // expiry as subscription_remaining_destination.
             SubscriptionAnalyticsEvents(
                eventId = "pps_user_subscription_sync",
                hitEventId = "pps_user_subscription_sync",
                trigger_type = "home",
                errorStatus = "success",
                errorCode = "",
                device_lic_remaining_count = subLenDays.toString(),
                subscription_remaining_destination = remDays.toString(),
                covered_language = "success",
                covered_os = "success"
             ).publish()
        } catch (e:Exception) {
            McLog.d(TAG,e.message.toString())
        }
    }

    private fun sendSyncFailureAnalytics(error : String) {
        // The failure text is carried in the covered_language field, and errorCode is always
        // empty.
        SubscriptionAnalyticsEvents(
            eventId = "pps_user_subscription_sync",
            hitEventId = "pps_user_subscription_sync",
            trigger_type = "home",
            errorStatus = "failure",
            errorCode = "",
            device_lic_remaining_count = "",
            subscription_remaining_destination = "",
            covered_language = error,
            covered_os = "failure"
        ).publish()
    }

    /**
     * Auto-renewal strings matched exactly, including case, against the autoRenewalFlag value
     * stored by ExternalDataProvider and received from the server.
     */
    companion object {
       const val AR_DEFAULT_FLAG  = "DefaultAutoRenewal"
       const val AR_FLAG  = "No_Stopped"
       const val AR_FLAG_NO_DISABLED  = "No_Disabled"
       const val AR_PARTNER_SERVICE = "PartnerService"
    }
}
