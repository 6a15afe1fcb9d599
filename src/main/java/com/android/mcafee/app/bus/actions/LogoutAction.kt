/*
 * Performs sign-out when a logout event reaches the bus. It injects its stores from the
 * application's Dagger graph, reads the trigger, clears sign-in state from the ledger and app
 * state, empties the notification store and resets the badge count, answers a waiting LiveData if
 * there is one, and finally publishes the splash-screen event. All steps run in sequence inside
 * run, so the splash screen is requested only after the stored state already shows the user as
 * signed out.
 */
package com.android.mcafee.app.bus.actions

import android.app.Application
import android.content.Intent
import androidx.core.os.bundleOf
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.ledger.common.LedgerStates
import com.android.mcafee.notificationRoomStorage.NotificationDBManager
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.framework.LaunchSplashScreenEvent
import com.android.mcafee.util.CommonPhoneUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.android.security.store.MMSSecureKeyStore
import com.zenrivio.oauth.event.LogoutEvent
import com.zenrivio.oauth.event.LogoutTrigger
import javax.inject.Inject

/**
 * Signs the user out (LogoutEvent; LogoutServiceEvent, whose LiveData it answers): the ledger no
 * longer holds the user's sign-in, the app state keeps what caused the sign-out (so the onboarding
 * navigation takes its signed-out branch) and forgets the user's e-mail and Auth0 sign-in, the
 * notification inbox is emptied (and the badge with it), and the app returns to the splash screen.
 * The other injected stores hold nothing of the user.
 */
class LogoutAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    @Inject
    lateinit var mCommonPhoneUtils: CommonPhoneUtils

    @Inject
    lateinit var mMmsSecureKeyStore: MMSSecureKeyStore

    @Inject
    lateinit var mConfigManager: ConfigManager

    @Inject
    lateinit var mNotificationDBManager: NotificationDBManager

    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).appComponents.inject(this)
        // A missing or wrongly typed trigger falls back to MANUAL, so SIGN_OUT_TRIGGER always
        // receives a name.
        val trigger = event.data[LogoutEvent.KEY_TRIGGER] as? LogoutTrigger ?: LogoutTrigger.MANUAL
        McLog.d(TAG, "logout, trigger $trigger")

        mLedgerManager.removeState(LedgerStates.OnBoarding.USER_AUTHENTICATED)
        mLedgerManager.removeState(LedgerStates.OnBoarding.AUTH0_LOG_IN_SUCCESSFUL)
        // The trigger is stored by its enum name, so LogoutTrigger.MANUAL is saved as "MANUAL".
        mAppStateManager.setString(AppStateManager.Config.SIGN_OUT_TRIGGER.key, trigger.name)
        mAppStateManager.setString(AppStateManager.Config.EMAIL.key, "")
        mAppStateManager.setAuthenticationThroughAuth0(false)

        mNotificationDBManager.deleteAllRecords()
        // setPackage limits delivery to this app's own receivers, which get the NotificationCount
        // reset with reInitialise set to 0 after the records are deleted.
        application.sendBroadcast(
            Intent("NotificationCount").putExtra("reInitialise", 0).setPackage(application.packageName)
        )

        (event as? EventWithLiveData)?.liveData?.postValue(bundleOf("status" to "success"))
        // Published last, after the LiveData reply has been posted, so the success status goes out
        // before the splash screen is requested.
        LaunchSplashScreenEvent().publish()
    }

    companion object {
        private const val TAG = "LogoutAction"
    }
}
