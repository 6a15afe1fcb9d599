/*
 * Builds the dashboard cards for the protect-more-devices feature by wrapping a
 * DashboardProtectMoreDeviceCardBuilderImpl, which supplies the feature, unlock state, description
 * text and click handling. Only when isTMOPremiumUser is true does it emit a change, and that
 * change holds at most one card: an update-protection card when the feature is locked, or a
 * protection-menu card when it is unlocked, both only after the FTUE flag is set. initialize
 * registers this object as a change listener on the inner builder, and cleanUp unregisters it, so
 * inner changes re-run handleCardChangedEvent. It also watches the ADD_MORE_DEVICE_DONE key and
 * caches its last value, so only real changes move the feature card's action state or force a
 * refresh.
 */
package com.android.mcafee.usermanagement.dashboard.cards

import android.app.Activity
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.navigation.NavController
import com.android.mcafee.dashboard.DashboardContext
import com.android.mcafee.dashboard.cards.DashboardCardContexts
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardBuilder
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardChangeListener
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardCreator
import com.android.mcafee.dashboard.interfaces.DashboardProtectMoreDeviceCardBuilder
import com.android.mcafee.dashboard.interfaces.FeatureActionDetail
import com.android.mcafee.dashboard.model.CardAction
import com.android.mcafee.dashboard.model.CardActionData
import com.android.mcafee.dashboard.model.CardActionDetailWithCaption
import com.android.mcafee.dashboard.model.CardActionHandler
import com.android.mcafee.dashboard.model.CardColor
import com.android.mcafee.dashboard.model.CardContext
import com.android.mcafee.dashboard.model.CardDetail
import com.android.mcafee.dashboard.model.CardUICTAIndicator
import com.android.mcafee.dashboard.model.ChangedCardWithNoContext
import com.android.mcafee.dashboard.model.ChangedFeatureCard
import com.android.mcafee.dashboard.model.FeatureCardActionState
import com.android.mcafee.dashboard.model.ProtectionCardType
import com.android.mcafee.dashboard.model.ProtectionMenuCard
import com.android.mcafee.dashboard.model.UpdateProtectionCard
import com.android.mcafee.dashboard.model.helper.CardActionHandlerExpanded
import com.android.mcafee.dashboard.utils.DashboardCardBuilderHelper.ChangedFeatureCardBuilder
import com.android.mcafee.dashboard.utils.DashboardCardBuilderHelper.moveFeatureCardActionState
import com.android.mcafee.features.Feature
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.usermanagement.R
import com.android.mcafee.usermanagement.analytics.ProtectMoreDevicesDashboardCardAnalytics
import com.zenrivio.android.debug.McLog

class ProtectMoreDeviceDashboardCardBuilderImpl(dashboardContext: DashboardContext) :
    DashboardFeatureCardBuilder(dashboardContext), DashboardFeatureCardChangeListener {
    companion object {
        /**
         * Factory through which the dashboard obtains one builder per DashboardContext.
         */
        val CREATOR: DashboardFeatureCardCreator = object : DashboardFeatureCardCreator {
            override fun createFeatureCardBuilder(dashboardContext: DashboardContext): DashboardFeatureCardBuilder {
                return ProtectMoreDeviceDashboardCardBuilderImpl(dashboardContext)
            }
        }
    }

    private val appStateManager: AppStateManager = mDashboardContext.appStateManager
    private val protectMoreDeviceCardBuilder: DashboardProtectMoreDeviceCardBuilderImpl
    /**
     * Last ADD_MORE_DEVICE_DONE value seen; onKeyStateChanged compares against it to ignore
     * notifications that do not change the value.
     */
    private var addMoreDeviceDone : Boolean = false

    init {
        protectMoreDeviceCardBuilder = DashboardProtectMoreDeviceCardBuilderImpl(mDashboardContext)
    }

    /**
     * Click handler for the update-protection card; it forwards to the inner builder and treats a
     * return of 0 as handled, but unlike onCardClicked it posts no analytics and records no action
     * state.
     */
    private val cardActionHandler: CardActionHandler = object : CardActionHandlerExpanded {
        override fun onCardClicked(
            activity: Activity,
            navController: NavController,
            arguments: CardActionData?
        ): Boolean {
            return protectMoreDeviceCardBuilder.onHandleAction(
                activity,
                navController,
                arguments
            ) == 0
        }
    }

    override fun getFeature(): Feature
        = protectMoreDeviceCardBuilder.feature

    override fun getLogPostFix(): String
        = "protectmore"

    override fun getKeyListToMonitor(): List<String> =
        listOf(
            AppStateManager.Config.ADD_MORE_DEVICE_DONE.key
        )

    /**
     * Both checks must pass; if the inner builder is unlocked but the user is not authenticated,
     * the card stays on the update-protection path.
     */
    override fun isFeatureUnlocked(): Boolean {
        return (protectMoreDeviceCardBuilder.isFeatureUnlocked() && (protectMoreDeviceCardBuilder.isUserAuthenticated()))
    }

    /**
     * Exact, case-sensitive match against "on"; any other stored value, including null, reads as
     * off.
     */
    private fun isAdvancePlanSplitTreatmentOn(): Boolean {
        return mDashboardContext.appStateManager.mcafeePlusAdvancePlanSplitTreatment ==
                "on"
    }

    fun getCardColor(): CardColor {
        val normal = getColor(R.color.dashboard_menu_protect_more_device_normal)
        val pressed = getColor(R.color.dashboard_menu_protect_more_device_pressed)
        return CardColor(normal, pressed)
    }

    //create update protection card
    private fun createUpdateProtectionCard(): UpdateProtectionCard {
        val cardContext = DashboardCardContexts.PROTECT_MORE_DEVICES_UPDATE_PROTECTION_MENU
            .toCardContext(this)

        val cardDetail = CardDetail(getString(R.string.protect_new_device_card_title), "")
        val cardActionDetailWithCaption = CardActionDetailWithCaption(getUpdateProtectionCaption())
        val cardUICTAIndicator = CardUICTAIndicator(getCardColor(), null)
        val cardInfoAction = CardAction(cardActionHandler)

        return UpdateProtectionCard(
            cardContext,
            cardDetail,
            cardActionDetailWithCaption, cardUICTAIndicator,
            cardInfoAction
        )
    }

    /**
     * Unlike the update-protection card, this card's action is the inner builder itself, so clicks
     * go straight to its handling.
     */
    private fun createProtectionMenuCard(@StringRes desResId: Int): ProtectionMenuCard {
        val context = DashboardCardContexts.PROTECT_MORE_DEVICES_PROTECTION_MENU
            .toCardContext(this)

        val cardActionDetailWithCaption = CardActionDetailWithCaption(getString(desResId))

        //create card

        return ProtectionMenuCard(
            context,
            CardDetail(getString(R.string.protect_new_device_card_title), ""),
            null,
            CardUICTAIndicator(getCardColor(), null),
            ProtectionCardType.SETUP,
            null,
            cardActionDetailWithCaption,
            null,
            CardAction(protectMoreDeviceCardBuilder)
        )
    }

    /**
     * With the default true the cache is overwritten; onKeyStateChanged passes false so it can
     * compare the fresh value with the cached one before storing it.
     */
    fun isAddMoreDeviceDone(updateLocal: Boolean = true): Boolean {
        val state = appStateManager.isFirsttimeAddMoreDeviceDone()
        if(updateLocal)
            addMoreDeviceDone = state
        return state
    }

    override fun getUpdateProtectionCaption(): String {

        // Caption choice: TRY_FOR_FREE gives upgrade if the subscription has expired, otherwise
        // unlock; UPGRADE always gives upgrade; ACTIVE gives add_a_device when logged in,
        // otherwise unlock.
        val addDevicesStringId = when (DashboardProtectMoreDeviceCardBuilder.getProtectMoreSubscriptionLevel(
            mDashboardContext.subscription,
            mDashboardContext.productSettings
        )) {
            DashboardProtectMoreDeviceCardBuilder.ProtectMoreState.TRY_FOR_FREE ->
                if (mDashboardContext.subscription.isSubscriptionExpired())
                    R.string.upgrade
                else
                    R.string.unlock

            DashboardProtectMoreDeviceCardBuilder.ProtectMoreState.UPGRADE ->
                R.string.upgrade

            DashboardProtectMoreDeviceCardBuilder.ProtectMoreState.ACTIVE ->
                if (appStateManager.isUserLoggedIn())
                    R.string.add_a_device
                else
                    R.string.unlock
        }
        return resources.getString(addDevicesStringId)
    }

    /**
     * Names all three contexts with no card content, giving the empty form of this feature's
     * change.
     */
    override fun getEmptyChangedFeatureCard(): ChangedFeatureCard {
        return ChangedFeatureCardBuilder(this)
            .addFeatureCard(DashboardCardContexts.PROTECT_MORE_DEVICES_FEATURE_CARD)
            .setProtectionMenuCard(DashboardCardContexts.PROTECT_MORE_DEVICES_PROTECTION_MENU)
            .setUpdateProtectionMenuCard(
                DashboardCardContexts.PROTECT_MORE_DEVICES_UPDATE_PROTECTION_MENU
            )
            .build()
    }

    private fun buildChangedFeatureCard(): ChangedFeatureCard? {

        if (appStateManager.isTMOPremiumUser()) {
            val isProtectMoreDeviceFTUEShown: Boolean =
                appStateManager.isProtectMoreDeviceTOShown()
            val changedFeatureCard = ChangedFeatureCardBuilder(this)
            val desResId = protectMoreDeviceCardBuilder.getDescriptionResId()
            val featureUnlocked = isFeatureUnlocked()
            // The update-protection card's priority is 292 when the advance-plan split treatment
            // is on and 150 otherwise.
            val priority: Int = if (isAdvancePlanSplitTreatmentOn())
                292
            else
                150

            val updateProtectionCardContext =
                DashboardCardContexts.PROTECT_MORE_DEVICES_UPDATE_PROTECTION_MENU
            // The priority is set even when the update card below turns out null.
            updateProtectionCardContext.setPriority(priority)

            // With the FTUE shown, a locked feature gets this card; if the feature is unlocked or
            // the FTUE has not been shown, the slot is set to null.
            val cardUpdateProtectionMenu = if (featureUnlocked || !isProtectMoreDeviceFTUEShown)
                null
            else
                createUpdateProtectionCard()
            McLog.d(logTag, "Update protection menu Card:$cardUpdateProtectionMenu")

            changedFeatureCard.setUpdateProtectionMenuCard(
                updateProtectionCardContext, cardUpdateProtectionMenu
            )

            // Mirror of the check above: with the FTUE shown and the feature unlocked this card is
            // built, so the two cards never appear together.
            val cardProtectionMenu = if (!featureUnlocked || !isProtectMoreDeviceFTUEShown)
                null
            else
                createProtectionMenuCard(desResId)

            McLog.d(logTag, "Protection menu Card:$cardProtectionMenu")
            changedFeatureCard
                .setProtectionMenuCard(
                    DashboardCardContexts.PROTECT_MORE_DEVICES_PROTECTION_MENU,
                    cardProtectionMenu
                )

            return changedFeatureCard.build()
        } else {
            McLog.d(logTag, "Not a Premium user")
        }

        // Non-premium users get null, meaning no change is reported for this feature.
        return null;
    }

    override fun getLatestChangedFeatureCard(): ChangedFeatureCard? {
        return buildChangedFeatureCard()
    }

    /**
     * Cards here are driven only by state, so a removal request needs no local cleanup.
     */
    override fun removeFeatureCard(cardContext: CardContext) {
        //no-op
    }

    override fun postScreenAnalytics(cardContext: CardContext, extras: Bundle?): Boolean {
        ProtectMoreDevicesDashboardCardAnalytics.postProtectDevicesCardAnalytics()
        return true
    }

    /**
     * The inner builder refreshes first so the rebuild triggered next reads its updated state.
     */
    override fun refresh() {
        protectMoreDeviceCardBuilder.refresh()
        handleCardChangedEvent()
    }

    /**
     * Analytics and the TRIGGERED action state are recorded whatever status the inner builder
     * returns; only a status of 0 is reported back as handled.
     */
    override fun onCardClicked(
        activity: Activity,
        navController: NavController,
        arguments: CardActionData?
    ): Boolean {

        val status: Int = protectMoreDeviceCardBuilder.onHandleAction(activity, navController, arguments)

        ProtectMoreDevicesDashboardCardAnalytics.postActionProtectDevicesCardAnalytics()

        val cardContext = DashboardCardContexts.PROTECT_MORE_DEVICES_FEATURE_CARD.toCardContext(this)
        addActionDetail(cardContext, FeatureCardActionState.TRIGGERED)

        return status == 0
    }

    /**
     * Every listener callback rebuilds the same way, whatever kind of change the inner builder
     * reports.
     */
    override fun onFeatureCardAdded(
        changedCard: ChangedCardWithNoContext,
        onlyUpdatedChangedCard: ChangedCardWithNoContext?
    ) {
        handleCardChangedEvent()
    }

    override fun onFeatureCardChanged(
        old: ChangedCardWithNoContext?,
        new: ChangedCardWithNoContext,
        onlyUpdatedChangedCard: ChangedCardWithNoContext?
    ) {
        handleCardChangedEvent()
    }

    override fun onFeatureCardRemoved(
        removedCard: ChangedCardWithNoContext,
        onlyRemovedChangedCard: ChangedCardWithNoContext?
    ) {
        handleCardChangedEvent()
    }

    /**
     * Nothing is registered unless the base initialization succeeds; registering before
     * initializing the inner builder means changes it reports during its own initialize reach this
     * listener, and the final call seeds the ADD_MORE_DEVICE_DONE cache.
     */
    override fun initialize(): Boolean {
        if (!super.initialize()) {
            return false
        }
        protectMoreDeviceCardBuilder.register(this)
        protectMoreDeviceCardBuilder.initialize()
        isAddMoreDeviceDone()
        return isInitialized
    }

    /**
     * The base class still sees the event, but its result is discarded in favor of the inner
     * builder's.
     */
    override fun onHandleEvent(cardContext: CardContext, eventId: Int, extras: Bundle): Int {
        super.onHandleEvent(cardContext, eventId, extras)
        return protectMoreDeviceCardBuilder.onHandleEvent(cardContext, eventId, extras)
    }

    override fun onHandleOtherEvents(cardContext: CardContext, eventId: Int, extras: Bundle): Boolean {
        return super.onHandleCommonEvent(cardContext, eventId, extras) == 0
    }

    /**
     * Unregistering only when initialized matches initialize, which registers only after the base
     * setup succeeds.
     */
    override fun cleanUp() {
        if (isInitialized)
        {
            protectMoreDeviceCardBuilder.unregister(this)
            protectMoreDeviceCardBuilder.cleanUp()
        }
        super.cleanUp()
    }

    override fun onKeyStateChanged(key: String) {
        if (AppStateManager.Config.ADD_MORE_DEVICE_DONE.key == key) {
            val state = isAddMoreDeviceDone(false)
            // Example: cache false and stored value now true gives COMPLETED; a second
            // notification still reading true is ignored here.
            if (state != addMoreDeviceDone) {
                addMoreDeviceDone = state

                val cardContext = DashboardCardContexts.PROTECT_MORE_DEVICES_FEATURE_CARD.toCardContext(this)
                val actionDetail: FeatureActionDetail? = getActionDetail(cardContext)
                McLog.d(logTag, "State Changed new:$addMoreDeviceDone, action:${actionDetail?.featureCardActionState.toString()}")
                val actionState: FeatureCardActionState =
                    if (addMoreDeviceDone)
                        FeatureCardActionState.COMPLETED
                    else
                        FeatureCardActionState.NONE
                // If the action state cannot be moved, a full refresh rebuilds the cards instead.
                if(!moveFeatureCardActionState(cardContext, this,actionState)) {
                    refresh()
                }
            }
        }
    }
}
