/*
 * Hosts the app's single navigation host, wires one of two bottom navigation bars to it, and turns
 * launch intents, in-app broadcasts and app-state changes into navigation and badge updates.
 * onCreate must run first: it injects dependencies, inflates the binding, picks the flow
 * (isNorthStarFlow), installs the graph with a destination listener that shows or hides the bar by
 * destination label, and attaches the notification badge. Notification extras are read on a
 * background worker, and each resulting navigation is posted back with runOnUiThread. The unread
 * count lives in notificationCount. It is refreshed through FetchNotificationCountEvent into a
 * LiveData and adjusted by local broadcast receivers, which onDestroy unregisters.
 */
package com.android.mcafee.ui.framework

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.android.mcafee.abtest.split.SplitSDK
import com.android.mcafee.common.event.EventLoadDashboardCards
import com.android.mcafee.common.event.FetchNotificationCountEvent
import com.android.mcafee.common.event.LaunchSubscriptionExpiredEvent
import com.android.mcafee.dashboard.DashboardCardManager
import com.android.mcafee.dashboard.HomeScreenNavigationHelper
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.framework.NavigationConstraintValidator
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.init.BackgroundInitializer
import com.android.mcafee.navigation.NavOptionsWrapper
import com.android.mcafee.notificationRoomStorage.NotificationDBManager
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.ActivityToFragmentListener
import com.android.mcafee.ui.dashboard.settings.SettingsFragment
import com.android.mcafee.ui.framework.databinding.ActivityBaseBinding
import com.android.mcafee.ui.north_star.dashboard.NorthStarDashboardFragment
import com.android.mcafee.ui.north_star.settings.NorthStartSettingsFragment
import com.android.mcafee.ui.notification.NotificationListFragment
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.DeviceUtils
import com.android.mcafee.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog
import com.zenrivio.billingui.fragment.ComparePlanFragment
import com.zenrivio.billingui.fragment.LaunchPurchaseFragment
import com.zenrivio.billingui.fragment.PlanDetailsFragment
import com.zenrivio.billingui.fragment.SubscriptionLegalFragment
import com.zenrivio.bp.messaging.MessagingServices
import com.zenrivio.bp.messaging.inapp.MessagingInAppCampaign
import com.zenrivio.bp.messaging.inapp.MessagingInAppListener
import com.zenrivio.bp.messaging.inapp.MsgInAppHandler
import com.zenrivio.homeprotection.analytics.HomeProtectionActionAnalytics
import com.zenrivio.homeprotection.event.InitializeHomeProtectionSdkEvent
import com.zenrivio.oauth.event.LogoutEvent
import com.zenrivio.oauth.event.LogoutTrigger
import com.zenrivio.parental.fragment.ChildUsersFragment
import com.zenrivio.plugin.PluginActivity
import com.zenrivio.vpn.analytics.NotificationAnalyticsEvents
import com.zenrivio.vsm.fw.scan.VSMScanHandler
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Base activity hosting the navigation graph and the bottom navigation menus
 */
open class BaseActivity : PluginActivity(true), AppStateManager.OnAppStateChangeListener {
    /**
     * Set in onCreate; every view lookup in this class goes through it or the two bar fields, so
     * none of them may run before onCreate.
     */
    private lateinit var binding: ActivityBaseBinding

    @Inject
    lateinit var mAppStateManager: AppStateManager

    @Inject
    lateinit var mBackgroundInitializer: BackgroundInitializer

    @Inject
    lateinit var mDashboardCardManager: DashboardCardManager

    @Inject
    lateinit var mFeatureManager: FeatureManager

    @Inject
    lateinit var mNotificationDBManager: NotificationDBManager

    /**
     * Read only to report the VPN connection state as "on" or "off" in the bandwidth notification
     * analytics.
     */
    @Inject
    lateinit var appStateLocalManager: AppLocalStateManager

    /**
     * Both bars exist in the layout; only the one matching the active flow is bound to the
     * NavController and carries the badge.
     */
    private lateinit var northStarBottomNavView: BottomNavigationView
    private lateinit var bottomNavView: BottomNavigationView

    private lateinit var homeScreenNavigationHelper: HomeScreenNavigationHelper
    private lateinit var navController: NavController

    /**
     * Starts from homeScreenNavigationHelper.isAnonymousFlow and is recomputed in
     * onKeyStateChanged from the split treatment ("on" means true). It chooses the dashboard
     * destination, the bar bound by setupBottomNavigation, the deep link branch for expired
     * subscriptions, and the bar that receives the badge.
     */
    private var isNorthStarFlow: Boolean = false
    /**
     * True when the launch data contains "mfe-pps". setDeepLinkFlag can change it only while it is
     * true, so once false it stays false for this instance.
     */
    private var deepLinkFlag: Boolean = false
    /**
     * The tab view holding the badge, assigned by customiseNotificationBadgeCount. The logout path
     * removes the badge from it before reassigning, which depends on onCreate having set it first.
     */
    lateinit var itemView: BottomNavigationItemView

    /**
     * Launch data text up to the first '?', set only when the data contains "mfe-pps".
     */
    private var deepLink: String? = null
    /** The screen a notification or push opened (processIntentExtras): the splash lands under it. */
    private var notificationScreen: NavBackStackEntry? = null

    /**
     * Both badge views are null until customiseNotificationBadgeCount inflates them, so count
     * updates before that change the field but not the screen.
     */
    private var notificationBadge: TextView? = null
    private var notificationBadge100: TextView? = null
    private var badgeContainerView: View? = null
    /**
     * Last known unread count; written by the LiveData observer and adjusted by
     * notificationReceiver, then shown by updateNotificationBadge.
     */
    private var notificationCount = 0

    /**
     * Registered in onCreate and unregistered in onDestroy; it handles in-app navigation requests
     * sent as broadcasts.
     */
    private val screenLaunchReceiver = ScreenLaunchReceiver()

    /**
     * Receives the trimmed launch link from handleMfePpsUri during onCreate, on the main thread,
     * so setting value directly is allowed.
     */
    val deepLinkLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Handed to FetchNotificationCountEvent, whose handler fills it with a Bundle carrying
     * "notificationCount"; notificationObserver receives it while this activity is started.
     */
    private val notificationCountLiveData: MutableLiveData<Bundle> = MutableLiveData()

    /**
     * returns the current child fragment of the primary navigation fragment if it listens to activity events
     * @return ActivityToFragmentListener
     */
    private fun findFragmentListener(): ActivityToFragmentListener? {
        // Walks two levels: the activity's primary navigation fragment is the navigation host, and
        // that host's own primary navigation fragment is the visible destination. A destination
        // that does not implement the listener yields null through the safe cast.
        try {
            val activeFragment = supportFragmentManager.primaryNavigationFragment
                ?: return null
            val fragmentListener = activeFragment.childFragmentManager.primaryNavigationFragment
            return fragmentListener as? ActivityToFragmentListener
        } catch (ex: Exception) {
            McLog.d(TAG, "error - ", ex.message)
        }
        return null
    }

    /**
     * Lets the visible destination decide; with no listening fragment, or on any exception, it
     * falls back to the base class answer.
     */
    override fun isOverriddenResourcesSupported(): Boolean {
        try {
            val listener = findFragmentListener()
            if (listener != null) {
                McLog.d(TAG, "isOverriddenResourcesSupported: $listener")
                return listener.isFeatureSupported(ActivityToFragmentListener.FEATURES.OVERRIDDEN_RESOURCES)
            }
        } catch (ex: Exception) {
            McLog.d(TAG, "error - ", ex.message)
        }
        return super.isOverriddenResourcesSupported()
    }

    /**
     * The scan handler sees every result first, then the visible fragment is notified. Any
     * exception is logged and swallowed, so a failure in one step skips the steps after it instead
     * of crashing the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            super.onActivityResult(requestCode, resultCode, data)
            McLog.d(TAG, "onActivityResult")
            val scanHandler = VSMScanHandler(this)
            scanHandler.sendDeleteThreatOnActivityResult(requestCode, resultCode, data)
            val listener = findFragmentListener()
            if (listener != null) {
                McLog.d(TAG, "onActivityResult: Notifying to $listener")
                listener.onActivityResultNotified(requestCode, resultCode, data)
            }
        } catch (ex: Exception) {
            McLog.d(TAG, "error - ", ex.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so every @Inject field is ready for the rest of
        // this method.
        AndroidInjection.inject(this)
        val isChromeBook = DeviceUtils.isChromeBook(this)

        // Chromebooks are kept in portrait mode
        if (isChromeBook) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)

        binding = ActivityBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        northStarBottomNavView = binding.northStarBottomNavView
        bottomNavView = binding.bottomNavView
        // Runs before any navigation setup; when it accepts the link it clears intent.data.
        intent.data?.let { handleMfePpsUri(it) }

        // From here on onKeyStateChanged is called for the keys listed by getKeyListToMonitor;
        // onDestroy removes the registration.
        mAppStateManager.registerOnStateChangeListener(this)
        homeScreenNavigationHelper = HomeScreenNavigationHelper(application)

        // The NavController must exist before setupNavGraph assigns the graph and
        // setupBottomNavigation binds a bar to it.
        navController = findNavController(R.id.nav_host_fragment)
        isNorthStarFlow = homeScreenNavigationHelper.isAnonymousFlow

        // The graph is installed before the bar is bound, and the destination listener is added
        // inside before the graph is set, so the first destination already shows or hides the bar.
        setupNavGraph()
        setupBottomNavigation()
        // Only on a fresh start, so recreating the activity (for example after a configuration
        // change) does not publish LogoutEvent again; the returned flag is not needed here.
        if (savedInstanceState == null) takeLegacyMenuItem(intent)

        registerScreenLaunchReceiver()

        // Not exported, so only broadcasts from this app reach these receivers; both are
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(this, notificationReceiver, IntentFilter("NotificationCount"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ContextCompat.registerReceiver(this, logoutReceiver, IntentFilter("logoutEvent"), ContextCompat.RECEIVER_NOT_EXPORTED)

        // The observer is attached before the first fetch so the count delivered into the LiveData
        // is applied to the badge.
        notificationCountLiveData.observe(this, notificationObserver)
        fetchNotificationCount()

        // Intent extras are parsed off the main thread. The early returns inside
        // processIntentExtras end only that method, so EventLoadDashboardCards is still published
        // after every path.
        BackgroundWorker.submit {
            runTask {
                processIntentExtras()
                EventLoadDashboardCards().publish()
            }
        }

        // Chromebooks keep the portrait lock set above. Tablets follow the sensor. Phones already
        // in portrait keep their declared orientation, and others are forced to portrait.
        val currentOrientation = resources.configuration.orientation
        if (!isChromeBook) {
            if (isTablet()) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Already in portrait, no action
                } else {
                    // Otherwise lock the orientation to portrait mode
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            }
        }
        // Last, because it needs the bars from the binding and the final value of isNorthStarFlow.
        customiseNotificationBadgeCount()
    }

    /**
     * The stored intent is not replaced, so processIntentExtras is not run again; only the legacy
     * Settings and Sign out actions are handled, by navigating to settings.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (takeLegacyMenuItem(intent)) navController.navigate(R.id.settingsFragment)
    }

    /**
     * The legacy main screen's hamburger (NavigationMenuFragment) starts this screen for Settings and
     * Sign out: both show the settings screen (at the start, nav_graph's deep links of these actions
     * put it first), Sign out signs the user out. True for either action.
     */
    private fun takeLegacyMenuItem(intent: Intent): Boolean {
        // Only Sign out publishes a manual LogoutEvent; Settings just reports true so the caller
        // can show the settings screen.
        if (intent.action == ACTION_SIGN_OUT) LogoutEvent(application, LogoutTrigger.MANUAL).publish()
        return intent.action == ACTION_SIGN_OUT || intent.action == ACTION_SETTINGS
    }

    /**
     * Each registration made in onCreate is undone here; the pairs must stay matched, because
     * unregisterReceiver throws for a receiver that is not registered.
     */
    override fun onDestroy() {
        mAppStateManager.unRegisterOnStateChangeListener(this)
        mDashboardCardManager.cleanUp()
        unregisterScreenLaunchReceiver()
        AnalyticsUtil.reset()
        SplitSDK.destroy()
        unregisterReceiver(notificationReceiver)
        unregisterReceiver(logoutReceiver)
        super.onDestroy()
    }

    /**
     * Re-reads the flow from the split treatment, rebinds the matching bar, and then applies the
     * bar's visibility to the current screen. Example: treatment "on" while the current
     * destination's label is "SettingsFragment" binds the north star bar and shows the bar chosen
     * by showBottomNavigation.
     */
    override fun onKeyStateChanged(key: String) {

        isNorthStarFlow = mAppStateManager.northStarSplitTreatment == "on"
        setupBottomNavigation()
        // A destination without a label becomes "", which is never in bottomMenuFragments, so the
        // bar is hidden.
        val currentFragment = navController.currentDestination?.label?.toString() ?: ""
        if (bottomMenuFragments.contains(currentFragment)) {
            showBottomNavigation()
        } else {
            hideBottomNavigation()
        }
    }

    /**
     * Only the split treatment key triggers onKeyStateChanged.
     */
    override fun getKeyListToMonitor(): List<String> {
        return listOf(AppStateManager.Config.NORTHSTAR_SPLIT_TREATMENT.key)
    }

    override fun onPause() {
        // Pending split SDK data is flushed each time the activity leaves the foreground.
        SplitSDK.flush()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        McLog.d(TAG, "onResume invoked")
        // The badge count is refetched on every resume, in addition to the fetch in onCreate.
        fetchNotificationCount()
    }

    override fun onStart() {
        super.onStart()
        // Each start asks the messaging service to show any pending in-app message. The listener
        // registered next finishes this activity when a message navigates and returns false from
        // that callback.
        MessagingServices.getInstance(this).showInApp()
        MsgInAppHandler.setMessagingInAppListener(this, object : MessagingInAppListener {
            override fun onInAppShown(campaign: MessagingInAppCampaign?) {
                McLog.d(TAG, "In App Shown")
            }

            override fun onInAppNavigation(campaign: MessagingInAppCampaign?): Boolean {
                McLog.d(TAG, "In App Navigated")
                finish()
                return false
            }

            override fun onInAppClosed(campaign: MessagingInAppCampaign?) {
                McLog.d(TAG, "In App Closed")
            }

        })
    }
    /**
     * Dashboard destination of the active flow; used as the graph's start destination and as the
     * pop target for dashboard launch requests.
     */
    private fun getDashboardFragmentId(): Int {
        return if(isNorthStarFlow) R.id.dashboardFragmentExt1 else R.id.dashboardFragment
    }

    /**
     * processes the intent extras
     */
    private fun processIntentExtras() {
        // Handles the extras in the order action, DeepLinkUri, url, VSM_NOTIF_URI,
        // vpn_over_view_screen and actionsAvailable. Sections are independent, but an early return
        // skips all later ones. This runs on a background worker, so each navigation is wrapped in
        // runOnUiThread.
        intent.getStringExtra("action")?.let { action ->
            if (action == "permission_slip") {
                runOnUiThread {
                    navigateToPermissionSlip(this)
                }
            } else if (action == "shp") {
                runOnUiThread {
                    navigateToShpDevices(this)
                }
            }
        }
        // The link must be listed in NavigationUri and satisfy its ledger constraints. With an
        // expired subscription, the north star flow still navigates; the classic flow navigates
        // only to the compare plan or plan detail screens, and otherwise publishes
        // LaunchSubscriptionExpiredEvent without navigating.
        intent.getStringExtra("DeepLinkUri")?.let { deepLinkUri ->
            val navUrl = NavigationUri.getNavigationUrl(deepLinkUri)
            if (navUrl != null) {
                if (NavigationConstraintValidator.isNavigationConstraintSatisfied(navUrl.constraints, mBackgroundInitializer.mLedgerManager)) {
                    // Recorded once for every accepted deep link, before the subscription check
                    // decides where it goes.
                    NotificationAnalyticsEvents(actionValue = "moengage_push_message", cvMid = AnalyticsUtil.getMoengageCampaignid(), cvCampaign = deepLinkUri).publish()
                    if (mBackgroundInitializer.mSubscription.isSubscriptionExpired()) {
                        if (isNorthStarFlow) {
                            runOnUiThread {
                                deferDeepLinkNavigation(this, deepLinkUri)
                            }
                            AnalyticsUtil.resetMoengageCampaignid()
                            // Returning here skips the url, VSM, VPN and actionsAvailable sections
                            // for this launch.
                            return
                        } else if (deepLinkUri.contains(NavigationUri.URI_COMPARE_PLAN_SCREEN.uri.toString()) || deepLinkUri.contains(NavigationUri.URI_PLAN_DETAIL_SCREEN.uri.toString())){
                            runOnUiThread {
                                navigateToDeepLinkAfterCheck(this, deepLinkUri)
                            }
                            AnalyticsUtil.resetMoengageCampaignid()
                            return
                        }else if(!isNorthStarFlow) {
                            // Classic flow with an expired subscription and any other link: the
                            // expired screen is requested, nothing is navigated, and the campaign
                            // id is not reset.
                            LaunchSubscriptionExpiredEvent().publish()
                            return
                        }
                    }
                    runOnUiThread {
                        navigateToDeepLinkAfterCheck(this, deepLinkUri)
                    }
                    AnalyticsUtil.resetMoengageCampaignid()
                } else {
                    McLog.d(TAG, "Invalid Deep link url so discarding request")
                }
            } else {
                McLog.i(
                    TAG,
                    "Received Deep link url not declared in navigationUrl list: $deepLinkUri"
                )
            }
        }

        // An empty url is ignored; a non-empty one is opened in the browser only when its host
        // passes isWhitelistedUrl.
        intent.getStringExtra("url")?.takeIf { it.isNotEmpty() }?.let { urlToLaunch ->
            if (isWhitelistedUrl(urlToLaunch)) {
                NotificationAnalyticsEvents(actionValue = "moengage_push_message", cvMid = AnalyticsUtil.getMoengageCampaignid(), cvCampaign = urlToLaunch).publish()
                runOnUiThread {
                    openWebUrl(this,urlToLaunch)
                }
                AnalyticsUtil.resetMoengageCampaignid()
            }
        }
        // Same declaration and constraint checks as DeepLinkUri. Here an expired subscription
        // blocks only the classic flow; the north star flow navigates regardless.
        intent.getStringExtra("VSM_NOTIF_URI")?.let { vsmNotificationUri ->
            val navUrl = NavigationUri.getNavigationUrl(vsmNotificationUri)
            if (navUrl != null) {
                if (NavigationConstraintValidator.isNavigationConstraintSatisfied(navUrl.constraints, mBackgroundInitializer.mLedgerManager)) {
                    if(!isNorthStarFlow && mBackgroundInitializer.mSubscription.isSubscriptionExpired()) {
                        LaunchSubscriptionExpiredEvent().publish()
                        return
                    }
                    runOnUiThread {
                        navigateToVsmNotification(this, vsmNotificationUri)
                    }
                } else {
                    McLog.d(TAG, "Invalid VSM_NOTIF_URI so discarding request")
                }
            } else {
                McLog.i(
                    TAG,
                    "Received url VSM_NOTIF_URI not declared in navigationUrl list: $vsmNotificationUri"
                )
            }
        }
        // The extra is logged even when absent; the VPN screen is opened only for a declared URI
        // whose constraints hold.
        val vpnOverViewUri = intent.getStringExtra("vpn_over_view_screen")
        McLog.d("ShowVPNBandwidthReachedNotification", "Base Activity$vpnOverViewUri")
        vpnOverViewUri
            ?.let { vpn_OverView_Uri ->
                val navUrl = NavigationUri.getNavigationUrl(vpn_OverView_Uri)
                if (navUrl != null) {
                    if (NavigationConstraintValidator.isNavigationConstraintSatisfied(
                            navUrl.constraints, mBackgroundInitializer.mLedgerManager
                        )
                    ) {
                        val value = if (appStateLocalManager.isVPNConnected()){
                            "on"
                        } else{
                            "off"
                        }
                        // The trigger is set before the event is published.
                        AnalyticsUtil.setTrigger("out_of_data_notification")
                        NotificationAnalyticsEvents(tsAction = "pps_vpn_bandwidth_tool_tip_clicked", tsCategory = "security", tsLabel = "protection", trigger = "manual", cvMid = "", cvCampaign = "pps_vpn_bandwidth_tool_tip_clicked", protCvpnStatus = value, linkType = "notification_out_of_data", linkText = "success").publish()
                        runOnUiThread {
                            navigateToVpnOverview(this, vpn_OverView_Uri)
                        }
                    }else{
                        McLog.d("BaseActivity", "Invalid VPN_NOTIFY so discarding request")
                    }
                } else {
                    McLog.i("BaseActivity", "Received url VPN_NOTIFY not declared in navigationUrl list: $vpn_OverView_Uri")
                }
            }

        // Moves the dialog status from 0 to 1 only. Example: status 0 with an extra containing
        // "SB_ACTION_M1A" becomes 1, while a status of 2 is left unchanged.
        intent.getStringExtra("actionsAvailable")?.let {
            if (it.contains("SB_ACTION_M1A") && mAppStateManager.smbNotificationClickedDialogStatus == 0) {
                mAppStateManager.smbNotificationClickedDialogStatus = 1
            }
        }
    }

    /**
     * After navigating, the new top entry is remembered as notificationScreen so
     * ScreenLaunchReceiver can recognise it later.
     */
    private fun navigateToPermissionSlip(base: BaseActivity) {
        val body = base.intent.getStringExtra("permission_slip_body")
        base.findNavController(com.android.mcafee.ui.framework.R.id.nav_host_fragment)
            .navigate(NavigationUri.PERMISSION_SLIP_FRAGMENT.getUri(body.toString()))
        notificationScreen = navController.currentBackStackEntry
    }

    /**
     * The extra is split on commas, and the piece count becomes the analytics device count. The
     * home protection SDK initialisation event is published before any navigation.
     */
    private fun navigateToShpDevices(base: BaseActivity) {
        val shpDeviceJson = base.intent.getStringExtra("shp_device_list").toString()
        if (shpDeviceJson.isNotEmpty()) {
            val array = shpDeviceJson.split(",").toTypedArray()
            InitializeHomeProtectionSdkEvent().publish()

            array.let {
                val shpRouterId = mAppStateManager.shpRouterId
                val shpDeviceCount = array.size.toString()
                HomeProtectionActionAnalytics(
                    actionTag = "pps_shp_router_push_notification_tapped",
                    source = "push_message",
                    itemValue = "pps_shp_router_push_notification_tapped",
                    status = "success",
                    shpRouterId = shpRouterId,
                    shpDeviceCount = shpDeviceCount
                ).publish()
            }

            // A single entry is stripped of its bracket and quote wrapper, so ["abc"] opens device
            // details for abc; several entries pass the whole string to the home protection
            // screen.
            if (array.size == 1) {
                val uri = array[0].replace("[\"", "").replace("\"]", "")
                base.findNavController(com.android.mcafee.ui.framework.R.id.nav_host_fragment)
                    .navigate(NavigationUri.DEVICE_DETAILS_FRAGMENT.getUri(uri))
            } else {
                base.findNavController(com.android.mcafee.ui.framework.R.id.nav_host_fragment)
                    .navigate(NavigationUri.HOME_PROTECTION.getUri(shpDeviceJson))
            }
            // Recorded for either branch, as in the other notification navigations.
            notificationScreen = navController.currentBackStackEntry
        }
    }

    /**
     * This helper and the three like it below forward to navigateToDeepLink on the given activity;
     * openWebUrl forwards to startBrowserIntent.
     */
    private fun deferDeepLinkNavigation(base: BaseActivity, deepLinkUri: String) {
        base.navigateToDeepLink(deepLinkUri)
    }

    private fun navigateToDeepLinkAfterCheck(base: BaseActivity, deepLinkUri: String) {
        base.navigateToDeepLink(deepLinkUri)
    }

    private fun openWebUrl(base: BaseActivity, urlToLaunch: String) {
        base.startBrowserIntent(urlToLaunch)
    }

    private fun navigateToVsmNotification(base: BaseActivity, vsmNotificationUri: String) {
        base.navigateToDeepLink(vsmNotificationUri)
    }

    private fun navigateToVpnOverview(base: BaseActivity, vpn_OverView_Uri: String) {
        base.navigateToDeepLink(vpn_OverView_Uri)
    }

    /**
     * shows bottom navigation
     */
    private fun showBottomNavigation() {
        // The bar is chosen by homeScreenNavigationHelper.isAnonymousFlow, read at the time of the
        // call, not by isNorthStarFlow.
        if(homeScreenNavigationHelper.isAnonymousFlow) {
            binding.northStarBottomNavView.visibility = View.VISIBLE
            updateChildUsersMenuItem(true)
        }
        else {
            binding.bottomNavView.visibility = View.VISIBLE
            updateChildUsersMenuItem(false)
        }
    }

    /**
     * hides bottom navigation
     */
    private fun hideBottomNavigation() {
        if(homeScreenNavigationHelper.isAnonymousFlow)
            binding.northStarBottomNavView.visibility = View.GONE
        else
            binding.bottomNavView.visibility = View.GONE
    }

    /**
     * Update "Child Users" menu item under bottom navigation based on its feature availability
     */
    private fun updateChildUsersMenuItem(isAnonymous : Boolean) {
        // Both branches act on the north star bar. Parental control off hides the tab. If it is
        // on, the flow is anonymous and the subscription is not expired, the tab is shown and icon
        // tinting is cleared so icons keep their own colours. Otherwise visibility is left as it
        // was.
        val isParentalFeatureEnabled = isFeatureEnabled(Feature.PARENTAL_CONTROL)
        if (!isParentalFeatureEnabled) {
            binding.northStarBottomNavView.menu.findItem(R.id.childUsersFragment).isVisible = false
        }
        else if(isAnonymous && !mBackgroundInitializer.mSubscription.isSubscriptionExpired()) {
            binding.northStarBottomNavView.menu.findItem(R.id.childUsersFragment).isVisible = true
            binding.northStarBottomNavView.itemIconTintList = null
        }
    }

    /**
     * check if particular feature is enabled
     */
    private fun isFeatureEnabled(feature: Feature): Boolean {
        // Feature visibility comes from FeatureManager; the parental tab and the badge position
        // both depend on it.
        return mFeatureManager.isFeatureVisible(feature)
    }

    /**
     * check if screen is tablet size
     */
    private fun isTablet() = resources.getBoolean(R.bool.isTablet)


    /**
     * check if the url host is one of the whitelisted hosts or their subdomains
     */
    private fun isWhitelistedUrl(urlToLaunch: String): Boolean {
        // A URL without a host, such as one with no authority part, is rejected. Hosts match
        // case-insensitively, either exactly or as a subdomain after a dot. Example:
        // m.play.google.com passes because it ends with .play.google.com, while xplay.google.com
        // fails.
        val host = Uri.parse(urlToLaunch).host ?: return false

        for (whitelistedHost in whitelistedHosts) {
            if (host.equals(whitelistedHost, true) || host.endsWith(".$whitelistedHost", true))
                return true
        }

        McLog.i(TAG, "Received URL $urlToLaunch is not white listed")
        return false
    }

    /**
     * Blank input starts nothing; the view intent is started with FLAG_ACTIVITY_NEW_TASK.
     */
    private fun startBrowserIntent(url: String) {
        if (url.isNotBlank()) {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            browserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(browserIntent)
        }
    }

    /**
     * navigate(Uri) throws when no destination in the graph matches the link; that is caught and
     * logged. notificationScreen is updated only after a successful navigation.
     */
    private fun navigateToDeepLink(deepLink: String) {
        try {
            val navController = findNavController(com.android.mcafee.ui.framework.R.id.nav_host_fragment)
            val uri = Uri.parse(deepLink)
            navController.navigate(uri)
            notificationScreen = navController.currentBackStackEntry
        } catch (e: Exception) {
            McLog.w(TAG, "Exception in navigating to:$deepLink")
            McLog.w(TAG, "Exception in navigation:${e.message}")
        }

    }

    /**
     * Runs the block directly on the calling thread.
     */
    private fun runTask(task : () -> Unit) {
        task()
    }

    /**
     * Senders must use this action string; ScreenLaunchReceiver reads the "uri" and "navOption"
     * extras.
     */
    private fun registerScreenLaunchReceiver() {
        val action = "PPS.navigation.launch.intent"
        ContextCompat.registerReceiver(this, screenLaunchReceiver, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /**
     * Only the bar of the current flow is bound here. Called again from onKeyStateChanged, so a
     * flow switch binds the other bar as well.
     */
    private fun setupBottomNavigation() {
        if (isNorthStarFlow) {
            binding.northStarBottomNavView.setupWithNavController(navController)
        } else {
            binding.bottomNavView.setupWithNavController(navController)
        }
    }

    private fun handleMfePpsUri(data: Uri) {
        deepLinkFlag = data.toString().contains("mfe-pps")

        if (deepLinkFlag) {
            deepLink = data.toString().split("?")[0]
            val deLinkSpecifiedWithHost = deepLink.toString().split("///").getOrNull(1)
            if (deLinkSpecifiedWithHost != null && deLinkSpecifiedWithHost.isNotBlank() && deLinkSpecifiedWithHost.isNotEmpty()) {
                intent.data = null
                deepLinkLiveData.value = deepLink
            }
        }
    }

    /**
     * For any destination whose label is in bottomMenuFragments, the bar is shown and the graph's
     * start destination is set to the flow's dashboard. LaunchPurchaseFragment is put back into
     * the list after each check, so a removal affects only the next destination change.
     */
    private fun setupNavGraph() {
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(com.android.mcafee.ui.framework.R.navigation.nav_graph)

        findNavController(R.id.nav_host_fragment).addOnDestinationChangedListener { _, destination, _ ->
            if (bottomMenuFragments.contains(destination.label?.toString())) {
                showBottomNavigation()
                graph.setStartDestination(getDashboardFragmentId())
            } else {
                hideBottomNavigation()
            }
            addLaunchPurchaseFragmentToBottomMenuList()
        }
        // Assigning the graph navigates to its start destination, which the listener added above
        // already observes.
        navController.graph = graph
    }

    private fun unregisterScreenLaunchReceiver() {
        unregisterReceiver(screenLaunchReceiver)
    }

    /**
     * Broadcast launches are ignored while a plan details, subscription legal or compare plan
     * screen is on top. Destination labels are compared with these classes' simple names.
     */
    private fun isNavigationAllowed(): Boolean {
        val currentFragment = navController.currentDestination?.label?.toString()

        return currentFragment != PlanDetailsFragment::class.java.simpleName
                && currentFragment != SubscriptionLegalFragment::class.java.simpleName
                && currentFragment != ComparePlanFragment::class.java.simpleName
    }

    /**
     * screen launch receiver to capture all event screen launch request from any points
     */
    inner class ScreenLaunchReceiver : BroadcastReceiver() {

        /**
         * A request needs a URI that is declared in NavigationUri and whose constraints hold. A
         * dashboard URI first tries to pop back to the existing dashboard entry; on success the
         * count is refetched and nothing new is pushed. Otherwise the URI is opened with the
         * sender's options, or without options when none were sent.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let { intent ->
                val uri = intent.getParcelableExtra<Uri>("uri")
                val options = intent.getParcelableExtra<NavOptionsWrapper>("navOption")
                if (isNavigationAllowed()) {
                    uri?.let {
                        val navUrl = NavigationUri.getNavigationUrl(it.toString())
                        if (navUrl != null) {
                            if (NavigationConstraintValidator.isNavigationConstraintSatisfied(navUrl.constraints, mBackgroundInitializer.mLedgerManager)) {
                              if(homeScreenNavigationHelper.isDashboardUri(it)){
                                  val isPopped = navController.popBackStack(getDashboardFragmentId(), false)
                                  if(isPopped) {
                                      McLog.d(TAG, "Popped back to dashboard fragment")
                                      fetchNotificationCount()
                                      return
                                  }
                              }
                                // The top entry has deep link intent data only if it was reached
                                // through a link. Comparing it with notificationScreen confirms it
                                // is the screen opened from the notification.
                                val top = navController.currentBackStackEntry
                                val link = top?.arguments?.getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.data
                                if (link != null && top == notificationScreen && options?.navOptions?.popUpToId == R.id.splashFragment) {
                                    // The splash lands under the notification's screen, which opens again on top.
                                    navController.navigate(it, options.navOptions)
                                    navController.navigate(link)
                                } else if (options == null) {
                                    navController.navigate(it)
                                } else {
                                    navController.navigate(it, options.navOptions)
                                }
                            } else {
                                McLog.i(TAG, "Received url constrain not satisfied so not launching: $it")
                            }
                        } else {
                            McLog.i(TAG, "Received url not declared in navigationUrl list: $it")
                        }
                    }
                }
            }
        }
    }

    /**
     * A count of -1 leaves the previous count and badge unchanged; any other value replaces the
     * count and redraws the badge.
     */
    private val notificationObserver = object : Observer<Bundle> {
        override fun onChanged(bundle: Bundle) {
            bundle.let {
                val count = it.getInt("notificationCount")
                McLog.d("BaseActivity", "mNotificationObserver count is $count")

                if (count != -1) {
                    notificationCount = count
                    updateNotificationBadge()
                }
            }
        }
    }

    /**
     * Rebuilds the badge after logout: the old container is removed from its tab, and a new one is
     * inflated for the current flow. The count itself is not reset here.
     */
    private val logoutReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            McLog.d("BaseActivity", "mLogoutReceiver invoked")
            customiseNotificationBadgeCount(reInitialise = true)
        }
    }

    /**
     * Extras are checked in order. Missing int extras default to 1, so only an explicit 0 for
     * reInitialise or decrementCount acts. reInitialise sets the count to 0. decrementCount lowers
     * a positive count by 1. incrementCount refetches the count, which arrives later through the
     * observer. Otherwise the "vsm" amount is subtracted, for example 5 minus 2 gives 3.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context, i: Intent) {
            McLog.d("BaseActivity", "mNotificationReciever invoked")

            if (i.getIntExtra("reInitialise", 1) == 0) {
                McLog.d("BaseActivity", "reInitialise found")
                notificationCount = 0
            } else if (i.getIntExtra("decrementCount", 1) == 0) {
                if (notificationCount > 0) {
                    McLog.d(
                        "BaseActivity",
                        "decrementCount found count before decrementing $notificationCount"
                    )
                    notificationCount -= 1
                    McLog.d("BaseActivity", "decrementCount found")
                }
            } else if (i.hasExtra("incrementCount")) {
                McLog.d("BaseActivity", "incrementCount found")
                fetchNotificationCount()
            } else {
                val vsmCount = i.getIntExtra("vsm", 0)
                notificationCount -= vsmCount
            }

            // Redrawn after every branch, so on the incrementCount path the old count is shown
            // until the fetched value arrives.
            updateNotificationBadge()
        }
    }

    /**
     * A count of 0 hides both badges. Above 100 the wide badge shows "100+", and otherwise the
     * normal badge shows the number. Example: 100 shows "100", while 101 shows "100+".
     */
    private fun updateNotificationBadge() {
        if (notificationCount == 0) {
            notificationBadge?.visibility = View.GONE
            notificationBadge100?.visibility = View.GONE
            McLog.d("BaseActivity", "notificationCount $notificationCount textView visible")
        } else {
            if (notificationCount > 100) {
                notificationBadge100?.visibility = View.VISIBLE
                notificationBadge100?.background =
                    getDrawable(com.android.mcafee.ui.framework.R.drawable.badge_view_100)
                notificationBadge100?.text = "100+"
            } else {
                notificationBadge?.visibility = View.VISIBLE
                notificationBadge?.background =
                    getDrawable(com.android.mcafee.ui.framework.R.drawable.badge_view)
                notificationBadge?.text = notificationCount.toString()
            }
            McLog.d("BaseActivity", "after refreshing again")
        }
    }

    /**
     * bottomMenuFragments sits in the companion object, so additions and removals are shared by
     * every instance of this activity.
     */
    private fun addLaunchPurchaseFragmentToBottomMenuList() {
        if (!bottomMenuFragments.contains(LaunchPurchaseFragment::class.java.simpleName)) {
            bottomMenuFragments.add(LaunchPurchaseFragment::class.java.simpleName)
        }
    }

    /**
     * Public; the removal holds only until the next destination change, whose listener adds the
     * entry back after checking the label.
     */
    fun removeLaunchPurchaseFragmentFromBottomMenuList() {
        if (bottomMenuFragments.contains(LaunchPurchaseFragment::class.java.simpleName)) {
            bottomMenuFragments.remove(LaunchPurchaseFragment::class.java.simpleName)
        }
    }

    /**
     * With reInitialise, the previous container is first removed from the previous itemView, which
     * must already be set. A new container is then inflated against the menu view of the active
     * bar without attaching it, and added to the chosen tab.
     */
    private fun customiseNotificationBadgeCount(reInitialise: Boolean = false) {
        McLog.d("BaseActivity", "customiseNotificationBadgeCount invoked")
        if (reInitialise) {
            itemView.removeView(badgeContainerView)
            McLog.d("BaseActivity", "view is removed")
        }

        // The badge is attached to the bar of the active flow.
        val bottomNavigationView = if (isNorthStarFlow) northStarBottomNavView else bottomNavView
        val bottomNavigationMenuView =
            bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        badgeContainerView = LayoutInflater.from(this)
            .inflate(
                com.android.mcafee.ui.framework.R.layout.custom_notification_badge_layout,
                bottomNavigationMenuView,
                false
            )

        McLog.d("BaseActivity", "child count " + bottomNavigationMenuView.childCount)



        // The classic bar's items never change, so its Notifications item is taken by id. On the
        // North Star bar the target tab index depends on whether the parental tab is present: index
        // 1 with it and index 2 without it. Changing the menu order moves the badge to a different tab.
        itemView = if (!isNorthStarFlow) {
            bottomNavigationMenuView.findViewById<BottomNavigationItemView>(R.id.notificationListFragment)
        } else if (isFeatureEnabled(Feature.PARENTAL_CONTROL)) {
            McLog.d("BaseActivity", "parental view")
            bottomNavigationMenuView.getChildAt(1) as BottomNavigationItemView
        } else {
            McLog.d("BaseActivity", "non parental view")
            bottomNavigationMenuView.getChildAt(2) as BottomNavigationItemView
        }

        notificationBadge =
            badgeContainerView?.findViewById(com.android.mcafee.ui.framework.R.id.notifications_badge)
        notificationBadge100 =
            badgeContainerView?.findViewById(com.android.mcafee.ui.framework.R.id.notifications_badge_100)
        McLog.d("BaseActivity", "notificationCount $notificationCount")
        itemView.addView(badgeContainerView)
        McLog.d("BaseActivity", "view is added")
        // Only the text is set here; visibility and background are left to
        // updateNotificationBadge.
        notificationBadge?.text = notificationCount.toString()
    }

    /**
     * The event carries the LiveData, so the count arrives asynchronously through
     * notificationObserver instead of being returned.
     */
    private fun fetchNotificationCount() {
        McLog.d("BaseActivity", "fetchTotalNotificationCount() invoked")
        FetchNotificationCountEvent(notificationCountLiveData).publish()
    }


    companion object {
        private const val TAG = "BaseActivity"
        private const val ACTION_SETTINGS = "mcafee.intent.action.settings"
        private const val ACTION_SIGN_OUT = "mcafee.intent.action.sign_out"

        /**
         * Each entry also admits its subdomains through isWhitelistedUrl.
         */
        private val whitelistedHosts = listOf("surveymonkey.com", "play.google.com", "appvendor.example")
        /**
         * Destination labels for which the bottom bar is shown; the entries are class simple
         * names, matched against nav graph labels.
         */
        private val bottomMenuFragments = arrayListOf(
            SettingsFragment::class.java.simpleName,
            ChildUsersFragment::class.java.simpleName,
            NorthStartSettingsFragment::class.java.simpleName,
            NorthStarDashboardFragment::class.java.simpleName,
            LaunchPurchaseFragment::class.java.simpleName,
            NotificationListFragment::class.java.simpleName,
        )
    }

    /**
     * Pins fontScale to 1.0, so the system font size setting does not scale text in this activity.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f
        applyOverrideConfiguration(configuration)
    }

    fun getNotificationsBadge(): View? {
        return badgeContainerView
    }

    /**
     * Replaces the stored container; the next badge rebuild with reInitialise removes whichever
     * view is stored here from itemView.
     */
    fun setNotificationsBadge(notificationsBadge: View?) {
        badgeContainerView = notificationsBadge
    }

    /**
     * Has an effect only while the flag is true, so it can clear the flag but never set it again.
     */
    fun setDeepLinkFlag(bool: Boolean) {
        if (deepLinkFlag)
            deepLinkFlag = bool
    }
}
