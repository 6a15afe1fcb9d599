/*
 * Sets up process-wide services when the application starts and wires in attribution, deep linking
 * and the WorkManager configuration. onCreate initializes Firebase before the base class, then
 * starts the ad mediation engine and the scan observers. It also hands WorkManager start-up to a
 * background worker. initializeAppsFlyerSDK sets the customer user id and subscribes
 * deepLinkListener before init and start. Each found deep link becomes an in-app URI that is
 * passed to setAFDeepLinkAction.
 */
package com.android.mcafee.app

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkManager
import com.android.mcafee.app.bus.events.ClearAllNotificationsEvent
import com.android.mcafee.common.utils.Utils
import com.android.mcafee.eventsbus.Command
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.google.firebase.FirebaseApp
import com.zenrivio.admediation.MonetizationEngine
import com.zenrivio.vsm.VSMGlobalObserver
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.homeprotection.dagger.SHPUIComponent
import com.zenrivio.safebrowsing.dagger.SBUIComponent
import com.zenrivio.safebrowsing.dagger.SBUIComponentProvider
import com.zenrivio.homeprotection.dagger.SHPUIComponentProvider

class PPSApplication : BaseApplicationWithDagger(), Configuration.Provider, SHPUIComponentProvider, SBUIComponentProvider,
    com.zenrivio.pps.push_notification.dagger.PushNotificationComponentProvider {

    /**
     * Each read delegates to appComponents.sbUIComponent(), and no component is cached in this
     * class.
     */
    override val sbUIComponent: SBUIComponent
        get() = appComponents.sbUIComponent()

    override fun getSHPUIComponent(): SHPUIComponent = appComponents.shpUIComponent()

    override fun getPushNotificationComponent() = appComponents.pushNotificationComponent()

    /**
     * Handles three cases: FOUND builds a URI and forwards it, while NOT_FOUND and any other
     * status are only logged.
     */
    private val deepLinkListener = object : DeepLinkListener {
        override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
            val deepLinkStatus = deepLinkResult.status
            if (deepLinkStatus == DeepLinkResult.Status.FOUND) {
                McLog.d(TAG, "Deep link found")
                val deepLinkObj = deepLinkResult.deepLink
                var deepLinkStr: String? = null
                try {
                    McLog.d(TAG, "The DeepLink data is: $deepLinkObj")
                } catch (e: Exception) {
                    McLog.d(TAG, "DeepLink data came back null")
                    return
                }

                // An example for using is_deferred
                if (deepLinkObj.isDeferred == true) {
                    // The deferred flag only chooses the log message, so deferred and direct links
                    // then follow the same path.
                    McLog.d(TAG, "This is a deferred deep link")
                } else {
                    McLog.d(TAG, "This is a direct deep link")
                }

                // An example of accessing a custom string value from deep_link_value
                try {
                    // A null deepLinkValue is not caught here, and the string template below
                    // writes it as the text null.
                    deepLinkStr = deepLinkObj.deepLinkValue
                    McLog.d(TAG, "The DeepLink will route to: $deepLinkStr")
                } catch (e: Exception) {
                    McLog.d(TAG, "Custom param deep_link_value was not found in DeepLink data")
                    return
                }

                val afDeepLink = "mfe-pps:///$deepLinkStr"
                McLog.d(TAG, "fullDeepLink = $afDeepLink")
                setAFDeepLinkAction(afDeepLink)
            } else if (deepLinkStatus == DeepLinkResult.Status.NOT_FOUND) {
                McLog.d(TAG, "Deep link not found")
            } else {
                val deepLinkError = deepLinkResult.error
                McLog.d(TAG, "There was an error getting Deep Link data: $deepLinkError")
            }
        }
    }

    private val conversionDataListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        }

        override fun onConversionDataFail(errorMessage: String?) {
        }

        override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        }

        override fun onAttributionFailure(errorMessage: String?) {
        }
    }

    /**
     * setCustomerUserIdIfAbsent treats a null or empty result as meaning that no customer user id
     * is set yet.
     */
    private fun getAppUserId(): String? {
        return AppsFlyerProperties.getInstance().getString("AppUserId")
    }

    /**
     * The returned WorkManager instance is discarded, so the call only triggers initialization and
     * logs how many milliseconds it took.
     */
    private fun initWorkManager() {
        val beginTime = System.currentTimeMillis()

        McLog.d(TAG, "Initializing Work Manager")
        WorkManager.getInstance(this)
        McLog.d(
            TAG, "Initializing Work Manager takes ${(System.currentTimeMillis() - beginTime)}" +
                    " Millis"
        )
    }

    /**
     * Sets the id only when none is stored and cspClientId is non-empty, so an existing id is
     * never overwritten.
     */
    private fun setCustomerUserIdIfAbsent(cspClientId: String) {
        if (TextUtils.isEmpty(getAppUserId()) && !TextUtils.isEmpty(cspClientId)) {
            AppsFlyerLib.getInstance().setCustomerUserId(cspClientId)
        }
    }

    /**
     * The builder gets no settings, so WorkManager runs with its defaults.
     */
    override val workManagerConfiguration: Configuration
        get() {
            McLog.d(TAG, "WorkManager: getWorkManagerConfiguration is invoked")
            return Configuration.Builder()
                .build()
        }

    override fun initializeAppsFlyerSDK(appsflyerDevKey: String) {
        McLog.i(TAG, "Initializing AppsFlyerLib - STARTING")

        val appsFlyerLib = AppsFlyerLib.getInstance().apply {
            setDebugLog(false)
            // A zero minimum gap means that reopenings close together are not merged into one
            // session.
            setMinTimeBetweenSessions(0)
            // The customer user id and the deep link listener are both set before init and start,
            // so the session those calls begin already carries them.
            val cspClientId = mBackgroundInitializer.mAppStateManager.cspClientId
            if (!TextUtils.isEmpty(cspClientId)) {
                setCustomerUserIdIfAbsent(cspClientId)
            }
            subscribeForDeepLink(deepLinkListener)
            init(appsflyerDevKey, conversionDataListener, this@PPSApplication)
            start(this@PPSApplication)
        }

        Utils.setAppsFlyerId(appsFlyerLib.getAppsFlyerUID(this))
        McLog.i(TAG, "Initializing AppsFlyerLib - COMPLETED")

    }

    override fun onCreate() {
        // The default FirebaseApp, from the project settings in values/google_services.xml, before
        // the framework components that ask for the instance id start.
        FirebaseApp.initializeApp(this)
        super.onCreate()
        // The ad mediation's configuration core (read by the ad slots of the scan home screen).
        MonetizationEngine.initMonetizationEngine(this)
        // The device scan's global observers (threat store, scan log, notifications) follow every
        // scan from the start.
        VSMGlobalObserver.getInstance(this)?.start()

        // Work Manager start-up is skipped entirely when isBranchedOutProcess() returns true.
        if (!isBranchedOutProcess()) {
            BackgroundWorker.submit { initWorkManager() }
        }
    }

    /**
     * Runs each time the observed owner reaches the started state: super first, then a
     * ClearAllNotificationsEvent is posted on the command bus.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        Command.publish(ClearAllNotificationsEvent())
    }

    companion object {
        private const val TAG = "PPSApplication"
    }
}
