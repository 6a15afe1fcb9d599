/*
 * Builds the identity-monitoring cards for the dashboard: five action cards, a protection menu
 * card, an update-protection card and a discover-more card, which getFeatureCardsInternal gathers
 * into one ChangedFeatureCard through ChangedFeatureCardBuilder. Each action card pairs a
 * visibility rule with a handler whose click sets a hide flag, posts analytics and navigates; the
 * rules read AppStateManager, the subscription level and ledger state. The class caches the threat
 * count, email verification, onboarding, scan and asset-limit flags. Its change callbacks compare
 * fresh values against those snapshots to decide whether to reset card action states and call
 * mBuilder.refresh. initialize must run first to seed the snapshots and register the broadcast
 * receiver and data listener, and cleanUp undoes those registrations.
 */
package com.android.mcafee.identity.dashboard.cards

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle

import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavController

import com.android.mcafee.dashboard.DashboardContext
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardBuilder
import com.android.mcafee.dashboard.model.CardAction
import com.android.mcafee.dashboard.model.CardActionData
import com.android.mcafee.dashboard.model.CardActionDetailWithCaption
import com.android.mcafee.dashboard.model.CardActionHandler
import com.android.mcafee.dashboard.model.CardCategory
import com.android.mcafee.dashboard.model.CardColor
import com.android.mcafee.dashboard.model.CardContext
import com.android.mcafee.dashboard.model.CardDetail
import com.android.mcafee.dashboard.model.CardDrawable
import com.android.mcafee.dashboard.model.CardReport
import com.android.mcafee.dashboard.model.CardUICTAIndicator
import com.android.mcafee.dashboard.model.ChangedFeatureCard
import com.android.mcafee.dashboard.model.DashboardCloudCardModel
import com.android.mcafee.dashboard.model.DiscoverMoreCard
import com.android.mcafee.dashboard.model.FeatureCard
import com.android.mcafee.dashboard.model.FeatureCardActionState
import com.android.mcafee.dashboard.model.ProtectionCardType
import com.android.mcafee.dashboard.model.ProtectionMenuCard
import com.android.mcafee.dashboard.model.UpdateProtectionCard
import com.android.mcafee.dashboard.model.helper.CardActionHandlerExpanded
import com.android.mcafee.dashboard.model.helper.CardActionHandlerForFeatureCard
import com.android.mcafee.dashboard.storage.DashboardCardStateStorage
import com.android.mcafee.dashboard.utils.DashboardCardBuilderHelper
import com.android.mcafee.dashboard.utils.DashboardCardBuilderHelper.ChangedFeatureCardBuilder
import com.android.mcafee.dashboard.utils.DashboardCardUtils
import com.android.mcafee.dashboard.utils.DashboardCreateCardListener
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.R
import com.android.mcafee.identity.analytics.IdentityDashboardCardAnalytics
import com.android.mcafee.identity.event.EventTMOCsidEnrollment
import com.android.mcafee.identity.utils.AnalyticsTriggerConstants
import com.android.mcafee.productsettings.ProductConfig
import com.android.mcafee.purchase.data.Plan
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.OnDataChangeListener
import com.android.mcafee.util.SubscriptionUtils
import com.android.mcafee.util.SubscriptionUtils.SubscriptionLevel
import com.android.mcafee.util.SubscriptionUtils.SubscriptionPlanType
import com.android.mcafee.util.SubscriptionUtils.SubscriptionState
import com.zenrivio.android.analytics.utils.AnalyticsUtils
import com.zenrivio.android.concurrent.BackgroundWorker
import com.zenrivio.android.debug.McLog

/**
 * mBuilder is the owning dashboard builder: every card context, action-state move and refresh in
 * this class goes through it.
 */
class IdentityFeatureCardBuilder(
    private val mDashboardContext: DashboardContext,
    private val mBuilder: IdentityDashboardCardBuilderImpl
) : AppStateManager.OnAppStateChangeListener, OnDataChangeListener {
    /**
     * Set by scanNotDoneReceiver on the first "scan_not_done" event; nothing in this class clears
     * it again.
     */
    private var scanNotDone = false
    private val appStateManager: AppStateManager = mDashboardContext.appStateManager
    private val appLocalStateManager: AppLocalStateManager = mDashboardContext.appLocalStateManager
    private val dashboardStateStorage: DashboardCardStateStorage = mDashboardContext.dashboardStateStorage
    /**
     * Cached DWS threat count. It is seeded in initialize, replaced by updateThreatCount and
     * re-read by breachesFoundHandler.isCardRemoved; every visibility rule that needs a count
     * reads this copy, not AppStateManager.
     */
    private var dwsThreatCount = 0
    /**
     * This field and the three below are snapshots of the last values read. hasAppStateChanged and
     * onKeyStateChanged compare fresh AppStateManager values against them to detect a real change.
     */
    private var primaryEmailOtpVerified = false
    private var initialScanPerformed = false
    private var allEmailAssetLimitsReached = false
    private var userOnboardedToIdentityFeature = false

    /**
     * Handler for the urgent "new data breach found" card. Clicking it sets the hide flag, so the
     * next isCardRemoved check reports the card as gone. Unlike the other action handlers, it
     * records no click time.
     */
    private val accountBreachedHandler = object : CardActionHandlerForFeatureCard(
        mBuilder, IdentityDashboardCardContexts.ACCOUNT_BREACHED.toCardContext(mBuilder)
    ) {
        override fun isCardRemoved(): Boolean {
            // Removed when the user dismissed it through a click, or when the visibility rule
            // fails; for example, a cached threat count of 0 hides it.
            return (appStateManager.hideIdentityNewDataBreachQuickActionCard
                    || !isAccountBreachedCardVisible)
        }

        override fun onCardClicked(
            activity: Activity,
            navController: NavController,
            arguments: CardActionData?
        ): Boolean {
            McLog.d(logTag, "onCardClicked: Account breache detect")
            IdentityDashboardCardAnalytics.postActionCardAccountBreachedAnalytics()
            AnalyticsUtil.setBreachRemediationTriggerName("dashboard")
            appStateManager.hideIdentityNewDataBreachQuickActionCard = true
            // handleActionCTA on the owning builder routes to the breach screen with the
            // "identity_monitoring" tag; the false argument is passed as the builder expects.
            this@IdentityFeatureCardBuilder.mBuilder.handleActionCTA(
                cardContext, NavigationUri.URI_IDENTITY_BREACH.uri, navController, false,
                "identity_monitoring"
            )
            return true
        }

        override fun postScreenAnalytics(cardContext: CardContext, extras: Bundle?): Boolean {
            IdentityDashboardCardAnalytics.postCardAccountBreachedAnalytics()
            return true
        }
    }

    /**
     * Handler for the "breaches found after email verification" card. Its removal check also
     * refreshes the cached threat count.
     */
    private val breachesFoundHandler = object : CardActionHandlerForFeatureCard(
        mBuilder,
        IdentityDashboardCardContexts.EMAIL_VERIFICATION_BREACHES_FOUND.toCardContext(mBuilder)
    ) {
        override fun isCardRemoved(): Boolean {
            // Side effect: the cached count is overwritten here, so isBreachesFoundCardVisible
            // below, and any later visibility check, uses the current AppStateManager value.
            dwsThreatCount = appStateManager.dwsThreatCount
            return (appStateManager.hideIdentityBreachQuickActionCard
                    || !isBreachesFoundCardVisible)
        }

        override fun onCardClicked(
            activity: Activity,
            navController: NavController,
            arguments: CardActionData?
        ): Boolean {
            McLog.d(logTag, "onCardClicked: Email verification done with breaches")
            // The enrollment event is published only for authenticated TMO premium users whose
            // csid enrolment is not yet done.
            publishTmoCsidEnrollment()
            IdentityDashboardCardAnalytics.postActionCardBreachFoundAnalytics()
            val cardContext = cardContext
            appStateManager.hideIdentityBreachQuickActionCard = true
            appStateManager.setTriggerChannel("monitor_new_email")
            // Sets a shared static screen name that later analytics read, so it must be set before
            // navigating.
            AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME = "unverified_primary_email"
            this@IdentityFeatureCardBuilder.mBuilder.handleActionCTA(
                cardContext, NavigationUri.URI_IDENTITY_BREACH.uri,
                navController, false,
                "identity_monitoring"
            )
            // Records the click time for this card id in the dashboard card state storage, after
            // the hide flag is set.
            dashboardStateStorage.setCardClickedTime(cardContext.cardId)
            return true
        }

        override fun postScreenAnalytics(cardContext: CardContext, extras: Bundle?): Boolean {
            IdentityDashboardCardAnalytics.postCardBreachFoundAnalytics()
            return true
        }
    }

    /**
     * Handler for the card shown to enrolled users. Unlike the breach handlers, it navigates
     * straight to the add-asset screen rather than through handleActionCTA.
     */
    private val noBreachesFoundHandler = object : CardActionHandlerForFeatureCard(
        mBuilder,
        IdentityDashboardCardContexts.EMAIL_VERIFICATION_NO_BREACHES_FOUND.toCardContext(mBuilder)
    ) {
        override fun isCardRemoved(): Boolean {
            return (appStateManager.hideOtherPersonalInfoBreachesQuickActionCard
                    || !isNoBreachesCardVisible)
        }

        override fun onCardClicked(
            activity: Activity,
            navController: NavController,
            arguments: CardActionData?
        ): Boolean {
            McLog.d(logTag, "onCardClicked: Email verification done with no breaches")
            IdentityDashboardCardAnalytics.postActionCardBreachInfoAnalytics()
            val cardContext = cardContext
            appStateManager.hideOtherPersonalInfoBreachesQuickActionCard = true
            appStateManager.setTriggerChannel("monitor_new_email")
            AnalyticsTriggerConstants.HIT_TRIGGER_SCREEN_NAME = "unverified_primary_email"
            navController.navigate(NavigationUri.URI_DWS_Add_ASSET.uri)
            dashboardStateStorage.setCardClickedTime(cardContext.cardId)
            return true
        }

        override fun postScreenAnalytics(cardContext: CardContext, extras: Bundle?): Boolean {
            IdentityDashboardCardAnalytics.postCardBreachInfoAnalytics()
            return true
        }
    }

    /**
     * Handler for the card offered when DWS onboarding was skipped. Its click target comes from
     * dwsRedirectUri, so enrolled, authenticated, paid-active users land on the breach screen
     * instead of the introduction.
     */
    private val onboardDwsSkippedHandler = object : CardActionHandlerForFeatureCard(
        mBuilder,
        IdentityDashboardCardContexts.ONBOARD_DWS_SKIPPED.toCardContext(mBuilder)
    ) {
        override fun isCardRemoved(): Boolean {
            return (appStateManager.hideYourInfoBreachedQuickActionCard
                    || !isDarkWebCardVisible)
        }

        override fun onCardClicked(
            activity: Activity,
            navController: NavController,
            arguments: CardActionData?
        ): Boolean {
            McLog.d(logTag, "onCardClicked: on-boarding dws skipped")
            appStateManager.hideYourInfoBreachedQuickActionCard = true
            IdentityDashboardCardAnalytics.postActionCardDarkWebAnalytics()
            val cardContext = cardContext
            navController.navigate(dwsRedirectUri)
            dashboardStateStorage.setCardClickedTime(cardContext.cardId)
            return true
        }

        override fun postScreenAnalytics(cardContext: CardContext, extras: Bundle?): Boolean {
            IdentityDashboardCardAnalytics.postCardDarkWebAnalytics()
            return true
        }
    }

    /**
     * Handler for the "monitor a new email" card. It is removed only by its hide flag; whether it
     * appears at all is decided by showMonitorNewEmailCard in buildMonitorNewEmailCard.
     */
    private val monitorNewEmailHandler = object : CardActionHandlerForFeatureCard(
        mBuilder,
        IdentityDashboardCardContexts.MONITOR_NEW_EMAIL.toCardContext(mBuilder)
    ) {
        override fun isCardRemoved(): Boolean? {
            return appStateManager.hideSecondaryEmailBreachesQuickActionCard
        }

        override fun onCardClicked(
            activity: Activity,
            navController: NavController,
            arguments: CardActionData?
        ): Boolean {
            McLog.d(logTag, "onCardClicked: monitor new email")
            IdentityDashboardCardAnalytics.postActionCardMonitorEmailAnalytics()
            appStateManager.hideSecondaryEmailBreachesQuickActionCard = true
            val cardContext = cardContext
            // The second argument "true" distinguishes this entry into the introduction fragment
            // from dwsRedirectUri, which passes "false".
            val contextUri: Uri = NavigationUri.NORTH_STAR_DWS_INTRODUCTION_FRAGMENT.getUri(
                "dashboard", "true"
            )
            navController.navigate(contextUri)
            dashboardStateStorage.setCardClickedTime(cardContext.cardId)
            return true
        }

        // Each time the card resumes it asks the builder to fetch the asset limit again. A changed
        // limit later arrives as an ASSET_LIMIT or EMAIL_ASSET_LIMIT key in onKeyStateChanged.
        override fun onResume(cardContext: CardContext, extras: Bundle): Boolean {
            this@IdentityFeatureCardBuilder.mBuilder.fetchAssetLimit()
            return true
        }

        override fun postScreenAnalytics(cardContext: CardContext, extras: Bundle?): Boolean {
            IdentityDashboardCardAnalytics.postCardMonitorEmailAnalytics()
            return true
        }
    }

    /**
     * True only when a current subscription plan is stored and the computed level is PAID_BASIC.
     * An empty CURRENT_SUBS_PLAN string returns false whatever the level is.
     */
    private val hasPaidBasicPlan: Boolean
        get() {
            val level =
                SubscriptionUtils.getSubscriptionLevel(mDashboardContext.subscription, mDashboardContext.productSettings)
            if (mDashboardContext.productSettings.getStringProductSetting(ProductConfig.CURRENT_SUBS_PLAN).length == 0) {
                return false
            }
            return level == SubscriptionLevel.PAID_BASIC
        }
    /**
     * Enrolled means both the primary email OTP step and DWS enrollment are done; either one alone
     * gives false.
     */
    private val isIdentityEnrolled: Boolean
        get() = (appStateManager.isPrimaryEmailOTPVerifiedDone
                && appStateManager.isUserEnrolledForDWS)

    /**
     * Reads the live OTP flag. With updateLocal true it also overwrites the snapshot, which hides
     * the change from a later hasAppStateChanged call; that method therefore passes false.
     */
    private fun isPrimaryEmailOtpVerified(updateLocal: Boolean = true): Boolean {
        val status = appStateManager.isPrimaryEmailOTPVerifiedDone
        if (updateLocal) {
            primaryEmailOtpVerified = status
        }
        return status
    }

    /**
     * Evaluating this getter refreshes two snapshots as a side effect, because both calls pass
     * updateLocal true.
     */
    private val isEmailVerifiedAndOnboarded: Boolean
        get() = (isPrimaryEmailOtpVerified(true)
                && isUserOnBoardedToIdentityFeature(true))

    /**
     * For each of three cards whose visibility rule now fails, moves its action state to
     * COMPLETED. Between the first check and the other two it asks the builder to refetch the
     * asset limit.
     */
    private fun resetCardStates() {
        if (!isDarkWebCardVisible) {
            DashboardCardBuilderHelper.moveFeatureCardActionState(
                IdentityDashboardCardContexts.ONBOARD_DWS_SKIPPED.toCardContext(
                    mBuilder
                ), mBuilder, FeatureCardActionState.COMPLETED
            )
        }
        mBuilder.fetchAssetLimit()
        if (!isBreachesFoundCardVisible) {
            DashboardCardBuilderHelper.moveFeatureCardActionState(
                IdentityDashboardCardContexts.EMAIL_VERIFICATION_BREACHES_FOUND.toCardContext(
                    mBuilder
                ),
                mBuilder, FeatureCardActionState.COMPLETED
            )
        }
        if (!isNoBreachesCardVisible) {
            DashboardCardBuilderHelper.moveFeatureCardActionState(
                IdentityDashboardCardContexts.EMAIL_VERIFICATION_NO_BREACHES_FOUND.toCardContext(
                    mBuilder
                ), mBuilder, FeatureCardActionState.COMPLETED
            )
        }
    }

    /**
     * Chooses the analytics event for a tap on the update-protection card from the subscription
     * state: NEW posts the advanced variant, and every other state posts the premium variant.
     */
    private fun trackSetUpProtectionMenuAction() {
        val subscriptionState = SubscriptionUtils.getSubscriptionState(
            mBuilder.mDashboardContext.subscription,
            mBuilder.mDashboardContext.productSettings
        )
        when (subscriptionState) {
            SubscriptionState.NEW -> IdentityDashboardCardAnalytics.postActionIdentityAdvancedSetUpProtectionMenuCardAnalytics() //Post Advance menu analytics
            else -> IdentityDashboardCardAnalytics.postActionIdentityPremiumSetUpProtectionMenuCardAnalytics() //Post premium menu analytics
        }
    }

    /**
     * Same state split as trackSetUpProtectionMenuAction, but for the screen-view event posted
     * from postScreenAnalytics.
     */
    private fun trackSetUpProtectionMenuView() {
        val subscriptionState = SubscriptionUtils.getSubscriptionState(
            mBuilder.mDashboardContext.subscription,
            mBuilder.mDashboardContext.productSettings
        )
        when (subscriptionState) {
            SubscriptionState.NEW -> IdentityDashboardCardAnalytics.postIdentityAdvancedSetUpProtectionMenuCardAnalytics() //Post Advance menu analytics
            else -> IdentityDashboardCardAnalytics.postIdentityPremiumSetUpProtectionMenuCardAnalytics() //Post premium menu analytics
        }
    }

    /**
     * All three conditions must hold. For example, with a cached count of 2, the card id absent
     * from appLocalStateManager.removeCards and a non-leave-behind level, the card is visible; the
     * same count with the id in removeCards hides it.
     */
    private val isAccountBreachedCardVisible: Boolean
        get() = (dwsThreatCount > 0
                && !appLocalStateManager.removeCards
            .contains(IdentityDashboardCardContexts.ACCOUNT_BREACHED.cardId)
                && !isLeaveBehindUser)

    /**
     * Needs the one-time email monitoring feature to be enabled. Within that, the card shows to
     * anyone not fully enrolled, and also to leave-behind users even when enrolled.
     */
    private val isDarkWebCardVisible: Boolean
        get() = (mBuilder.mDashboardContext.featureManager
            .isFeatureEnabledExt(Feature.EMAIL_MONITORING_ONE_TIME).first
                && (!isIdentityEnrolled || isLeaveBehindUser))

    /**
     * Reading this updates the OTP and onboarding snapshots through isEmailVerifiedAndOnboarded.
     * The count check uses the cached dwsThreatCount.
     */
    private val isBreachesFoundCardVisible: Boolean
        get() = (isEmailVerifiedAndOnboarded
                && dwsThreatCount > 0
                && !isLeaveBehindUser)

    /**
     * Requires enrollment, an unlocked feature, ledger authentication and no paid basic plan. The
     * threat count plays no part here.
     */
    private val isNoBreachesCardVisible: Boolean
        get() = (isIdentityEnrolled
                && mBuilder.isFeatureUnlocked
                && isUserAuthenticated2
                && !hasPaidBasicPlan)

    /**
     * Publishes the enrollment event at most once per call, and only when featureManager reports
     * an authenticated user, the user is a TMO premium user and the enrolment flag is still false.
     */
    private fun publishTmoCsidEnrollment() {
        if (mDashboardContext.featureManager.isUserAuthenticated()) {
            if (mDashboardContext.appStateManager.isTMOPremiumUser
                && !mDashboardContext.appStateManager.isTmoCsidEnrolmentDone
            ) {
                EventTMOCsidEnrollment("csid_screen").publish()
            }
        }
    }

    /**
     * Shared factory for the five action cards. It resolves the title string and the illustration
     * drawable against the context theme, then picks the colour from the category.
     */
    private fun buildFeatureCard(
        cardContext: CardContext,
        cardActionState: FeatureCardActionState,
        titleResId: Int,
        actionCtaIndicator: Int,
        illustrationIndicatorDrawableResId: Int,
        cardCategory: CardCategory,
        actionHandler: CardActionHandler
    ): FeatureCard {
        var cardColor: CardColor
        // URGENT_NEED_ATTENTION and NEED_ATTENTION get the need-attention colour, and any other
        // category gets the identity normal colour. The account-breached card, which is
        // URGENT_NEED_ATTENTION, therefore differs from the RECOMMENDED cards.
        if (CardCategory.URGENT_NEED_ATTENTION != cardCategory && CardCategory.NEED_ATTENTION != cardCategory) {
            cardColor = getNormalCardColor()
        } else {
            cardColor = DashboardCardUtils.getNeedAttentionCardColor(
                resources, mDashboardContext.context
            )
        }

        return DashboardCardUtils.createFeatureCard(
            cardContext, cardActionState, resources.getString(titleResId),
            actionCtaIndicator, CardDrawable(
                illustrationIndicatorDrawableResId,
                ResourcesCompat.getDrawable(
                    resources, illustrationIndicatorDrawableResId,
                    mDashboardContext.context.theme
                )
            ), cardCategory, cardColor, actionHandler
        )
    }

    //Identity related cards
    private fun buildAccountBreachedCard(): FeatureCard? {
        val cardContext = IdentityDashboardCardContexts.ACCOUNT_BREACHED.toCardContext(mBuilder)
        // The listener gives DashboardCardUtils.buildFeatureCard the gate (cardRequiredToCreate),
        // the factory that receives the action state, and the owning builder. The result is null
        // when no card is built.
        return DashboardCardUtils.buildFeatureCard(cardContext, object : DashboardCreateCardListener {
            override fun cardRequiredToCreate(): Boolean {
                // Gate: not dismissed, feature unlocked, and the visibility rule passes.
                return (!appStateManager.hideIdentityNewDataBreachQuickActionCard
                        && mBuilder.isFeatureUnlocked && isAccountBreachedCardVisible)
            }

            override fun createCard(cardActionState: FeatureCardActionState): FeatureCard {
                return buildFeatureCard(
                    cardContext, cardActionState,
                    R.string.new_data_breach_found, R.drawable.ic_today_blue_bg_cta,
                    R.drawable.ic_illo0281, CardCategory.URGENT_NEED_ATTENTION, accountBreachedHandler
                )
            }

            override fun getDashboardFeatureCardBuilder(): DashboardFeatureCardBuilder {
                return mBuilder
            }
        })
    }

    /**
     * Returns the cached count; it does not re-read AppStateManager.
     */
    private val threatCount: Int
        get() = this.dwsThreatCount

    private fun buildDiscoverMoreCard(): DiscoverMoreCard? {
        // Returns null only when the feature is locked and one-time email monitoring is disabled;
        // either one alone is enough to build the card. For example, locked but one-time enabled
        // still builds it.
        if (!mBuilder.isFeatureUnlocked
            && !(mBuilder.mDashboardContext.featureManager
                .isFeatureEnabledExt(Feature.EMAIL_MONITORING_ONE_TIME).first)
        ) {
            McLog.d(
                logTag,
                "Identity ONE TIME SCAN Disabled for discover more"
            )
            return null
        }
        val cardContext: CardContext =
            IdentityDashboardCardContexts.IDENTITY_DISCOVER_MORE_CARD.toCardContext(
                mBuilder
            )
        val titleRes: String = resources
            .getString(R.string.identity_monitoring)
        val cardDetailTitle = CardDetail(
            resources.getString(R.string.dashboard_doscover_more_card_title),
            resources.getString(R.string.dashboard_doscover_more_card_description)
        )

        val cardActionDetailWithCaption = CardActionDetailWithCaption(
            resources.getString(R.string.learn_more)
        )

        //Define Actions
        val action: CardAction = CardAction(discoverMoreHandler)


        val activationStatusCard = DiscoverMoreCard(
            cardContext, titleRes,
            cardDetailTitle, cardActionDetailWithCaption, action
        )

        return activationStatusCard
    }

    //Identity related cards
    private fun buildBreachesFoundCard(): FeatureCard? {
        val cardContext =
            IdentityDashboardCardContexts.EMAIL_VERIFICATION_BREACHES_FOUND.toCardContext(
                mBuilder
            )
        return DashboardCardUtils.buildFeatureCard(cardContext, object : DashboardCreateCardListener {
            override fun cardRequiredToCreate(): Boolean {
                // Gate: not dismissed, feature unlocked, and breaches visible; that last check
                // refreshes the snapshots as a side effect.
                return (!appStateManager.hideIdentityBreachQuickActionCard
                        && mBuilder.isFeatureUnlocked && isBreachesFoundCardVisible)
            }

            override fun createCard(cardActionState: FeatureCardActionState): FeatureCard {
                return buildFeatureCard(
                    cardContext, cardActionState,
                    R.string.email_verification_breaches_found_card_title,
                    R.drawable.ic_today_blue_bg_cta, R.drawable.ic_illo0031,
                    CardCategory.RECOMMENDED, breachesFoundHandler
                )
            }

            override fun getDashboardFeatureCardBuilder(): DashboardFeatureCardBuilder {
                return mBuilder
            }
        })
    }

    //Identity related cards
    private fun buildNoBreachesFoundCard(): FeatureCard? {
        val cardContext =
            IdentityDashboardCardContexts.EMAIL_VERIFICATION_NO_BREACHES_FOUND
                .toCardContext(mBuilder)
        return DashboardCardUtils.buildFeatureCard(cardContext, object : DashboardCreateCardListener {
            override fun cardRequiredToCreate(): Boolean {
                // Unlike the other gates, this one does not check isFeatureUnlocked directly,
                // because isNoBreachesCardVisible already requires it.
                return (!appStateManager.hideOtherPersonalInfoBreachesQuickActionCard
                        && isNoBreachesCardVisible)
            }

            override fun createCard(cardActionState: FeatureCardActionState): FeatureCard {
                return buildFeatureCard(
                    cardContext, cardActionState,
                    R.string.email_verification_no_breaches_found_card_title,
                    R.drawable.ic_today_blue_bg_cta, R.drawable.ic_illo0070,
                    CardCategory.RECOMMENDED, noBreachesFoundHandler
                )
            }

            override fun getDashboardFeatureCardBuilder(): DashboardFeatureCardBuilder {
                return mBuilder
            }
        })
    }

    /**
     * Normal and pressed colours, both resolved against the context theme; used for every action
     * card that is not in an attention category.
     */
    private fun getNormalCardColor(): CardColor {
        return CardColor(
            ResourcesCompat.getColor(
                resources,
                R.color.dashboard_identity_card_color_normal,
                mDashboardContext.context.theme
            ),
            ResourcesCompat.getColor(
                resources,
                R.color.dashboard_identity_card_color_pressed,
                mDashboardContext.context.theme
            )
        )
    }

    /**
     * Footer text for the protection card before any scan. TRY_FOR_FREE and LEAVE_BEHIND_USER
     * always get "scan". Other levels get "setup" when the ledger shows the user authenticated and
     * "scan" otherwise.
     */
    private val cardCaption: CardActionDetailWithCaption
        get() {
            val level =
                SubscriptionUtils.getSubscriptionLevel(mDashboardContext.subscription, mDashboardContext.productSettings)
            return when (level) {
                SubscriptionLevel.TRY_FOR_FREE, SubscriptionLevel.LEAVE_BEHIND_USER -> {
                    CardActionDetailWithCaption(
                        resources
                            .getString(R.string.scan)
                    )
                }

                else -> {
                    if (isUserAuthenticated2) CardActionDetailWithCaption(
                        resources
                            .getString(R.string.setup)
                    ) else CardActionDetailWithCaption(
                        resources
                            .getString(R.string.scan)
                    )
                }
            }
        }

    /**
     * Mirrors cardCaption: trial and leave-behind levels, or unauthenticated users at other
     * levels, get the identity scan title; authenticated users at other levels get the monitoring
     * title.
     */
    private val cardTitleResId: Int
        get() {
            val level: SubscriptionLevel =
                SubscriptionUtils.getSubscriptionLevel(mDashboardContext.subscription, mDashboardContext.productSettings)
            return when (level) {
                SubscriptionLevel.TRY_FOR_FREE, SubscriptionLevel.LEAVE_BEHIND_USER -> {
                    R.string.identity_scan
                }

                else -> {
                    if (isUserAuthenticated2) R.string.identity_monitoring else R.string.identity_scan
                }
            }
        }

    /**
     * Knowledge screen URI tagged with "from_dashboard_discover_more" as its source argument.
     */
    private val learnMoreUri: Uri
        get() {
            return NavigationUri.DWS_KNOW_MORE_SCREEN.getUri(
                "from_dashboard_discover_more"
            )
        }

    private val logTag: String
        get() = mBuilder.logTag

    private val resources: Resources
        get() = mDashboardContext.resources


    private fun buildMonitorNewEmailCard(): FeatureCard? {
        val cardContext = IdentityDashboardCardContexts.MONITOR_NEW_EMAIL.toCardContext(mBuilder)
        return DashboardCardUtils.buildFeatureCard(cardContext, object : DashboardCreateCardListener {
            override fun cardRequiredToCreate(): Boolean {
                // Gate: not dismissed, feature unlocked, and showMonitorNewEmailCard, which needs
                // enrollment plus free email asset capacity.
                return (!appStateManager.hideSecondaryEmailBreachesQuickActionCard
                        && mBuilder.isFeatureUnlocked && showMonitorNewEmailCard())
            }

            override fun createCard(cardActionState: FeatureCardActionState): FeatureCard {
                return buildFeatureCard(
                    cardContext, cardActionState,
                    R.string.monitor_new_email_card_title,
                    R.drawable.ic_today_blue_bg_cta, R.drawable.ic_illo0257,
                    CardCategory.RECOMMENDED, monitorNewEmailHandler
                )
            }

            override fun getDashboardFeatureCardBuilder(): DashboardFeatureCardBuilder {
                return mBuilder
            }
        })
    }

    private fun buildOnboardDwsSkippedCard(): FeatureCard? {
        val cardContext = IdentityDashboardCardContexts.ONBOARD_DWS_SKIPPED.toCardContext(mBuilder)
        return DashboardCardUtils.buildFeatureCard(cardContext, object : DashboardCreateCardListener {
            override fun cardRequiredToCreate(): Boolean {
                // Gate: not dismissed and isDarkWebCardVisible. It does not check
                // isFeatureUnlocked, so the card can appear while the feature is locked.
                return (!appStateManager.hideYourInfoBreachedQuickActionCard
                        && isDarkWebCardVisible)
            }

            override fun createCard(cardActionState: FeatureCardActionState): FeatureCard {
                return buildFeatureCard(
                    cardContext, cardActionState,
                    R.string.onboarding_dws_skipped_card_title,
                    R.drawable.ic_today_blue_bg_cta, R.drawable.ic_illo0043,
                    CardCategory.RECOMMENDED, onboardDwsSkippedHandler
                )
            }

            override fun getDashboardFeatureCardBuilder(): DashboardFeatureCardBuilder {
                return mBuilder
            }
        })
    }

    /**
     * @return Card color for the protection cards.
     */
    private fun getProtectionCardColor(): CardColor {
        return CardColor(
            ResourcesCompat.getColor(
                resources,
                R.color.dashboard_identity_protection_card_color_normal,
                mDashboardContext.context.theme
            ),
            ResourcesCompat.getColor(
                resources,
                R.color.dashboard_identity_protection_card_color_pressed,
                mDashboardContext.context.theme
            )
        )
    }

    /**
     * Tap handler for the protection menu card. It counts the tap against the
     * IDENTITY_DISCOVER_MORE_CARD id, navigates through dwsRedirectUri, posts a cohort value built
     * from the plan split treatment and the existing-user flag, and then rebuilds the cards.
     */
    private val protectionMenuHandler: CardActionHandler =
        object : CardActionHandlerExpanded {
            override fun onCardClicked(
                activity: Activity,
                navController: NavController,
                arguments: CardActionData?
            ): Boolean {
                McLog.d(logTag, "onCardClicked: discover more card")
                IdentityDashboardCardAnalytics.postActionIdentitySetUpProtectionMenuCardAnalytics()
                val dashboardCardContext: CardContext =
                    IdentityDashboardCardContexts.IDENTITY_DISCOVER_MORE_CARD
                        .toCardContext(mBuilder)
                dashboardStateStorage.incrementCardShownCount(dashboardCardContext.cardId)
                navController.navigate(dwsRedirectUri)
                IdentityDashboardCardAnalytics.postIdentityTapActionAnalyticsToMoE(
                    AnalyticsUtils.getAdvancePlusPlanCohortValue(
                        mDashboardContext.appStateManager.mcafeePlusAdvancePlanSplitTreatment, mDashboardContext.appStateManager.isExistingUser
                    )
                )
                // Refreshing after navigation lets the incremented shown count take effect on the
                // next build.
                mBuilder.refresh()
                return true
            }

            override fun postScreenAnalytics(cardContext: CardContext, extras: Bundle?): Boolean {
                IdentityDashboardCardAnalytics.postIdentitySetUpProtectionMenuCardAnalytics()
                return true
            }
        }

    /**
     * Tap handler for the discover-more card. It increments the card's shown count before opening
     * the learn-more screen and does not refresh.
     */
    private val discoverMoreHandler: CardActionHandler =
        object : CardActionHandlerExpanded {
            override fun onCardClicked(
                activity: Activity,
                navController: NavController,
                arguments: CardActionData?
            ): Boolean {
                McLog.d(logTag, "onCardClicked: discover more card")
                IdentityDashboardCardAnalytics.postActionLearnIdentityMonitoring()
                val dashboardCardContext: CardContext =
                    IdentityDashboardCardContexts.IDENTITY_DISCOVER_MORE_CARD
                        .toCardContext(mBuilder)
                dashboardStateStorage.incrementCardShownCount(dashboardCardContext.cardId)
                navController.navigate(learnMoreUri)
                return true
            }

            override fun postScreenAnalytics(cardContext: CardContext, extras: Bundle?): Boolean {
                IdentityDashboardCardAnalytics.postLearnIdentityMonitoring()
                return true
            }
        }

    /**
     * Gate identical to buildDiscoverMoreCard, written as a negated OR: null only when the feature
     * is locked and one-time monitoring is disabled.
     */
    private fun buildProtectionMenuCard(): ProtectionMenuCard? {
        val featureUnlocked: Boolean = mBuilder.isFeatureUnlocked
        if (!(featureUnlocked
                || mBuilder.mDashboardContext.featureManager
                .isFeatureEnabledExt(Feature.EMAIL_MONITORING_ONE_TIME).first)
        ) {
            McLog.d(
                logTag,
                "Identity ONE TIME SCAN Disabled"
            )
            return null
        }
        // Either a completed initial scan or a verified primary email counts as scanned.
        val scanPerformed: Boolean = (appStateManager.isInitialScanPerformed
                || appStateManager.isPrimaryEmailOTPVerifiedDone)
        val breachCount = threatCount
        //Card title and description
        val titleRes = cardTitleResId
        var cardDetailTitle = ""
        var cardReport: CardReport? = null
        var caption: CardActionDetailWithCaption? = null

        // Not scanned: a caption is shown with no report. Scanned: a "breaches found" subtitle and
        // a report holding the count. For example, a cached count of 4 gives the report value "4"
        // and no caption.
        if (!scanPerformed) {
            caption = cardCaption
        } else {
            cardDetailTitle = resources.getString(
                R.string.breaches_found
            )
            cardReport = CardReport("", breachCount.toString())
        }
        //Form a context
        val cardContext: CardContext =
            IdentityDashboardCardContexts.IDENTITY_PROTECTION_CARD.toCardContext(
                mBuilder
            )
        //Footer for card action.
        val caption1 = caption
        val cardColorIndicator =
            CardUICTAIndicator(getProtectionCardColor(), null)

        val cardTitle = CardDetail(
            resources.getString(titleRes), cardDetailTitle
        )
        val cardAction: CardAction =
            CardAction(protectionMenuHandler)

        val cardType: ProtectionCardType
        // The caption alone decides the type: a caption means SETUP, no caption means ACTIVE. Any
        // scanned state is therefore ACTIVE, even with 0 breaches.
        if (caption1 != null) {
            cardType = ProtectionCardType.SETUP
        } else {
            cardType = ProtectionCardType.ACTIVE
        }
        return ProtectionMenuCard(
            cardContext, cardTitle, null,
            cardColorIndicator, cardType, cardReport,
            caption1, null, cardAction
        )
    }

    /**
     * Used by onboardDwsSkippedHandler and protectionMenuHandler. Here the plan type comes from
     * mBuilder.mSubscription, not from mDashboardContext.subscription.
     */
    private val dwsRedirectUri: Uri
        /**
         * If the user is enrolled for DWS, authenticated and has an active paid plan, show the
         * identity landing screen, else show the DWS introduction screen.
         */
        get() = if (isIdentityEnrolled && isUserAuthenticated2
            && SubscriptionUtils.getSubscriptionPlanType(mBuilder.mSubscription) == SubscriptionPlanType.PAID_ACTIVE
        ) {
            NavigationUri.URI_IDENTITY_BREACH.uri
        } else {
            NavigationUri.NORTH_STAR_DWS_INTRODUCTION_FRAGMENT.getUri(
                "dashboard",
                "false"
            )
        }

    /**
     * Tap handler for the update-protection card. It chooses the analytics variant by subscription
     * state and opens the unlock introduction screen.
     */
    private val updateProtectionHandler: CardActionHandler =
        object : CardActionHandlerExpanded {
            override fun onCardClicked(
                activity: Activity,
                navController: NavController,
                arguments: CardActionData?
            ): Boolean {
                McLog.d(logTag, "onCardClicked: update protection card")
                trackSetUpProtectionMenuAction()
                navController.navigate(NavigationUri.URI_NORTH_STAR_DWM_UNLOCK_INTRO_FRAGMENT.uri)
                return true
            }

            override fun postScreenAnalytics(cardContext: CardContext, extras: Bundle?): Boolean {
                trackSetUpProtectionMenuView()
                return true
            }
        }

    private fun buildUpdateProtectionCard(): UpdateProtectionCard? {
        // Returns null when the feature is unlocked without a paid basic plan. The card therefore
        // appears either when the feature is locked or when the user is on paid basic.
        if (mBuilder.isFeatureUnlocked && !hasPaidBasicPlan) {
            return null
        }
        //Get instance from Context
        val updateProtectionCard: CardContext =
            IdentityDashboardCardContexts.IDENTITY_UPDATE_PROTECTION_CARD.toCardContext(
                mBuilder
            )
        val eligibleSubscriptionPlans =
            SubscriptionUtils.getEligibleSubscriptionPlans(
                mDashboardContext.subscription,
                mDashboardContext.productSettings.getStringProductSetting(
                    ProductConfig.CURRENT_SUBS_PLAN
                )
            )
        var plusAdvancePlanName = ""
        // The subtitle names the advanced plan only when exactly one plan is eligible and it is
        // Plan.ADVANCED. Two eligible plans, or a single other plan, leave the subtitle empty.
        if (eligibleSubscriptionPlans.size == 1) {
            val planName = eligibleSubscriptionPlans[0]
            if (Plan.ADVANCED.planName == planName)
            {
                plusAdvancePlanName = resources
                    .getString(R.string.advanced)
            }
        }
        // The caption text comes from the owning builder rather than from this class's resources.
        val cardCaption = mBuilder.updateProtectionCaption
        val ssMessage: String =
            resources.getString(R.string.identity_monitoring)
        val cardTitle = CardDetail(ssMessage, plusAdvancePlanName)
        //Card Action Detail

        val cardActionCard = CardActionDetailWithCaption(cardCaption)
        val cardColorIndicator =
            CardUICTAIndicator(getProtectionCardColor(), null)
        //Define Actions
        val updateProtectionAction: CardAction =
            CardAction(updateProtectionHandler)
        return UpdateProtectionCard(
            updateProtectionCard, cardTitle, cardActionCard,
            cardColorIndicator, updateProtectionAction
        )
    }

    /**
     * Stores the new count and returns true only if it differs. For example, old 0 and new 3 gives
     * true; old 3 and new 3 gives false and nothing is stored.
     */
    private fun updateThreatCount(threatCount: Int): Boolean {
        val oldThreatCount = this.dwsThreatCount
        McLog.d(
            logTag,
            "DWS Threat count notified old:$oldThreatCount, new:$threatCount"
        )
        if (threatCount != oldThreatCount) {
            this.dwsThreatCount = threatCount
            return true
        }
        return false
    }

    /**
     * Listens on the DWS events action registered in initialize. Only the "scan_not_done"
     * operation matters; a null intent or a missing extra becomes "" and is ignored.
     */
    private val scanNotDoneReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            val action = intent?.getStringExtra("operation") ?: ""
            if ("scan_not_done" == action) {
                McLog.d(
                    logTag,
                    "Scan not done event received curr:" + this@IdentityFeatureCardBuilder.scanNotDone
                )
                // Only the first event triggers a refresh, which is submitted to BackgroundWorker
                // instead of running on the receiver's thread.
                if (!this@IdentityFeatureCardBuilder.scanNotDone) {
                    this@IdentityFeatureCardBuilder.scanNotDone = true
                    BackgroundWorker.submit(Runnable {
                        this@IdentityFeatureCardBuilder.mBuilder.refresh()
                    })
                }
            }
        }
    }

    /**
     * Reads the live values without touching the snapshots, then compares. An OTP or onboarding
     * change updates both of those snapshots and returns before the scan state is checked, so a
     * scan change seen in the same call is left for the next call.
     */
    private fun hasAppStateChanged(): Boolean {
        val curStatus = isPrimaryEmailOtpVerified(false)
        val curOnboardStatus = isUserOnBoardedToIdentityFeature(false)
        val curScanState = !isInitialScanPending(false)
        if ((primaryEmailOtpVerified != curStatus)
            || (userOnboardedToIdentityFeature != curOnboardStatus)
        ) {
            primaryEmailOtpVerified = curStatus
            userOnboardedToIdentityFeature = curOnboardStatus
            return true
        }
        //A change of the scan state alone also counts as a change
        if (initialScanPerformed != curScanState) {
            initialScanPerformed = curScanState
            return true
        }
        return false
    }

    /**
     * Authentication here comes from ledger state "user_authenticated", unlike
     * featureManager.isUserAuthenticated used in getFeatureCardsInternal and
     * publishTmoCsidEnrollment.
     */
    private val isUserAuthenticated2: Boolean
        get() = mBuilder.mLedgerManager.isStatePresent("user_authenticated")

    /**
     * Returns the inverse of the scan-performed flag. With updateLocal it stores the positive
     * form, so the initialScanPerformed snapshot holds "scan done", not "pending".
     */
    private fun isInitialScanPending(updateLocal: Boolean = true): Boolean {
        val scanPerformed = appStateManager.isInitialScanPerformed
        if (updateLocal) {
            initialScanPerformed = scanPerformed
        }
        return !scanPerformed
    }

    /**
     * Compares the level's enum name with the string form of LEAVE_BEHIND_USER.
     */
    private val isLeaveBehindUser: Boolean
        get() {
            val subscriptionLevel =
                SubscriptionUtils.getSubscriptionLevel(mDashboardContext.subscription, mDashboardContext.productSettings)
            return subscriptionLevel.name == SubscriptionLevel.LEAVE_BEHIND_USER.toString()
        }

    /**
     * Capacity exists only when the user is onboarded and the email asset limit is not reached.
     * For example, onboarded with the limit reached gives false.
     */
    private fun isEmailAssetAvailable(updateLocal: Boolean = true): Boolean {
        val isEmailAssetLimitsReached = appStateManager.isAllEmailAssetLimitsReached
        val userOnboardedToIdentityFeature = isUserOnBoardedToIdentityFeature(updateLocal)
        if (updateLocal) {
            allEmailAssetLimitsReached = isEmailAssetLimitsReached
        }
        return userOnboardedToIdentityFeature && !isEmailAssetLimitsReached
    }

    /**
     * Returns the live DWS enrollment flag and, with updateLocal, copies it into the snapshot.
     */
    fun isUserOnBoardedToIdentityFeature(updateLocal: Boolean = true): Boolean {
        return appStateManager.isUserEnrolledForDWS.also {
            if(updateLocal) userOnboardedToIdentityFeature = it
        }
    }

    /**
     * Undoes initialize: clears the builder's changed card, then unregisters the receiver and the
     * data listener. Android throws IllegalArgumentException from unregisterReceiver if the
     * receiver was never registered, so initialize must have run first.
     */
    fun cleanUp() {
        mBuilder.setChangedFeatureCard(null)
        mDashboardContext.context.unregisterReceiver(scanNotDoneReceiver)
        appLocalStateManager.unregister(this)
    }

    /**
     * A null map is ignored. Only the "addRemovedCard" key rebuilds the cards, which lets an added
     * or removed card id in removeCards take effect.
     */
    override fun onDataChanged(dataMap: Map<String, Any>?) {
        if (dataMap == null) return
        if (dataMap.containsKey("addRemovedCard")) {
            mBuilder.refresh()
        }
    }

    /**
     * The seven AppStateManager keys this listener asks to be told about.
     */
    override fun getKeyListToMonitor(): List<String> {
        return monitoredKeyList
    }

    /**
     * Seeds the threat count and all four snapshots from AppStateManager before registering for
     * changes. Registering first could let a callback compare against unset snapshots.
     */
    fun initialize() {
        dwsThreatCount = appStateManager.dwsThreatCount
        isPrimaryEmailOtpVerified(true)
        isUserOnBoardedToIdentityFeature(true)
        isInitialScanPending(true)
        allEmailAssetLimitsReached = appStateManager.isAllEmailAssetLimitsReached
        userOnboardedToIdentityFeature = appStateManager.isUserEnrolledForDWS
        appLocalStateManager.register(this)

        //Listen for DWS events such as the scan not done event
        val filter = IntentFilter()
        filter.addAction("com.zenrivio.dws.EVENTS")
        mDashboardContext.context.registerReceiver(scanNotDoneReceiver, filter)
    }

    /**
     * Called with the changed key. Each branch compares against the cached snapshot, so an
     * unchanged value refreshes nothing.
     */
    override fun onKeyStateChanged(key: String) {
        val refreshRequired: Boolean
        if (key == AppStateManager.Config.DWS_THREAT_COUNT.key) {
            val threatCount = appStateManager.dwsThreatCount
            McLog.d(logTag, "AppState Notification. $key")
            // Suppose the count drops from 2 to 0: updateThreatCount returns true, the breaches
            // card is no longer visible, and when moving it to COMPLETED returns true the refresh
            // flag is cleared.
            var threatCountChanged = updateThreatCount(threatCount)
            if (!isBreachesFoundCardVisible
                && DashboardCardBuilderHelper.moveFeatureCardActionState(
                    IdentityDashboardCardContexts.EMAIL_VERIFICATION_BREACHES_FOUND
                        .toCardContext(mBuilder),
                    mBuilder,
                    FeatureCardActionState.COMPLETED
                )
            ) {
                threatCountChanged = false
            }
            refreshRequired = threatCountChanged
        } else if ((key == AppStateManager.Config.IS_PRIMARY_EMAIL_OTP_VERIFIED_DONE.key)
            || (key == AppStateManager.Config.IS_INITIAL_SCAN_PERFORMED.key)
        ) {
            McLog.d(logTag, "AppState Notification. $key")
            //If anything changed, reset the card states and refresh the ui.
            if (hasAppStateChanged()) {
                resetCardStates()
                refreshRequired = true
            } else {
                refreshRequired = false
            }
        } else if ((key == AppStateManager.Config.ASSET_LIMIT.key)
            || (key == AppStateManager.Config.IS_USER_ENROLLED_DWS.key)
            || (key == AppStateManager.Config.EMAIL_ASSET_LIMIT.key)
        ) {
            McLog.d(logTag, "AppState Notification. $key")
            // The names are loose: these are the current limit and enrollment values, compared
            // against the snapshots below.
            val isLimitChanged = appStateManager.isAllEmailAssetLimitsReached
            val userOnboardedChanged = appStateManager.isUserEnrolledForDWS
            if ((allEmailAssetLimitsReached != isLimitChanged)
                || (userOnboardedToIdentityFeature != userOnboardedChanged)
            ) {
                allEmailAssetLimitsReached = isLimitChanged
                userOnboardedToIdentityFeature = userOnboardedChanged
                resetCardStates()
                refreshRequired = true
            } else {
                refreshRequired = false
            }
        } else {
            // Any other key leaves the cards alone.
            refreshRequired = false
        }
        if (refreshRequired) {
            McLog.d(
                logTag,
                "AppState Notification. Refreshing as a result of $key"
            )
            mBuilder.refresh()
        }
    }

    /**
     * Also refreshes the onboarding and asset-limit snapshots, because isEmailAssetAvailable is
     * called with true.
     */
    internal fun showMonitorNewEmailCard(): Boolean {
        return (isIdentityEnrolled && isEmailAssetAvailable(true))
    }

    /**
     * Uses featureManager.isFeatureEnabled for EMAIL_MONITORING and keeps only the pair's first
     * value.
     */
    internal val isFeatureEnabled: Boolean
        get() = mDashboardContext.featureManager.isFeatureEnabled(Feature.EMAIL_MONITORING).first

    /**
     * Registers every identity card slot with no cards attached: the five action cards plus the
     * protection, update-protection and discover-more slots.
     */
    fun getEmptyChangedFeatureCard(): ChangedFeatureCard {
        return ChangedFeatureCardBuilder(mBuilder)
            .addFeatureCard(IdentityDashboardCardContexts.ACCOUNT_BREACHED)
            .addFeatureCard(IdentityDashboardCardContexts.EMAIL_VERIFICATION_BREACHES_FOUND)
            .addFeatureCard(IdentityDashboardCardContexts.EMAIL_VERIFICATION_NO_BREACHES_FOUND)
            .addFeatureCard(IdentityDashboardCardContexts.ONBOARD_DWS_SKIPPED)
            .addFeatureCard(IdentityDashboardCardContexts.MONITOR_NEW_EMAIL)
            .setProtectionMenuCard(IdentityDashboardCardContexts.IDENTITY_PROTECTION_CARD)
            .setUpdateProtectionMenuCard(IdentityDashboardCardContexts.IDENTITY_UPDATE_PROTECTION_CARD)
            .setDiscoverMoreCard(IdentityDashboardCardContexts.IDENTITY_DISCOVER_MORE_CARD)
            .build()
    }

    fun getFeatureCardsInternal(): ChangedFeatureCard? {
        // Cards are built only when the feature is visible and either the user is not
        // authenticated or the feature is enabled. For example, visible, authenticated and
        // disabled logs "Identity not enabled" and returns null.
        if ((mDashboardContext.featureManager.isFeatureVisible(mBuilder.feature)
                    && (!mDashboardContext.featureManager.isUserAuthenticated()
                    || mDashboardContext.featureManager.isFeatureEnabled(mBuilder.feature).first))
        ) {
            val changedFeatureCardBuilder = ChangedFeatureCardBuilder(
                mBuilder
            )
            // Each action card is added to its own slot even when its builder returned null. One
            // variable is reused for all five cards.
            var accountBreachedCard: FeatureCard? =
                buildAccountBreachedCard()
            changedFeatureCardBuilder.addFeatureCard(
                IdentityDashboardCardContexts.ACCOUNT_BREACHED,
                accountBreachedCard
            )
            //Email breaches found.
            accountBreachedCard =
                buildBreachesFoundCard()
            changedFeatureCardBuilder.addFeatureCard(
                IdentityDashboardCardContexts.EMAIL_VERIFICATION_BREACHES_FOUND,
                accountBreachedCard
            )
            //Email no-breaches found.
            accountBreachedCard =
                buildNoBreachesFoundCard()
            changedFeatureCardBuilder.addFeatureCard(
                IdentityDashboardCardContexts.EMAIL_VERIFICATION_NO_BREACHES_FOUND,
                accountBreachedCard
            )
            //user left dws on boarding
            accountBreachedCard =
                buildOnboardDwsSkippedCard()
            changedFeatureCardBuilder.addFeatureCard(
                IdentityDashboardCardContexts.ONBOARD_DWS_SKIPPED,
                accountBreachedCard
            )
            //Monitor a new email
            accountBreachedCard =
                buildMonitorNewEmailCard()
            changedFeatureCardBuilder.addFeatureCard(
                IdentityDashboardCardContexts.MONITOR_NEW_EMAIL,
                accountBreachedCard
            )
            // Null when the feature is locked and one-time monitoring is disabled; the slot
            // receives that null.
            val protectionMenuFeatureCard =
                buildProtectionMenuCard()
            if (isUserAuthenticated2) {
                changedFeatureCardBuilder.setProtectionMenuCard(
                    IdentityDashboardCardContexts.IDENTITY_PROTECTION_CARD,
                    protectionMenuFeatureCard
                )
            }
            changedFeatureCardBuilder.setProtectionMenuCard(
                IdentityDashboardCardContexts.IDENTITY_PROTECTION_CARD,
                protectionMenuFeatureCard
            )
            if (isUserAuthenticated2) {
                changedFeatureCardBuilder.setProtectionMenuCard(
                    IdentityDashboardCardContexts.IDENTITY_PROTECTION_CARD,
                    protectionMenuFeatureCard
                )
            }
            // Null unless the feature is locked or the user is on paid basic.
            changedFeatureCardBuilder.setUpdateProtectionMenuCard(
                IdentityDashboardCardContexts.IDENTITY_UPDATE_PROTECTION_CARD,
                buildUpdateProtectionCard()
            )
            val discoverMoreFeatureCard = buildDiscoverMoreCard()
           changedFeatureCardBuilder.setDiscoverMoreCard(
                IdentityDashboardCardContexts.IDENTITY_DISCOVER_MORE_CARD,
                discoverMoreFeatureCard
            )
            if (isUserAuthenticated2) {
                changedFeatureCardBuilder.setDiscoverMoreCard(
                    IdentityDashboardCardContexts.IDENTITY_DISCOVER_MORE_CARD,
                    discoverMoreFeatureCard
                )
            }
            return changedFeatureCardBuilder.build()
        } else {
            McLog.d(
                logTag,
                "Identity not enabled"
            )
        }
        return null
    }

    /**
     * Returns "" when reading the stored email throws.
     */
    fun getUserEmail(): String {
        var emailId = ""
        try {
            emailId = appStateManager.email
        } catch (e: Exception) {
        }
        return emailId
    }

    fun handleCloudCardDetailReceived(dashboardCloudCardModel: DashboardCloudCardModel) {
        //Cloud card details are not used by the identity cards
    }

    companion object {
        /**
         * The DWS threat count, OTP, scan, asset-limit, enrollment, learn-more-seen and
         * email-asset-limit keys. Only keys handled in onKeyStateChanged can cause a refresh.
         */
        private val monitoredKeyList: List<String> = listOf(
            AppStateManager.Config.DWS_THREAT_COUNT.key,
            AppStateManager.Config.IS_PRIMARY_EMAIL_OTP_VERIFIED_DONE.key,
            AppStateManager.Config.IS_INITIAL_SCAN_PERFORMED.key,
            AppStateManager.Config.ASSET_LIMIT.key,
            AppStateManager.Config.IS_USER_ENROLLED_DWS.key,
            AppStateManager.Config.BREACH_LEARN_MORE_CARD_SEEN.key,
            AppStateManager.Config.EMAIL_ASSET_LIMIT.key
        )
    }
}
