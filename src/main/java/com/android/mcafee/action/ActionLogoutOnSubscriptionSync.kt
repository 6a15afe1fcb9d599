/*
 * Handles a subscription sync event by deciding whether to log the device out or show the splash
 * screen. In the secondary-user flow, a free and expired subscription leads to a logout. The
 * logout happens at once when the ledger already holds user_authenticated, or else when that state
 * appears after it is added. The device status in the subscription data then triggers a logout for
 * REMOVED. For DEACTIVATED it shows the splash, unless the event asks for silence or the app is in
 * the background.
 */
package com.android.mcafee.action

import android.app.Application

import androidx.compose.runtime.internal.StabilityInferred

import com.android.mcafee.activation.common.ActivationUtils
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.common.event.EventAddToLedger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.DeviceStatus
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.subscription.SubscriptionData
import com.android.mcafee.ui.framework.LaunchSplashScreenEvent
import com.android.mcafee.util.DataChangeListenerHandler
import com.android.mcafee.util.OnDataChangeListener
import com.zenrivio.android.debug.McLog
import com.zenrivio.oauth.event.LogoutEvent
import com.zenrivio.oauth.event.LogoutTrigger

import java.net.HttpURLConnection

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ActionLogoutOnSubscriptionSync(application: Application, event: Event):
    AndroidActionASync(application, event) {
    @Inject
    lateinit var mSubscription: Subscription

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mAppStateManager: AppStateManager

    /**
     * Held only while waiting for the ledger to gain user_authenticated; set back to null once the
     * listener publishes its logout, so it cannot act twice.
     */
    private var ledgerChangeListener: OnDataChangeListener? = null

    /**
     * Runs the free-subscription check and then the device-status check in that order; the
     * injection below must come first because both read the lateinit fields.
     */
    override fun run() {
        super.run()

        (getApplication() as BaseApplicationWithDagger).appComponents.inject(this)

        McLog.d(TAG, "Logout on subscription sync invoked")
        var subscriptionData: SubscriptionData? = mSubscription.subscriptionData

        try {
            if(ActivationUtils.isSecondaryUserFlow(mAppStateManager) && mSubscription.isSubscriptionFree && mSubscription.isSubscriptionExpired) {
                // When the state is already recorded no listener is needed, so the logout is
                // published immediately.
                if (mLedgerManager.isStatePresent(USER_AUTHENTICATED)) {
                    LogoutEvent(application,
                        LogoutTrigger.DEVICE_REMOVED, HttpURLConnection.HTTP_OK, true).publish()
                } else {
                    McLog.d(TAG, "Logging out the device as subscription is free and not active")
                    // Without a DataChangeListenerHandler no listener is registered, so this path
                    // only adds the ledger entry and publishes no logout itself.
                    if(mLedgerManager is DataChangeListenerHandler) {
                        ledgerChangeListener = object : OnDataChangeListener {
                            override fun onDataChanged(dataMap: Map<String, Any>?) {
                                if (ledgerChangeListener != null && mLedgerManager.isStatePresent(USER_AUTHENTICATED)) {
                                    // Unregistered and cleared before publishing so later ledger
                                    // changes do not publish a second logout from this listener.
                                    (mLedgerManager as DataChangeListenerHandler).unregister(this)
                                    ledgerChangeListener = null
                                    LogoutEvent(
                                        application,
                                        LogoutTrigger.DEVICE_REMOVED,
                                        HttpURLConnection.HTTP_OK,
                                        true
                                    ).publish()
                                }
                            }
                        }
                        (mLedgerManager as DataChangeListenerHandler).register(ledgerChangeListener as OnDataChangeListener)
                    }
                    // Published after the listener is registered so the ledger change it causes
                    // can reach that listener.
                    EventAddToLedger(USER_AUTHENTICATED).publish()
                }
            }
        } catch (e: Exception) {
            // Any exception in the free-subscription check is logged and swallowed, so the
            // device-status check below still runs.
            McLog.e(TAG, "force logout in case of inactive subscription exception")
        }


        subscriptionData?.run {
            assetAssociationStatus?.let {
                // An unrecognized status returns from run itself, because let is inline, skipping
                // the remaining checks.
                var status = DeviceStatus.getDeviceStatus(it) ?: return
                McLog.d(TAG, "Device Status is " + status.status )
                if(DeviceStatus.REMOVED == status) {
                    McLog.d(TAG, "Logging out the device")
                    LogoutEvent(application, LogoutTrigger.DEVICE_REMOVED, HttpURLConnection.HTTP_OK, true).publish()
                } else if(DeviceStatus.DEACTIVATED == status) {
                    // A do_silently entry in the event data suppresses the splash; when the key is
                    // present its value is cast to Boolean.
                    val silently : Boolean = if(event.getData().containsKey("do_silently")){
                        event.getData().get("do_silently") as Boolean
                    } else {
                        false
                    }
                    McLog.d(TAG,"Trying to launch splash when app is in foreground silent:"+silently)
                    if(!silently) {
                        launchSplashIfForeground()
                    }
                }
            }

        }
    }

    /**
     * Launches the splash only in the foreground and outside a wait state; for example, an expired
     * subscription or a stored DEACTIVATED device status keeps the splash from launching.
     */
    private fun launchSplashIfForeground() {
        if(!mAppStateManager.isAppBackground()) {
            McLog.d(TAG, "App is in foreground")
            //Check for waitstate
            val isWaitState = mSubscription.isSubscriptionExpired || (DeviceStatus.getDeviceStatus(mAppStateManager.getDeviceStatus()) == DeviceStatus.DEACTIVATED);
            if(!isWaitState) {
                McLog.d( TAG, "Launching Splash screen as app is in foreground")
                LaunchSplashScreenEvent().publish()
            }
        }
    }

    companion object {
        const val TAG = "ActionLogoutOnSubSync"
        private const val USER_AUTHENTICATED = "user_authenticated"
    }

}
