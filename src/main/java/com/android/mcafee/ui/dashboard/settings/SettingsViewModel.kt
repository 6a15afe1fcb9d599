/*
 * Assembles everything the settings screen shows: two alternative ordered lists of setting rows,
 * the sign-in/sign-out activation card, the subscription banner, and the subscription name and
 * status text. All of it is read on demand from the injected state, feature, subscription and
 * product-setting managers. getSettingList wraps getNSSettingsDataLoggedin in a state flow for the
 * NORTH_STAR layout, while getSettingsData returns the other layout directly. In the NORTH_STAR
 * flow, setSettingsFlowType must run before createSubscriptionData, since only it creates the
 * subscription card builder and registers this object as a ledger data listener; cleanUp reverses
 * both. Logout runs either through a broadcast receiver plus LiveData pair or through
 * mAuth0Manager.
 */
package com.android.mcafee.ui.dashboard.settings

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.android.mcafee.common.event.LaunchSubscriptionExpiredEvent
import com.android.mcafee.dashboard.DashboardCardManager
import com.android.mcafee.dashboard.DashboardCardPolicy
import com.android.mcafee.dashboard.DashboardContext
import com.android.mcafee.dashboard.factory.DashboardCardBuilderCreatorFactory
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardChangeListener
import com.android.mcafee.dashboard.interfaces.DashboardProtectMoreDeviceCardBuilder
import com.android.mcafee.dashboard.interfaces.DashboardSubscriptionCardBuilder
import com.android.mcafee.dashboard.model.CardDrawable
import com.android.mcafee.dashboard.model.ChangedCardWithNoContext
import com.android.mcafee.dashboard.model.SubscriptionBannerCard
import com.android.mcafee.dashboard.storage.DashboardCardStateStorage
import com.android.mcafee.entitlement.EntitledFeatures
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.notificationRoomStorage.NotificationDBManager
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.DeviceStatus
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.subscription.SubscriptionData
import com.android.mcafee.subscription.SubscriptionType
import com.android.mcafee.ui.framework.R
import com.android.mcafee.util.AppUtil
import com.android.mcafee.util.DataChangeListenerHandler
import com.android.mcafee.util.OnDataChangeListener
import com.android.mcafee.util.SubscriptionUtils
import com.google.gson.Gson
import com.zenrivio.android.debug.McLog
import com.zenrivio.creditmonitoring.analytics.ScreenAnalytics
import com.zenrivio.creditmonitoring.data.CreditMonitoringStatus
import com.zenrivio.creditmonitoring.util.AlertUtil
import com.zenrivio.oauth.auth0.AuthOManager
import com.zenrivio.oauth.event.LogoutServiceEvent
import com.zenrivio.oauth.event.LogoutTrigger
import com.zenrivio.vsm.fw.scan.VSMSubscriptionHelper

import java.util.concurrent.atomic.AtomicLong

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Injected AndroidViewModel that also acts as an OnDataChangeListener, so the ledger manager can
 * call onDataChanged once setSettingsFlowType has registered it. Every collaborator arrives
 * through the constructor and is held for the view model's lifetime; mApplication is public and
 * also serves as the resource and theme source for the activation card and the dashboard context.
 */
class SettingsViewModel @Inject constructor(
        var mApplication: Application,
        private var mStateManager: AppStateManager,
        private var mFeatureManager: FeatureManager,
        private var mSubscription: Subscription,
        private val mProductSettings: ProductSettings,
        private val mLedgerManager: LedgerManager,
        private val mAuth0Manager: AuthOManager,
        private val mAppLocalStateManager: AppLocalStateManager,
        private val mDashboardCardStateStorage: DashboardCardStateStorage,
        private val mDashboardCardManager: DashboardCardManager,
        private val mEntitledFeatures: EntitledFeatures,
        private val mConfigManager: ConfigManager,
        private val mNotificationDBManager: NotificationDBManager
) : AndroidViewModel(mApplication), OnDataChangeListener {
    /**
     * Assigned only by logoutOperation and read by LogoutReceiver.onReceive, so a receiver
     * callback that arrives before logoutOperation has run would hit an uninitialized lateinit
     * property. Each logoutOperation call replaces it with a fresh instance.
     */
    lateinit var logoutLiveData: MutableLiveData<Bundle>
    /**
     * Holds the receiver created by the most recent logoutOperation call; onReceive reads it
     * through the outer instance rather than through `this`.
     */
    lateinit var logoutReceiver: LogoutReceiver
    /**
     * Null until setSettingsFlowType(NORTH_STAR) creates it and null again after cleanUp; while it
     * is null, fetchSubscriptionBannerCard and therefore createSubscriptionData yield a null
     * banner.
     */
    private var subscriptionCardBuilder: DashboardSubscriptionCardBuilder? = null
    /**
     * Recorded by setSettingsFlowType; cleanUp reads it to decide whether there is a builder and a
     * ledger registration to tear down.
     */
    private var flowType = SettingsFlowType.DEFAULT
    /**
     * Stays -1 until the first card add, change or removal callback arrives, then holds the
     * wall-clock millisecond time of the latest one.
     */
    private var lastCardChangeTime = AtomicLong(-1)
    /**
     * Stays -1 until the ledger manager first calls onDataChanged, then holds the millisecond time
     * of the latest call.
     */
    private var lastDataChangeTime = AtomicLong(-1)
    /**
     * Built once at construction from the same application, feature manager and state manager;
     * isAnyScanEnabled queries it for the antivirus row's active icon.
     */
    private val subscriptionHelper = VSMSubscriptionHelper(mApplication, mFeatureManager, mStateManager)

    /**
     * Passed to the subscription card builder's register and unregister calls; each of the three
     * callbacks ignores its card arguments and only stamps lastCardChangeTime.
     */
    private val cardChangeListener = object : DashboardFeatureCardChangeListener {
        override fun onFeatureCardAdded(changedCard: ChangedCardWithNoContext, onlyUpdatedChangedCard: ChangedCardWithNoContext?) {
            lastCardChangeTime.set(System.currentTimeMillis())
        }

        override fun onFeatureCardChanged(old: ChangedCardWithNoContext?, new: ChangedCardWithNoContext, onlyUpdatedChangedCard: ChangedCardWithNoContext?) {
            lastCardChangeTime.set(System.currentTimeMillis())
        }

        override fun onFeatureCardRemoved(removedCard: ChangedCardWithNoContext, onlyRemovedChangedCard: ChangedCardWithNoContext?) {
            lastCardChangeTime.set(System.currentTimeMillis())
        }
    }

    /**
     * Parsed at most once, on first access, and cached for the view model's lifetime, so later
     * changes to the stored status string are not picked up. Any exception, such as malformed
     * JSON, becomes null, which isCreditMonitoringOnBoardingCompleted treats as not onboarded.
     */
    private val creditMonitoringStatusLazy: Lazy<CreditMonitoringStatus?> = lazy {
        try {
            Gson().fromJson(mStateManager.getCreditMonitoringStatus(), CreditMonitoringStatus::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Starts at null; every createSubscriptionData call pushes a fresh banner into this same
     * instance and returns it.
     */
    private val subscriptionBannerFlow: MutableStateFlow<SubscriptionBannerCard?> = MutableStateFlow(null)
    /**
     * Starts at null and is refreshed by getSettingActivationCard, which returns this same
     * instance on every call.
     */
    private val settingActivationFlow: MutableStateFlow<SettingActivation?> = MutableStateFlow(null)
    /**
     * The list flow is created only when getSettingList first reads it through the settingListFlow
     * getter.
     */
    private val settingListFlowLazy: Lazy<MutableStateFlow<ArrayList<SettingDataModel>?>> = lazy {
        MutableStateFlow(null)
    }
    /**
     * Every read resolves to the single lazily created flow, so all callers of getSettingList
     * share one stream.
     */
    private val settingListFlow: MutableStateFlow<ArrayList<SettingDataModel>?>
        get() = settingListFlowLazy.value

    /**
     * A signed-in user is offered the sign-out icon and text, anyone else the sign-in pair. The
     * drawable is resolved against the application theme and wrapped together with its resource id
     * in a CardDrawable.
     */
    private fun buildSettingActivation(): SettingActivation {
        val isLoggedIn = isUserSignedIn()
        val iconId = if (isLoggedIn) R.drawable.ic_signout else R.drawable.ic_signin
        val textId = if (isLoggedIn) R.string.signout_text else R.string.sign_in_text
        val resources = mApplication.resources
        val iconDrawable = CardDrawable(iconId, ResourcesCompat.getDrawable(resources, iconId, mApplication.theme))
        val text = resources.getString(textId)
        return SettingActivation(isLoggedIn, text, iconDrawable)
    }

    /**
     * Returns null whenever the builder has not been created through
     * setSettingsFlowType(NORTH_STAR) or has already been dropped by cleanUp.
     */
    private fun fetchSubscriptionBannerCard(): SubscriptionBannerCard? {
        return subscriptionCardBuilder?.getSubscriptionBannerCard()
    }

    /**
     * Decides whether getNSSettingsDataLoggedin adds the antivirus row and the features header.
     */
    private fun isAntivirusVisible(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(Feature.ANTIVIRUS))
    }

    /**
     * Short-circuits in order manual, OSS, RTS, so the later checks run only while the earlier
     * ones are false; a true result lights the antivirus row's active icon.
     */
    private fun isAnyScanEnabled(): Boolean {
        return subscriptionHelper.isManualScanEnabled() ||
                subscriptionHelper.isOSSScanEnabled() ||
                subscriptionHelper.isRTSScanEnabled()
    }

    /**
     * Requires the treatment string to be exactly "on" (a case-sensitive match) and the user not
     * to be an existing one; getSubscriptionPackageName needs this before it uses the advance-plan
     * label.
     */
    private fun isAdvancePlanSplitOn(): Boolean {
        return (mStateManager.getMcafeePlusAdvancePlanSplitTreatment() == "on"
                && !mStateManager.isExistingUser())
    }

    /**
     * Checks the six one- and three-bureau credit features in a single isFeaturesVisible call;
     * getNSSettingsDataLoggedin additionally requires a paid subscription level, while
     * getSettingsData does not.
     */
    private fun isCreditMonitoringVisible(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(
                Feature.ONE_B_REPORT,
                Feature.ONE_B_SCORE,
                Feature.ONE_B_LOCK,
                Feature.THREE_B_REPORT,
                Feature.THREE_B_SCORE,
                Feature.THREE_B_MONITORING,
        ))
    }

    /**
     * Reads the cached parse, so it returns null both when nothing is stored and when parsing
     * failed.
     */
    private fun getCreditMonitoringStatus(): CreditMonitoringStatus? {
        return creditMonitoringStatusLazy.value
    }

    /**
     * Resolves a string resource through the Application held by AndroidViewModel; mApplication is
     * the same object.
     */
    private fun getString(res: Int): String {
        return getApplication<Application>().resources.getString(res)
    }

    /**
     * Null means no subscription data, which getSubscriptionName reports as "-".
     */
    private fun getSubscriptionData(): SubscriptionData? {
        return mSubscription.getSubscriptionData()
    }

    private fun isWhatsNewEnabled(): Boolean {
        return mProductSettings.getBooleanProductSetting(ProductConfig.SHOW_WHATS_NEW)
    }

    /**
     * In getNSSettingsDataLoggedin the financial monitoring row also needs a paid level, and that
     * row sits inside the VPN/identity/credit block.
     */
    private fun isFinancialMonitoringVisible(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(
                Feature.FinancialTransactionMonitoring
        ))
    }

    /**
     * True only for an exact, case-sensitive "Verified"; a null cached status also gives false,
     * which leaves the credit row's active icon off.
     */
    private fun isCreditMonitoringOnBoardingCompleted(): Boolean {
        return getCreditMonitoringStatus()?.authenticationStatus == "Verified"
    }

    /**
     * Email monitoring visibility stands in for the whole identity monitoring setting row in both
     * list builders.
     */
    private fun isIdentityFeatureEnabled(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(Feature.EMAIL_MONITORING))
    }

    /**
     * Feature visibility only; whether VPN setup is finished is answered by isVpnSetup.
     */
    private fun isVpnEnabled(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(Feature.VPN))
    }

    private fun isHomeProtectionVisible(): Boolean {
        return false
    }

    /**
     * Counts as visible per a single isFeaturesVisible call over both the manual and the standard
     * cleanup features.
     */
    private fun isPersonalDataCleanupVisible(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(
                Feature.PERSONAL_DATA_CLEANUP_MANUAL,
                Feature.PERSONAL_DATA_CLEANUP
        ))
    }

    /**
     * Product setting that gates the send-feedback row in both layouts.
     */
    private fun isFeedbackEnabled(): Boolean {
        return mProductSettings.getBooleanProductSetting(ProductConfig.ENABLE_SEND_FEEDBACK)
    }

    /**
     * Every level except LEAVE_BEHIND_USER and TRY_FOR_FREE counts as paid, including any level
     * added later to SubscriptionUtils.
     */
    private fun isPaidSubscriptionLevel(): Boolean {
        val subscriptionLevel = SubscriptionUtils.getSubscriptionLevel(mSubscription, mProductSettings)
        return (subscriptionLevel != SubscriptionUtils.SubscriptionLevel.LEAVE_BEHIND_USER &&
                subscriptionLevel != SubscriptionUtils.SubscriptionLevel.TRY_FOR_FREE)
    }

    /**
     * Wi-Fi scan visibility; in both layouts the Wi-Fi row is added outside the
     * VPN/identity/credit block.
     */
    private fun isWifiScanVisible(): Boolean {
        return mFeatureManager.isFeaturesVisible(listOf(
                Feature.WIFI_SCAN
        ))
    }

    /**
     * Published only while the NorthStar flow is off; getSubscriptionName calls this for every
     * Free subscription, so each such call publishes the event again.
     */
    private fun publishSubscriptionExpiredEvent() {
        if (!AppUtil.isNorthStarFlowOn(mStateManager)) {
            Command.publish(LaunchSubscriptionExpiredEvent())
        }
    }

    /**
     * The migration flow or the stored flag makes the card eligible, but the SHOW_WHATS_NEW
     * product setting must also be on.
     */
    private fun shouldShowWhatsNewCard(): Boolean {
        return ((mStateManager.isDataMigrationFlow() ||
                mStateManager.getShouldShowWhatsNewCard()) &&
                isWhatsNewEnabled())
    }

    /**
     * Acts only when the flow type is NORTH_STAR, because only that type created a builder and a
     * ledger registration. The listener is unregistered before the builder's own cleanUp, and the
     * field is cleared so later banner fetches return null. The ledger manager is unregistered
     * only when it is a DataChangeListenerHandler, the same cast setSettingsFlowType used to
     * register it.
     */
    fun cleanUp() {
        if (SettingsFlowType.NORTH_STAR == flowType) {
            subscriptionCardBuilder?.unregister(cardChangeListener)
            subscriptionCardBuilder?.cleanUp()
            subscriptionCardBuilder = null

            val changeHandler = mLedgerManager as? DataChangeListenerHandler
            changeHandler?.unregister(this)
        }
    }

    /**
     * Pushes the current banner, which may be null, into the shared flow before returning it.
     * tryEmit on a MutableStateFlow never suspends or fails, and an equal value does not notify
     * collectors again.
     */
    fun createSubscriptionData(): MutableStateFlow<SubscriptionBannerCard?> {
        subscriptionBannerFlow.tryEmit(fetchSubscriptionBannerCard())
        return subscriptionBannerFlow
    }

    /**
     * Builds the NORTH_STAR layout: a general header (listType 0, sectorTitle 0), the general
     * rows, then an optional features header and the service rows sorted by title in sector 1.
     * Rows added for a signed-out user pass showActiveIcon = false. For example, a signed-in user
     * with only VPN visible on a non-free plan, with feedback, what's-new and add-device all off,
     * gets: general header, My account, notifications, troubleshoot, about, features header,
     * Secure VPN.
     */
    fun getNSSettingsDataLoggedin(): ArrayList<SettingDataModel> {
        val isLoggedIn = isUserSignedIn()
        val settingsList: ArrayList<SettingDataModel> = ArrayList()
        val generalSetting = getString(R.string.general_setting_title)
        settingsList.add(
                SettingDataModel(
                        listType = 0,
                        type = 0,
                        icon = 0,
                        title = generalSetting,
                        sectorTitle = 0
                )
        )
        // Signed-in rows keep the model's default showActiveIcon, unlike the signed-out rows
        // further down.
        if (isLoggedIn) {
            settingsList.add(
                    SettingDataModel(
                            listType = 1,
                            type = MY_ACCOUNT_ID,
                            icon = R.drawable.ic_ns_account,
                            title = getString(R.string.my_account),
                            sectorTitle = 0,
                            shouldShowBottomDivider = false)
            )

            // The add-device row needs the stored flag first. Protect-more options take priority;
            // if they are disabled, a TMO premium user still gets the row, but with an inactive
            // icon.
            if (mStateManager.isProtectMoreDeviceTOShown()) {
                if (DashboardProtectMoreDeviceCardBuilder.isProtectMoreOptionsEnabled(mSubscription, mProductSettings, mStateManager)) {
                    settingsList.add(
                            SettingDataModel(
                                    listType = 1,
                                    type = ADD_NEW_DEVICE,
                                    icon = R.drawable.ic_ns_mydevices,
                                    title = getString(R.string.protect_new_device_card_title),
                                    sectorTitle = 0,
                                    shouldShowBottomDivider = false)
                    )
                } else if (mStateManager.isTMOPremiumUser()) {
                    settingsList.add(
                            SettingDataModel(
                                    listType = 1,
                                    type = ADD_NEW_DEVICE,
                                    icon = R.drawable.ic_ns_mydevices,
                                    title = getString(R.string.protect_new_device_card_title),
                                    sectorTitle = 0,
                                    showActiveIcon = false,
                                    shouldShowBottomDivider = false)
                    )
                }
            }
        } else {
            // A signed-out user sees the same account row with the active icon turned off.
            settingsList.add(
                    SettingDataModel(
                            listType = 1,
                            type = MY_ACCOUNT_ID,
                            icon = R.drawable.ic_ns_account,
                            title = getString(R.string.my_account),
                            sectorTitle = 0,
                            showActiveIcon = false,
                            shouldShowBottomDivider = false)
            )

            // Signed out, the add-device row needs both the stored flag and TMO premium; the
            // protect-more option check is not consulted here.
            if (mStateManager.isProtectMoreDeviceTOShown() && mStateManager.isTMOPremiumUser()) {
                settingsList.add(
                        SettingDataModel(
                                listType = 1,
                                type = ADD_NEW_DEVICE,
                                icon = R.drawable.ic_ns_mydevices,
                                title = getString(R.string.protect_new_device_card_title),
                                sectorTitle = 0,
                                showActiveIcon = false,
                                shouldShowBottomDivider = false)
                )
            }
        }

        settingsList.add(
                SettingDataModel(
                        listType = 1,
                        type = MY_NOTIFICATIONS_ITEM_ID,
                        icon = R.drawable.ic_ns_notifications,
                        title = getString(R.string.my_notifications),
                        sectorTitle = 0,
                        shouldShowBottomDivider = false)
        )

        settingsList.add(
                SettingDataModel(
                        listType = 1,
                        type = TROUBLESHOOT_ITEM_ID,
                        icon = R.drawable.ic_ns_troubleshooting,
                        title = getString(R.string.services_troubleshoot_title),
                        sectorTitle = 0,
                        shouldShowBottomDivider = false)
        )
        // In this layout the what's-new row sits among the general rows, between troubleshoot and
        // about, with sectorTitle 7 and no header row of its own.
        if (shouldShowWhatsNewCard()) {
            settingsList.add(
                    SettingDataModel(
                            listType = 1,
                            type = NEW_FEATURES_ITEM_ID,
                            icon = R.drawable.ic_settings_feature,
                            title = getApplication<Application>().resources.getString(R.string.explore_new_features),
                            sectorTitle = 7)
            )
        }

        // drawable and title are reused as scratch values for each following row, so each row must
        // set both before it is added.
        var drawable = R.drawable.ic_ns_info
        var title = getString(R.string.about_us_text)
        settingsList.add(
                SettingDataModel(
                        listType = 1,
                        type = ABOUT_US_ITEM_ID,
                        icon = drawable,
                        title = title,
                        sectorTitle = 0,
                        shouldShowBottomDivider = true)
        )
        // Feedback joins the general block as listType 6 with sectorTitle 6, after the about row
        // and without a separating header.
        if (isFeedbackEnabled()) {
            drawable = R.drawable.ic_settings_feedback
            title = getApplication<Application>().resources.getString(R.string.send_feedback_text)
            settingsList.add(
                    SettingDataModel(
                            listType = 6,
                            type = FEEDBACK_ITEM_ID,
                            icon = drawable,
                            title = title,
                            sectorTitle = 6)
            )
        }
        // Each visibility check runs once here and is reused below; credit and financial
        // monitoring also require a paid subscription level.
        val isVpnEnabled = isVpnEnabled()
        val isIdentitySettingEnabled = isIdentityFeatureEnabled()
        val isCreditMonitoringSettingVisible = isCreditMonitoringVisible() && isPaidSubscriptionLevel()
        val isFinancialMonitoringSettingVisible = isFinancialMonitoringVisible() && isPaidSubscriptionLevel()
        val isWifiScanVisible = isWifiScanVisible()
        val isAntivirusVisible = isAntivirusVisible()
        val serviceSettingsList: ArrayList<SettingDataModel> = ArrayList()
        // The features header appears when any of these five flags holds; financial monitoring and
        // personal data cleanup alone never add it, since their rows can only appear inside the
        // next block.
        if (isVpnEnabled || isIdentitySettingEnabled ||
                isCreditMonitoringSettingVisible || isWifiScanVisible || isAntivirusVisible) {

            title = getApplication<Application>().resources.getString(R.string.feature_setting_header_title)
            settingsList.add(
                    SettingDataModel(
                            listType = 0,
                            type = 0,
                            icon = 0,
                            title = title,
                            sectorTitle = 1)
            )
        }

        // Financial monitoring and personal data cleanup are nested inside this block, so they
        // appear only when VPN, identity or credit monitoring is also visible.
        if (isVpnEnabled || isIdentitySettingEnabled || isCreditMonitoringSettingVisible) {
            // For a signed-in user, the VPN and identity rows also require a subscription that is
            // not free.
            if (isLoggedIn) {

                if (isVpnEnabled && !mSubscription.isSubscriptionFree()) {
                    drawable = R.drawable.ic_ns_securevpn
                    title = getApplication<Application>().resources.getString(R.string.secure_vpn_title)
                    serviceSettingsList.add(
                            SettingDataModel(
                                    listType = 1,
                                    type = SECURE_VPN_ITEM_ID,
                                    icon = drawable,
                                    title = title,
                                    sectorTitle = 1,
                                    shouldShowBottomDivider = false)
                    )
                }

                if (isIdentitySettingEnabled && !mSubscription.isSubscriptionFree()) {
                    if (isVpnEnabled) {
                        // Clears the bottom divider on whichever row was appended last before the
                        // identity row is added.
                        serviceSettingsList[serviceSettingsList.size - 1].shouldShowBottomDivider = false
                    }
                    drawable = R.drawable.ic_ns_identity
                    title = getApplication<Application>().resources.getString(R.string.identity_monitoring_setting_item_title)
                    serviceSettingsList.add(
                            SettingDataModel(
                                    listType = 4,
                                    type = IDENTITY_SETTING_ITEM_ID,
                                    icon = drawable,
                                    title = title,
                                    sectorTitle = 1,
                                    shouldShowBottomDivider = false)
                    )
                }
            } else {
                // Signed out, the VPN and identity rows ignore the free-subscription check and are
                // always shown with an inactive icon.
                if (isVpnEnabled) {
                    drawable = R.drawable.ic_ns_securevpn
                    title = getApplication<Application>().resources.getString(R.string.secure_vpn_title)
                    serviceSettingsList.add(
                            SettingDataModel(
                                    listType = 1,
                                    type = SECURE_VPN_ITEM_ID,
                                    icon = drawable,
                                    title = title,
                                    sectorTitle = 1,
                                    showActiveIcon = false,
                                    shouldShowBottomDivider = false)
                    )
                }
                if (isIdentitySettingEnabled) {
                    if (isVpnEnabled) {
                        serviceSettingsList[serviceSettingsList.size - 1].shouldShowBottomDivider = false
                    }
                    drawable = R.drawable.ic_ns_identity
                    title = getApplication<Application>().resources.getString(R.string.identity_monitoring_setting_item_title)
                    serviceSettingsList.add(
                            SettingDataModel(
                                    listType = 4,
                                    type = IDENTITY_SETTING_ITEM_ID,
                                    icon = drawable,
                                    title = title,
                                    sectorTitle = 1,
                                    showActiveIcon = false,
                                    shouldShowBottomDivider = false)
                    )
                }
            }

            // Credit monitoring's active icon reflects whether onboarding reached Verified; the
            // settings analytics event is published on every list build that includes this row.
            if (isCreditMonitoringSettingVisible) {
                if (isVpnEnabled || isIdentitySettingEnabled) {
                    serviceSettingsList[serviceSettingsList.size - 1].shouldShowBottomDivider = false
                }
                drawable = R.drawable.ic_ns_creditmonitoring
                title = getApplication<Application>().resources.getString(R.string.credit_monitoring_setting_item_title)
                serviceSettingsList.add(
                        SettingDataModel(
                                listType = 8,
                                type = CREDIT_MONITORING_SETTING_ITEM_ID,
                                icon = drawable,
                                title = title,
                                sectorTitle = 1,
                                showActiveIcon = isCreditMonitoringOnBoardingCompleted(),
                                shouldShowBottomDivider = false)
                )
                ScreenAnalytics(screenName = "settings", pageName = "settings", action = "settings_screen_main").publish()
            }

            // Financial monitoring always shows an active icon and publishes the same analytics
            // event as the credit row, without a bureau type.
            if (isFinancialMonitoringSettingVisible) {
                if (isVpnEnabled || isIdentitySettingEnabled) {
                    serviceSettingsList[serviceSettingsList.size - 1].shouldShowBottomDivider = false
                }
                drawable = R.drawable.financial_transaction_monitoring_setting_icon
                title = getApplication<Application>().resources.getString(R.string.ftm_monitoring_setting_item_title)
                serviceSettingsList.add(
                        SettingDataModel(
                                listType = 9,
                                type = FINANCIAL_TRANSACTION_MONITORING_SETTING_ITEM_ID,
                                icon = drawable,
                                title = title,
                                sectorTitle = 1,
                                showActiveIcon = true,
                                shouldShowBottomDivider = false)
                )
                ScreenAnalytics(screenName = "settings", pageName = "settings", action = "settings_screen_main").publish()
            }

            // Personal data cleanup visibility and the paid level are evaluated here directly
            // rather than from the values cached above.
            if (isPersonalDataCleanupVisible() && isPaidSubscriptionLevel()) {
                if (isVpnEnabled || isIdentitySettingEnabled) {
                    serviceSettingsList[serviceSettingsList.size - 1].shouldShowBottomDivider = false
                }
                drawable = R.drawable.ic_ns_databrokermonitoring
                title = getApplication<Application>().resources.getString(R.string.personal_data_cleanup_setting_item_title)
                serviceSettingsList.add(
                        SettingDataModel(
                                listType = 9,
                                type = PERSONAL_DATA_CLEANUP_SETTING_ITEM_ID,
                                icon = drawable,
                                title = title,
                                sectorTitle = 1,
                                showActiveIcon = true,
                                shouldShowBottomDivider = false)
                )
            }
        }

        // Wi-Fi and antivirus rows sit outside the VPN/identity/credit block, so either can appear
        // with only the features header above it.
        if (isWifiScanVisible) {
            drawable = R.drawable.ic_ns_wifiscan
            title = getApplication<Application>().resources.getString(R.string.wifi_scan_title)
            serviceSettingsList.add(
                    SettingDataModel(
                            listType = 1,
                            type = SAFE_WIFI_SCAN_ITEM_ID,
                            icon = drawable,
                            title = title,
                            sectorTitle = 1,
                            showActiveIcon = true,
                            shouldShowBottomDivider = true)
            )
        }

        // Antivirus is marked active when any of the helper's manual, OSS or RTS scans is enabled.
        if (isAntivirusVisible) {
            drawable = R.drawable.ic_ns_antivirus
            title = getApplication<Application>().resources.getString(R.string.anitivirus_Scan)
            serviceSettingsList.add(
                    SettingDataModel(
                            listType = 1,
                            type = AV_SCAN_ITEM_ID,
                            icon = drawable,
                            title = title,
                            sectorTitle = 1,
                            showActiveIcon = isAnyScanEnabled(),
                            shouldShowBottomDivider = true)
            )
        }

        // Service items are sorted by title, ignoring case
        val sortedServiceSettingsList = serviceSettingsList.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title })
        // The sort is stable and returns a new list, and each row's divider flag moves with it.
        // For example, titles "Wi-Fi Scan" and "antivirus" end up as "antivirus", then "Wi-Fi
        // Scan", and they follow the features header added earlier.
        settingsList.addAll(sortedServiceSettingsList)

        // A new list on every call; getSettingList pushes it into the shared flow.
        return settingsList
    }

    /**
     * Rebuilds the card from the current sign-in state on each call, so calling again after a
     * login or logout refreshes collectors of the returned flow.
     */
    fun getSettingActivationCard(): MutableStateFlow<SettingActivation?> {
        settingActivationFlow.tryEmit(buildSettingActivation())
        return settingActivationFlow
    }

    /**
     * Recomputes the whole NORTH_STAR list on each call and publishes it on the lazily created
     * shared flow.
     */
    fun getSettingList(): MutableStateFlow<ArrayList<SettingDataModel>?> {
        settingListFlow.tryEmit(getNSSettingsDataLoggedin())
        return settingListFlow
    }

    /**
     * Builds the non-NORTH_STAR layout, which ignores sign-in state. My account, notifications,
     * troubleshoot and about always appear, and the service section uses its own header title.
     * Feedback, what's-new and sign-out each get an empty-title header row with sectorTitle 6, 7
     * and 3. The sign-out row is always last. Visibility checks run afresh each time they are
     * needed instead of being cached.
     */
    fun getSettingsData(): ArrayList<SettingDataModel> {
        val settingsList: ArrayList<SettingDataModel> = ArrayList()
        val generalSetting = getString(R.string.general_setting_title)
        settingsList.add(
                SettingDataModel(
                        listType = 0,
                        type = 0,
                        icon = 0,
                        title = generalSetting,
                        sectorTitle = 0
                )
        )
        settingsList.add(
                SettingDataModel(
                        listType = 1,
                        type = MY_ACCOUNT_ID,
                        icon = R.drawable.ic_my_account__supervisior,
                        title = getString(R.string.my_account),
                        sectorTitle = 0,
                        shouldShowBottomDivider = false)
        )
        // In this layout the add-device row depends only on TMO premium, with an inactive icon.
        if (mStateManager.isTMOPremiumUser()) {
            settingsList.add(
                    SettingDataModel(
                            listType = 1,
                            type = ADD_NEW_DEVICE,
                            icon = R.drawable.ic_add_devices,
                            title = getString(R.string.protect_new_device_card_title),
                            sectorTitle = 0,
                            showActiveIcon = false,
                            shouldShowBottomDivider = false)
            )
        }
        settingsList.add(
                SettingDataModel(
                        listType = 1,
                        type = MY_NOTIFICATIONS_ITEM_ID,
                        icon = R.drawable.ic_notifications_active,
                        title = getString(R.string.my_notifications),
                        sectorTitle = 0,
                        showActiveIcon = false,
                        shouldShowBottomDivider = false)
        )
        settingsList.add(
                SettingDataModel(
                        listType = 1,
                        type = TROUBLESHOOT_ITEM_ID,
                        icon = R.drawable.ic_troubleshoot_icon,
                        title = getString(R.string.services_troubleshoot_title),
                        sectorTitle = 0,
                        shouldShowBottomDivider = false)
        )

        var drawable = R.drawable.ic_info_icon_gray
        var title = getString(R.string.about_us_text)
        settingsList.add(
                SettingDataModel(
                        listType = 1,
                        type = ABOUT_US_ITEM_ID,
                        icon = drawable,
                        title = title,
                        sectorTitle = 0,
                        shouldShowBottomDivider = true)
        )
        val serviceSettingsList: ArrayList<SettingDataModel> = ArrayList()
        // The service header depends on VPN, identity, credit or financial visibility; Wi-Fi is
        // not part of this test, so a Wi-Fi row alone appears without the header.
        if (isVpnEnabled() || isIdentityFeatureEnabled() || isCreditMonitoringVisible() || isFinancialMonitoringVisible()) {
            title = getApplication<Application>().resources.getString(R.string.service_setting_header_title)
            settingsList.add(
                    SettingDataModel(
                            listType = 0,
                            type = 0,
                            icon = 0,
                            title = title,
                            sectorTitle = 1
                    ))
            // The VPN row is marked active once VPN setup is recorded as complete.
            if (isVpnEnabled()) {
                drawable = R.drawable.ic_secure_vpn_icon
                title = getApplication<Application>().resources.getString(R.string.secure_vpn_title)
                serviceSettingsList.add(
                        SettingDataModel(
                                listType = 1,
                                type = SECURE_VPN_ITEM_ID,
                                icon = drawable,
                                title = title,
                                sectorTitle = 1,
                                showActiveIcon = isVpnSetup(),
                                shouldShowBottomDivider = true)
                )
            }
            // The identity row is marked active once the primary email's OTP verification is done.
            if (isIdentityFeatureEnabled()) {
                if (isVpnEnabled()) {
                    serviceSettingsList[serviceSettingsList.size - 1].shouldShowBottomDivider = false
                }
                drawable = R.drawable.ic_identity_setting_item_icon
                title = getApplication<Application>().resources.getString(R.string.identity_setting_item_title)
                serviceSettingsList.add(
                        SettingDataModel(
                                listType = 4,
                                type = IDENTITY_SETTING_ITEM_ID,
                                icon = drawable,
                                title = title,
                                sectorTitle = 1,
                                showActiveIcon = isPrimaryEmailVerified(),
                                shouldShowBottomDivider = false)
                )
            }

            // Unlike the NORTH_STAR layout, personal data cleanup, credit and financial monitoring
            // here need no paid subscription level.
            if (isPersonalDataCleanupVisible()) {
                if (isVpnEnabled() || isIdentityFeatureEnabled()) {
                    serviceSettingsList[serviceSettingsList.size - 1].shouldShowBottomDivider = false
                }
                drawable = R.drawable.ic_pdc_setting_icon
                title = getApplication<Application>().resources.getString(R.string.personal_data_cleanup_setting_item_title)
                serviceSettingsList.add(
                        SettingDataModel(
                                listType = 9,
                                type = PERSONAL_DATA_CLEANUP_SETTING_ITEM_ID,
                                icon = drawable,
                                title = title,
                                sectorTitle = 1,
                                showActiveIcon = true,
                                shouldShowBottomDivider = false)
                )
            }

            if (isCreditMonitoringVisible()) {
                if (isVpnEnabled() || isIdentityFeatureEnabled()) {
                    serviceSettingsList[serviceSettingsList.size - 1].shouldShowBottomDivider = false
                }
                drawable = R.drawable.ic_creditmonitoring
                title = getApplication<Application>().resources.getString(R.string.credit_monitoring_setting_item_title)
                serviceSettingsList.add(
                        SettingDataModel(
                                listType = 8,
                                type = CREDIT_MONITORING_SETTING_ITEM_ID,
                                icon = drawable,
                                title = title,
                                sectorTitle = 1,
                                showActiveIcon = isCreditMonitoringOnBoardingCompleted(),
                                shouldShowBottomDivider = false)
                )
                // The analytics event here also carries the credit bureau type derived from the
                // feature manager.
                val bureauType = AlertUtil.getCreditBureauType(mFeatureManager)
                ScreenAnalytics(screenName = "settings", pageName = "settings", action = "settings_screen_main",
                        bureau = bureauType).publish()
            }

            if (isHomeProtectionVisible()) {
                if (isVpnEnabled() || isIdentityFeatureEnabled()) {
                    serviceSettingsList[serviceSettingsList.size - 1].shouldShowBottomDivider = false
                }
                drawable = R.drawable.ic_settings_home_protection
                title = getApplication<Application>().resources.getString(R.string.home_protection_setting_item_title)
                serviceSettingsList.add(
                        SettingDataModel(
                                listType = 10,
                                type = HOME_PROTECTION_SETTING_ITEM_ID,
                                icon = drawable,
                                title = title,
                                sectorTitle = 1,
                                showActiveIcon = true,
                                shouldShowBottomDivider = false)
                )
            }

            if (isFinancialMonitoringVisible()) {
                if (isVpnEnabled() || isIdentityFeatureEnabled()) {
                    serviceSettingsList[serviceSettingsList.size - 1].shouldShowBottomDivider = false
                }
                drawable = R.drawable.financial_transaction_monitoring_setting_icon
                title = getApplication<Application>().resources.getString(R.string.ftm_monitoring_setting_item_title)
                serviceSettingsList.add(
                        SettingDataModel(
                                listType = 9,
                                type = FINANCIAL_TRANSACTION_MONITORING_SETTING_ITEM_ID,
                                icon = drawable,
                                title = title,
                                sectorTitle = 1,
                                showActiveIcon = true,
                                shouldShowBottomDivider = false)
                )
                val bureauType = AlertUtil.getCreditBureauType(mFeatureManager)
                ScreenAnalytics(screenName = "settings", pageName = "settings", action = "settings_screen_main",
                        bureau = bureauType).publish()
            }
        }

        // The Wi-Fi row is marked active after the first Wi-Fi scan has been done.
        if (isWifiScanVisible()) {
            drawable = R.drawable.ic_secure_wifi_setting_icon
            title = getApplication<Application>().resources.getString(R.string.wifi_scan_title)
            serviceSettingsList.add(
                    SettingDataModel(
                            listType = 1,
                            type = SAFE_WIFI_SCAN_ITEM_ID,
                            icon = drawable,
                            title = title,
                            sectorTitle = 1,
                            showActiveIcon = isWifiSetup(),
                            shouldShowBottomDivider = true)
            )
        }

        // Service items are sorted by title, ignoring case
        val sortedServiceSettingsList = serviceSettingsList.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.title })
        settingsList.addAll(sortedServiceSettingsList)

        // An empty-title header row opens the feedback section after the sorted service rows.
        if (isFeedbackEnabled()) {
            settingsList.add(
                    SettingDataModel(
                            listType = 0,
                            type = 0,
                            icon = 0,
                            title = "",
                            sectorTitle = 6
                    )
            )
            drawable = R.drawable.ic_feedback_icon
            title = getApplication<Application>().resources.getString(R.string.send_feedback_text)
            settingsList.add(
                    SettingDataModel(
                            listType = 6,
                            type = FEEDBACK_ITEM_ID,
                            icon = drawable,
                            title = title,
                            sectorTitle = 6)
            )
        }

        // What's-new gets its own sector 7 section here, after feedback, unlike its place among
        // the general rows in the NORTH_STAR layout.
        if (shouldShowWhatsNewCard()) {
            settingsList.add(
                    SettingDataModel(
                            listType = 0,
                            type = 0,
                            icon = 0,
                            title = "",
                            sectorTitle = 7
                    )
            )
            drawable = R.drawable.ic_new_features_settings_icon
            title = getApplication<Application>().resources.getString(R.string.explore_new_features)
            settingsList.add(
                    SettingDataModel(
                            listType = 1,
                            type = NEW_FEATURES_ITEM_ID,
                            icon = drawable,
                            title = title,
                            sectorTitle = 7)
            )
        }

        // The sign-out section is always appended, even for a user who is not signed in.
        settingsList.add(
                SettingDataModel(
                        listType = 0,
                        type = 0,
                        icon = 0,
                        title = "",
                        sectorTitle = 3
                )
        )
        drawable = R.drawable.ic_setting_logout_icon
        title = getApplication<Application>().resources.getString(R.string.signout_text)
        settingsList.add(
                SettingDataModel(
                        listType = 1,
                        type = LOGOUT_ITEM_ID,
                        icon = drawable,
                        title = title,
                        sectorTitle = 3)
        )

        return settingsList
    }

    /**
     * Resolution order is: no subscription data gives "-", then a non-empty TMO feature name, then
     * the package name. Only the TrialActive and Free statuses substitute a generic label when the
     * package name is empty; other statuses return it unchanged, even when empty. For example, a
     * Free status with no package name yields the subscription_free string and, with NorthStar
     * off, publishes the expired event.
     */
    fun getSubscriptionName(): String {
        if (getSubscriptionData() == null) {
            return "-"
        }

        if (mStateManager.getTmoFeatureName().length > 0) {
            return mStateManager.getTmoFeatureName()
        }
        var subscriptionPackageName = getSubscriptionPackageName()
        McLog.d("NSSettingsVM", "SubscriptionName:$subscriptionPackageName")
        val subscriptionStatus = getSubscriptionData()?.subStatus
        when {
            (subscriptionStatus == SubscriptionType.PaidExpired.subStatusType) -> {
            }

            (subscriptionStatus == SubscriptionType.TrialExpired.subStatusType) -> {
            }

            (subscriptionStatus == SubscriptionType.PaidActive.subStatusType) -> {
            }

            (subscriptionStatus == SubscriptionType.TrialActive.subStatusType) -> {
                if(subscriptionPackageName.isEmpty()) {
                    subscriptionPackageName = getString(R.string.subscription_trial)
                }
            }

            (subscriptionStatus == SubscriptionType.Free.subStatusType) -> {
                publishSubscriptionExpiredEvent()
                if(subscriptionPackageName.isEmpty()) {
                    subscriptionPackageName = getString(R.string.subscription_free)
                }
            }
        }

        return subscriptionPackageName
    }

    /**
     * Checks run in order: package id "535" at PAID_ADVANCED, then "663" with the advance split
     * on, then the raw package name. The id is compared through toString, so a numeric or a string
     * id both match. Missing package info or a missing name yields "".
     */
    fun getSubscriptionPackageName(): String {
        val subscriptionLevel = SubscriptionUtils.getSubscriptionLevel(mSubscription, mProductSettings)
        if (subscriptionLevel == SubscriptionUtils.SubscriptionLevel.PAID_ADVANCED) {
            // Package 535 on the advanced level is shown with the total protection label
            if (mSubscription.getPackageInfo()?.pkgId?.toString()?.equals("535") == true) {
                return getString(R.string.mcafee_total_protection)
            }
        }

        if (mSubscription.getPackageInfo()?.pkgId?.toString()?.equals("663") == true
                && isAdvancePlanSplitOn()) {
            return getString(R.string.mcafee_plus_advance_plan)
        }

        return mSubscription.getPackageInfo()?.packageName ?: ""
    }

    /**
     * Active when subStatus contains "ACTIVE" ignoring case; for example, "PaidActive" yields
     * (ACTIVE, subscription_active). With no match and the NorthStar treatment exactly "on", an
     * empty TMO feature name gives (DEACTIVATED, expired) and a present one gives (ACTIVE,
     * active). With the treatment off, the result is (ACTIVE, ""). Missing subscription data
     * counts as no match. A NumberFormatException picks the active or expired result by the same
     * treatment flag.
     */
    fun getSubscriptionStatus(): Pair<DeviceStatus, String> {
        val isNorthStarFlowOn = (mStateManager.getNorthStarSplitTreatment() == "on")
        return try {
            val mSubStatus: Boolean = mSubscription.getSubscriptionData()?.subStatus?.contains(
                    DeviceStatus.ACTIVE.name, true
            ) ?: false
            if (mSubStatus) {
                val status = getString(R.string.subscription_active)
                Pair(DeviceStatus.ACTIVE, status)
            } else {
                if (isNorthStarFlowOn) {
                    val status = if (TextUtils.isEmpty(mStateManager.getTmoFeatureName())) {
                        getString(R.string.subscription_expired)
                    } else {
                        getString(R.string.subscription_active)
                    }
                    Pair(
                            if (TextUtils.isEmpty(mStateManager.getTmoFeatureName())) DeviceStatus.DEACTIVATED
                            else DeviceStatus.ACTIVE, status
                    )
                } else {
                    Pair(DeviceStatus.ACTIVE, "")
                }
            }
        } catch (e: NumberFormatException) {
            if (isNorthStarFlowOn) {
                val status = getString(R.string.subscription_active)
                Pair(DeviceStatus.ACTIVE, status)
            } else {
                val status = getString(R.string.subscription_expired)
                Pair(DeviceStatus.DEACTIVATED, status)
            }
        }
    }

    /**
     * Reads the same primary-email OTP flag as isPrimaryEmailVerified.
     */
    fun isIDMSetup(): Boolean {
        return mStateManager.isPrimaryEmailOTPVerifiedDone()
    }

    fun isLoggedInThroughAuth0(): Boolean {
        return mStateManager.isAuthenticationThroughAuth0()
    }

    fun isPersonalDataCleanupSetupDone(): Boolean {
        return mStateManager.isPersonalDataCleanupSetupDone()
    }

    fun isPrimaryEmailVerified(): Boolean {
        return mStateManager.isPrimaryEmailOTPVerifiedDone()
    }

    /**
     * Signed in means the ledger holds the "user_authenticated" state; the activation card, the
     * NORTH_STAR list and showSwitchLayout all depend on it.
     */
    fun isUserSignedIn(): Boolean {
        return mLedgerManager.isStatePresent("user_authenticated")
    }

    /**
     * Drives the VPN row's active icon in getSettingsData.
     */
    fun isVpnSetup(): Boolean {
        return mStateManager.getVpnSetupComplete()
    }

    /**
     * True once the first Wi-Fi scan has completed; drives the Wi-Fi row's active icon in
     * getSettingsData.
     */
    fun isWifiSetup(): Boolean {
        return mStateManager.isFirstTimeWifiScanDone()
    }

    fun isisPersonalDataCleanupScanRunning(): Boolean {
        return mStateManager.isPersonalDataCleanupScanRunning()
    }

    /**
     * Creates a fresh receiver and LiveData on each call and replaces both fields. The receiver is
     * registered as not exported before the logout event is published, so a broadcast sent in
     * response cannot arrive before anything listens. The same LiveData travels inside the event
     * and is returned to the caller, so either side can post the result.
     */
    fun logoutOperation(): MutableLiveData<Bundle> {
        logoutReceiver = LogoutReceiver()
        logoutLiveData = MutableLiveData()

        val filter = IntentFilter(BROADCAST_ACTION_LOGOUT)
        ContextCompat.registerReceiver(getApplication<Application>(), logoutReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

        Command.publish(LogoutServiceEvent(logoutLiveData, LogoutTrigger.MANUAL))

        return logoutLiveData
    }

    /**
     * Uses a local LiveData, not the logoutLiveData field, so it is independent of
     * logoutOperation. The callback stores result.toString() under STATUS, and postValue lets the
     * callback deliver from any thread.
     */
    fun logoutThroughAuth0(activity: Activity): LiveData<Bundle> {
        val logoutLiveData = MutableLiveData<Bundle>()
        mAuth0Manager.logout(activity) { result ->
            val bundle = Bundle()
            bundle.putString(STATUS, result.toString())
            logoutLiveData.postValue(bundle)
        }
        return logoutLiveData
    }

    /**
     * Called by the ledger manager once setSettingsFlowType(NORTH_STAR) has registered this
     * object; it only records the time.
     */
    override fun onDataChanged(dataMap: Map<String, Any?>?) {
        lastDataChangeTime.set(System.currentTimeMillis())
    }

    /**
     * Re-initializes the dashboard card manager only when it is already initialized and the
     * subscription is SMB, passing null and an empty completion callback.
     */
    fun resetDashBoardCardManager() {
        if (mDashboardCardManager.isInitialized() && mStateManager.isSmbSubscription()) {
            mDashboardCardManager.reInitialize(null) { }
        }
    }

    /**
     * Any type other than NORTH_STAR is only recorded. For NORTH_STAR, a DashboardContext is built
     * from the injected managers and a DashboardCardPolicy(null), and the factory's creator
     * produces the subscription card builder. That builder gets the change listener and is then
     * initialized. Finally, this object is registered with the ledger manager when it is a
     * DataChangeListenerHandler.
     */
    fun setSettingsFlowType(flowType: SettingsFlowType) {
        this.flowType = flowType
        if (SettingsFlowType.NORTH_STAR == flowType) {
            val resources = mApplication.resources
            val cardPolicy = DashboardCardPolicy(null)
            val ctx = DashboardContext(
                    mApplication,
                    resources,
                    mFeatureManager,
                    mSubscription,
                    mProductSettings,
                    mDashboardCardStateStorage,
                    mStateManager,
                    mAppLocalStateManager,
                    cardPolicy,
                    mEntitledFeatures,
                    mLedgerManager,
                    mConfigManager
            )

            val builderCreator = DashboardCardBuilderCreatorFactory.getDashboardCardBuilderCreator(ctx)
            subscriptionCardBuilder = builderCreator.createSubscriptionCardBuilder()
            subscriptionCardBuilder?.register(cardChangeListener)
            subscriptionCardBuilder?.initialize()

            val changeHandler = mLedgerManager as? DataChangeListenerHandler
            changeHandler?.register(this)
        }
    }

    /**
     * Inner so that it can reach the outer view model's logoutLiveData and logoutReceiver fields.
     */
    inner class LogoutReceiver : BroadcastReceiver() {

        /**
         * Reads the STATUS int extra, defaulting to 101 when it is absent; a null intent leaves
         * the code null, so the bundle then stores a null string. The bundle goes out through
         * postValue on the LiveData from the latest logoutOperation call.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            val bundle = Bundle()
            var statusCode: Int? = null
            intent?.let {
                statusCode = intent.getIntExtra(STATUS, 101)
            }
            bundle.putString(STATUS, statusCode?.toString())
            logoutLiveData.postValue(bundle)
            if (logoutReceiver.isOrderedBroadcast) {
                context?.applicationContext?.unregisterReceiver(logoutReceiver)
            }
        }
    }

    /**
     * All three conditions must hold; because of short-circuiting, getSubscriptionStatus runs only
     * for a signed-in user with multiple accounts, and the switch layout requires its ACTIVE
     * result.
     */
    fun showSwitchLayout(): Boolean {
        return (mStateManager.getMultipleAccounts()
                && isUserSignedIn()
                && getSubscriptionStatus().first == DeviceStatus.ACTIVE)
    }

    /**
     * The row ids are the type values given to SettingDataModel by both list builders; STATUS is
     * the key for both the logout intent extra and the result bundles.
     */
    companion object {
        /**
         * The action the logout receiver filters on; the receiver is registered as not exported.
         */
        const val BROADCAST_ACTION_LOGOUT: String = "com.zenrivio.pps.logout"
        const val STATUS: String = "status"
        const val MY_ACCOUNT_ID = 1
        const val MY_DEVICES_ID = 2
        const val ABOUT_US_ITEM_ID = 3
        const val SUPPORT_ITEM_ID = 4
        const val SECURE_VPN_ITEM_ID = 5
        const val LOGOUT_ITEM_ID = 6
        const val MY_NOTIFICATIONS_ITEM_ID = 7
        const val IDENTITY_SETTING_ITEM_ID = 8
        const val FEEDBACK_ITEM_ID = 9
        const val SAFE_WIFI_SCAN_ITEM_ID = 10
        const val TROUBLESHOOT_ITEM_ID = 11
        const val NEW_FEATURES_ITEM_ID = 12
        const val ADD_NEW_DEVICE = 13
        const val CREDIT_MONITORING_SETTING_ITEM_ID = 14
        const val FINANCIAL_TRANSACTION_MONITORING_SETTING_ITEM_ID = 15
        const val PERSONAL_DATA_CLEANUP_SETTING_ITEM_ID = 16
        const val AV_SCAN_ITEM_ID = 17
        const val HOME_PROTECTION_SETTING_ITEM_ID = 18
    }
}
