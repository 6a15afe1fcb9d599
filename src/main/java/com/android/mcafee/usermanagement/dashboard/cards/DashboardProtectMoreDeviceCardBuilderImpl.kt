/*
 * Builds the dashboard card that invites the user to protect more devices, and keeps it current.
 * The card exists only for users whose app state marks them TMO premium. initialize builds the
 * first card and, if the ledger manager can take listeners, registers one whose every callback
 * runs refresh. refresh rebuilds the card, compares it with the cached one and tells the dashboard
 * whether the card changed or was removed. Analytics for display and taps are chosen by
 * subscription state, and cleanUp must run to unregister the ledger listener.
 */
package com.android.mcafee.usermanagement.dashboard.cards

import android.app.Activity
import android.os.Bundle

import androidx.navigation.NavController

import com.android.mcafee.dashboard.DashboardContext
import com.android.mcafee.dashboard.cards.DashboardCardContexts
import com.android.mcafee.dashboard.interfaces.DashboardProtectMoreDeviceCardBuilder
import com.android.mcafee.dashboard.interfaces.DashboardProtectMoreDeviceCardBuilder.ProtectMoreState.ACTIVE
import com.android.mcafee.dashboard.interfaces.DashboardProtectMoreDeviceCardBuilder.ProtectMoreState.TRY_FOR_FREE
import com.android.mcafee.dashboard.interfaces.DashboardProtectMoreDeviceCardBuilder.ProtectMoreState.UPGRADE
import com.android.mcafee.dashboard.model.CardAction
import com.android.mcafee.dashboard.model.CardActionData
import com.android.mcafee.dashboard.model.CardColor
import com.android.mcafee.dashboard.model.CardContext
import com.android.mcafee.dashboard.model.CardDetail
import com.android.mcafee.dashboard.model.CardDrawable
import com.android.mcafee.dashboard.model.CardIllustrationDetail
import com.android.mcafee.dashboard.model.CardUICTAIndicator
import com.android.mcafee.dashboard.model.ChangedProtectMoreDeviceCard
import com.android.mcafee.dashboard.model.ProtectMoreDeviceCard
import com.android.mcafee.dashboard.utils.DashboardCardUtils
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.navigation.UpsellNavigationHelper
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.ui.DeepLinkEncoderUtil
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.analytics.ProtectMoreDevicesDashboardCardAnalytics
import com.android.mcafee.usermanagement.dagger.UserManagementProvider
import com.android.mcafee.util.DataChangeListenerHandler
import com.android.mcafee.util.OnDataChangeListener
import com.android.mcafee.util.SubscriptionUtils
import com.android.mcafee.util.SubscriptionUtils.SubscriptionState.BASIC
import com.android.mcafee.util.SubscriptionUtils.SubscriptionState.NEW
import com.android.mcafee.util.SubscriptionUtils.SubscriptionState.PREMIUM
import com.zenrivio.android.analytics.utils.AnalyticsUtils
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

class DashboardProtectMoreDeviceCardBuilderImpl(dashboardContext: DashboardContext) : DashboardProtectMoreDeviceCardBuilder(dashboardContext) {

    @Inject
    internal lateinit var mConfigManager: ConfigManager

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mAppStateManager: AppStateManager

    /**
     * Last built card, held even when the shown flag hides it; it is null before initialize or
     * when the user is not TMO premium.
     */
    private var protectMoreDeviceCard: ProtectMoreDeviceCard? = null
    private var dataChangeListener: OnDataChangeListener? = null
    /**
     * Starts true but is overwritten from app state on each getProtectMoreDeviceCard call, and
     * handleCardChangedEvent relies on that refreshed value.
     */
    private var isProtectMoreDeviceShown = true

    /**
     * Injection happens here, so the lateinit managers can be used by any later call; the
     * application context must implement UserManagementProvider or this cast throws.
     */
    init {
        context.applicationContext.run {
            (this as UserManagementProvider).getUserManagementComponent().inject(this@DashboardProtectMoreDeviceCardBuilderImpl)
        }
    }

    override fun getLogPostFix(): String = "protectmore"

    /**
     * Reading the card also refreshes the shown flag as a side effect, so a cached premium card is
     * still returned as null when app state says it should not be shown.
     */
    override fun getProtectMoreDeviceCard(): ProtectMoreDeviceCard? {
        isProtectMoreDeviceShown = mAppStateManager.isProtectMoreDeviceTOShown()
        return if (isProtectMoreDeviceShown) protectMoreDeviceCard else null
    }

    override fun onCardClicked(activity: Activity, navController: NavController, arguments: CardActionData?): Boolean {
        McLog.d(logTag, "onCardClicked")
        // Analytics are posted before navigation, using the subscription state at tap time.
        postActionBannerAnalytics()
        postActionProtectDeviceCardAnalytics()
        ProtectMoreDevicesDashboardCardAnalytics.postAddDeviceAnalyticsToMoE(AnalyticsUtils.getAdvancePlusPlanCohortValue(mDashboardContext.appStateManager.mcafeePlusAdvancePlanSplitTreatment,
            mDashboardContext.appStateManager.isExistingUser))
        // The user goes straight to the add-device screen only when the feature is unlocked and
        // the ledger holds the user_authenticated state; if either check fails, the purchase flow
        // is opened with the encoded add-device URI as its deep-link argument.
        if(isFeatureUnlocked() && mLedgerManager.isStatePresent("user_authenticated")) {
            navController.navigate(NavigationUri.URI_ADD_DEVICE.uri)
        } else {
            val deepLinkUri = NavigationUri.URI_ADD_DEVICE.uri.toString()
            UpsellNavigationHelper.navigateToPurchaseWithPartnerCheck(
                navController, mLedgerManager, mConfigManager,
                "protect_more_device", "false", DeepLinkEncoderUtil.encode(deepLinkUri))
        }
        // The click is reported as handled on both paths.
        return true
    }

    override fun postScreenAnalytics(cardContext: CardContext, extras: Bundle?): Boolean {
        // The card context picks the event: the banner context posts banner analytics, the
        // protection-menu context posts protect-device analytics, and any other context posts
        // nothing but still returns true.
        if (cardContext.isSameCard(DashboardCardContexts.PROTECT_MORE_DEVICES.toCardContext(this))) {
            postBannerAnalytics()
        } else if (cardContext.isSameCard(DashboardCardContexts.PROTECT_MORE_DEVICES_PROTECTION_MENU.toCardContext(this))) {
            postProtectDeviceCardAnalytics()
        }
        return true
    }

    override fun refresh() {
        McLog.d(logTag, "refreshing...")
        handleCardChangedEvent()
    }

    /**
     * Only TMO premium users get a card; its text uses getDescriptionResId with isFromCard false,
     * so the ACTIVE level shows the send-download-link strings.
     */
    private fun buildProtectMoreDeviceCard(): ProtectMoreDeviceCard? {
        return if (mAppStateManager.isTMOPremiumUser()) {
            ProtectMoreDeviceCard(
                DashboardCardContexts.PROTECT_MORE_DEVICES.toCardContext(this),
                CardDetail(
                    getString(R.string.protect_new_device_card_title),
                    getString(getDescriptionResId())
                ),
                CardIllustrationDetail(R.drawable.ic_banner_protect_more_devices),
                CardUICTAIndicator(
                    buildCardColor(),
                    CardDrawable(
                        R.drawable.ic_add_button,
                        getDrawable(R.drawable.ic_add_button)
                    )
                ),
                CardAction(this))
        } else {
            McLog.d(logTag, "hide not a premium user")
            null
        }
    }

    /**
     * Forwards to the companion mapping using this dashboard's subscription and product settings,
     * so both callers share one set of rules.
     */
    fun getDescriptionResId(isFromCard: Boolean = false): Int = getDescriptionResId(mDashboardContext.subscription,
        mDashboardContext.productSettings, mLedgerManager, isFromCard)

    private fun buildCardColor(): CardColor {
        return CardColor(getColor(R.color.gray_50),
            getColor(R.color.dashboard_protect_more_device_pressed))
    }

    override fun cleanUp() {
        McLog.d(logTag, "cleanUp:" + isInitialized())
        // The listener is unregistered only when one was set and the ledger manager is a
        // DataChangeListenerHandler; clearing it makes a second cleanUp skip this step.
        dataChangeListener?.run {
            (mLedgerManager as? DataChangeListenerHandler?)?.unregister(this)
            dataChangeListener = null
        }
        super.cleanUp()
    }

    override fun initialize(): Boolean {
        // If the base class fails to initialize, nothing is built and no listener is registered.
        if (!super.initialize()) return false
        val prevCard: ProtectMoreDeviceCard? = protectMoreDeviceCard
        val newCard = buildProtectMoreDeviceCard()
        protectMoreDeviceCard = newCard
        // Banner analytics fire only when the card first appears while the UI is visible, so
        // rebuilding an existing card does not post a second impression.
        if (isUIVisible() && prevCard == null && newCard != null) {
            postBannerAnalytics()
        }
        val ledgerdataChangeHandler = mLedgerManager as? DataChangeListenerHandler
        ledgerdataChangeHandler?.run {
            dataChangeListener = object : OnDataChangeListener {
                // The map contents are only logged; any data change from the ledger triggers a
                // full refresh.
                override fun onDataChanged(dataMap: Map<String, Any>?) {
                    McLog.d(
                        logTag,
                        "onDataChanged dataMap:" + dataMap
                    )
                    McLog.d(
                        logTag,
                        "onDataChanged user registered so refreshing the card"
                    )
                    refresh()
                }
            }
            register(dataChangeListener!!)
        }
        return isInitialized()
    }

    private fun postProtectDeviceCardAnalytics() {
        // NEW subscriptions post the new-card event; every other state, including premium and
        // basic, posts the upgrade event.
        when (SubscriptionUtils.getSubscriptionState(mDashboardContext.subscription, mDashboardContext.productSettings)) {
            NEW -> ProtectMoreDevicesDashboardCardAnalytics.postProtectDeviceNewCardAnalytics()
            else -> ProtectMoreDevicesDashboardCardAnalytics.postProtectDeviceUpgradeCardAnalytics()
        }
    }

    private fun postActionProtectDeviceCardAnalytics() {
        // Same split as the display event: NEW posts the new-card action and any other state posts
        // the upgrade action.
        when (SubscriptionUtils.getSubscriptionState(mDashboardContext.subscription, mDashboardContext.productSettings)) {
            NEW -> ProtectMoreDevicesDashboardCardAnalytics.postActionProtectDeviceNewCardAnalytics()
            else -> ProtectMoreDevicesDashboardCardAnalytics.postActionProtectDeviceUpgradeCardAnalytics()
        }
    }

    private fun postBannerAnalytics() {
        // States other than PREMIUM, NEW and BASIC post no banner event.
        when (SubscriptionUtils.getSubscriptionState(mDashboardContext.subscription, mDashboardContext.productSettings)) {
            PREMIUM -> ProtectMoreDevicesDashboardCardAnalytics.postBannerProtectDevicePremium()
            NEW -> ProtectMoreDevicesDashboardCardAnalytics.postBannerProtectDeviceNew()
            BASIC -> ProtectMoreDevicesDashboardCardAnalytics.postBannerProtectDeviceBasic()
            else -> { }
        }
    }

    private fun postActionBannerAnalytics() {
        // As with the banner impression, only PREMIUM, NEW and BASIC post a tap event.
        when (SubscriptionUtils.getSubscriptionState(mDashboardContext.subscription, mDashboardContext.productSettings)) {
            PREMIUM -> ProtectMoreDevicesDashboardCardAnalytics.postActionBannerProtectDevicePremium()
            NEW -> ProtectMoreDevicesDashboardCardAnalytics.postActionBannerProtectDeviceNew()
            BASIC -> ProtectMoreDevicesDashboardCardAnalytics.postActionBannerProtectDeviceBasic()
            else -> { }
        }
    }

    private fun handleCardChangedEvent() {
        McLog.d(logTag, "handleCardChangedEventInternal")
        // Updates the shown flag before the card is rebuilt
        getProtectMoreDeviceCard()
        val prevCard: ProtectMoreDeviceCard? = protectMoreDeviceCard
        val newCard = buildProtectMoreDeviceCard()
        protectMoreDeviceCard = newCard
        if (isUIVisible() && prevCard == null && newCard != null) {
            // newCard always carries the PROTECT_MORE_DEVICES context, so this routes to
            // postBannerAnalytics.
            postScreenAnalytics(newCard.cardContext, null)
        }
        // The shown flag gates only what the dashboard receives: a premium user whose flag is off
        // still has a cached card, but the dashboard is sent a removal.
        val card: ProtectMoreDeviceCard? = if (isProtectMoreDeviceShown) newCard else null
        // The ungated previous card is compared with the gated new one; for example, previous
        // non-null and gated null counts as a change and leads to the removal branch.
        if (isCardChanged(prevCard, card)) {
            val cardContext: CardContext = DashboardCardContexts.PROTECT_MORE_DEVICES.toCardContext(this)
            if (card != null) {
                val prevChangedCard = ChangedProtectMoreDeviceCard(cardContext, prevCard)
                val newChangedCard = ChangedProtectMoreDeviceCard(cardContext, card)
                // The new card is passed as both the changed card and the card to show.
                notifyCardChanged(prevChangedCard, newChangedCard, newChangedCard)
            } else {
                val prevChangedCard: ChangedProtectMoreDeviceCard = ChangedProtectMoreDeviceCard(cardContext, prevCard)
                // The removal carries the previous card, which may itself be null.
                notifyCardRemoved(prevChangedCard, prevChangedCard)
            }
        }
    }

    private fun isCardChanged(prevCard: ProtectMoreDeviceCard?, newCard: ProtectMoreDeviceCard?): Boolean {
        // Any null pairing other than both present counts as a change, without comparing fields.
        if (DashboardCardUtils.compareNullCards(prevCard, newCard) != DashboardCardUtils.NullableCheck.BOTH_ARE_NOT_NULL) {
            return true
        }

        val prevCardDetail: CardDetail = prevCard!!.cardDetail
        // Only detail text, illustration and CTA indicator are compared; the CardAction is not, so
        // a card differing only in its action is treated as unchanged.
        val isSamePlusCardInfo = prevCardDetail.isSame(newCard!!.cardDetail) && prevCard.cardIllustrationDetail.isSame(
            newCard.cardIllustrationDetail) && prevCard.uiCTAIndicator.isSame(newCard.uiCTAIndicator)
        return !isSamePlusCardInfo
    }

    companion object {
        /**
         * Maps the protect-more level to a string: TRY_FOR_FREE gives upgrade_your_plan if the
         * subscription has expired, otherwise try_for_free; UPGRADE always gives
         * upgrade_your_plan.
         */
        fun getDescriptionResId(subscription: Subscription, productSettings: ProductSettings, mLedgerManager: LedgerManager, isFromCard: Boolean = false): Int {
            return when(DashboardProtectMoreDeviceCardBuilder.getProtectMoreSubscriptionLevel(subscription, productSettings)) {
                TRY_FOR_FREE -> {
                    if (subscription.isSubscriptionExpired())
                        R.string.upgrade_your_plan
                    else
                        R.string.try_for_free
                }
                UPGRADE -> R.string.upgrade_your_plan
                // For ACTIVE, both the caller and authentication matter: isFromCard true with
                // user_authenticated present gives add_a_device, and without it gives unlock;
                // isFromCard false gives send_download_link or send_download_link_un_lock in the
                // same way.
                ACTIVE -> {
                    if (isFromCard) {
                        if (mLedgerManager.isStatePresent("user_authenticated"))
                            R.string.add_a_device
                        else
                            R.string.unlock
                    } else {
                        if (mLedgerManager.isStatePresent("user_authenticated"))
                            R.string.send_download_link
                        else
                            R.string.send_download_link_un_lock
                    }
                }
            }
        }
    }
}
