/*
 * Supplies the dashboard's home protection cards: a recommended feature card that opens the home
 * protection screen, and a protection menu card that shows either a setup prompt or an on/off
 * report. Card content is read from appStateManager, and building the menu card may start an
 * asynchronous status request whose handler writes new values back into that state. The builder
 * registers for state changes in initialize and unregisters in cleanUp, and it refreshes its cards
 * when the setup, on/off or card-clicked keys change. Connection-status analytics are sent from
 * here and from the response handler.
 */
package com.zenrivio.homeprotection.dashboard

import android.app.Activity
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController

import com.android.mcafee.dashboard.DashboardContext
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardBuilder
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardCreator
import com.android.mcafee.dashboard.model.CardAction
import com.android.mcafee.dashboard.model.CardActionData
import com.android.mcafee.dashboard.model.CardActionDetailWithCaption
import com.android.mcafee.dashboard.model.CardActionHandler
import com.android.mcafee.dashboard.model.CardCategory
import com.android.mcafee.dashboard.model.CardColor
import com.android.mcafee.dashboard.model.CardContext
import com.android.mcafee.dashboard.model.CardDetail
import com.android.mcafee.dashboard.model.CardDrawable
import com.android.mcafee.dashboard.model.CardEventId
import com.android.mcafee.dashboard.model.CardIllustrationDetail
import com.android.mcafee.dashboard.model.CardReport
import com.android.mcafee.dashboard.model.CardUICTAIndicator
import com.android.mcafee.dashboard.model.ChangedFeatureCard
import com.android.mcafee.dashboard.model.FeatureCard
import com.android.mcafee.dashboard.model.FeatureCardActionState
import com.android.mcafee.dashboard.model.ProtectionCardType
import com.android.mcafee.dashboard.model.ProtectionMenuCard
import com.android.mcafee.dashboard.utils.DashboardCardBuilderHelper
import com.android.mcafee.dashboard.utils.DashboardCardUtils
import com.android.mcafee.dashboard.utils.DashboardCreateCardListener
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.CommonPhoneUtils
import com.android.mcafee.util.OnDataChangeListener
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.android.debug.McLog
import com.zenrivio.homeprotection.analytics.HomeProtectionDashboardCardAnalytics
import com.zenrivio.homeprotection.dagger.SHPUIComponentProvider
import com.zenrivio.homeprotection.event.ShpStatusEvent
import com.zenrivio.homeprotection.ui.R

import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeProtectionDashboardCardBuilderImpl(dashboardContext: DashboardContext)
    : DashboardFeatureCardBuilder(dashboardContext), OnDataChangeListener {

    companion object {
        private val creator: DashboardFeatureCardCreator =
            object : DashboardFeatureCardCreator {
                override fun createFeatureCardBuilder(dashboardContext: DashboardContext): DashboardFeatureCardBuilder {
                    return HomeProtectionDashboardCardBuilderImpl(dashboardContext)
                }

            }

        /**
         * Factory passed to the dashboard; each call creates a new builder bound to the given
         * context.
         */
        val CREATOR: DashboardFeatureCardCreator
            get() = creator
    }

    /**
     * Set by the inject call in init; the cards built here do not read it.
     */
    @Inject
    lateinit var commonPhoneUtils : CommonPhoneUtils

    /**
     * Internal so that FetchShpStatusResponseHandler can record fetched status and fetch times in
     * the same state this builder reads.
     */
    internal val appStateManager = mDashboardContext.appStateManager
    private val featureManager =  mDashboardContext.featureManager

    /**
     * Serves only the recommended feature card; the menu card is given its own
     * HomeProtectionCardActionHandler.
     */
    private val cardActionHandler: CardActionHandler = object : CardActionHandler {
        override fun onHandleEvent(cardContext: CardContext, eventId: Int, extras: Bundle): Int {

            // Only the view-created event is logged, and every event, logged or not, returns 1.
            if (eventId == CardEventId.ON_VIEW_CREATED.eventId) {
                HomeProtectionDashboardCardAnalytics.homeProtectionCardAnalytics()
            }
            return 1
        }

        override fun onHandleAction(
            activity: Activity,
            navController: NavController,
            arguments: CardActionData?
        ): Int {
            HomeProtectionDashboardCardAnalytics.homeProtectionCardActionAnalytics()

            val context = createCardContext()
            val uri = NavigationUri.HOME_PROTECTION.getUri("null")
            // Opens home protection from the feature card's context; this handler returns 0, while
            // its other two callbacks return 1.
            handleActionCTA(
                context, uri, navController,
                false, "home_protection"
            )
            return 0
        }

        override fun onCardCancelled(
            activity: Activity,
            navController: NavController,
            arguments: CardActionData?
        ): Int {
            return 1
        }
    }

    /**
     * The application context must implement SHPUIComponentProvider, or this cast throws
     * ClassCastException and the builder cannot be constructed.
     */
    init {
        (context.applicationContext as SHPUIComponentProvider).getSHPUIComponent().inject(this)
    }

    private fun createDescriptionColor() :CardColor{
        return CardColor(getColor(R.color.desc_color), getColor(R.color.desc_color))
    }

    private fun createCardColor() : CardColor {
        return CardColor(getColor(R.color.shp_card_color), getColor(R.color.shp_card_pressed))
    }

    override fun getLatestChangedFeatureCard(): ChangedFeatureCard
        = buildChangedFeatureCard()

    /**
     * Adds only the feature card context, with no card and no menu card, unlike
     * getLatestChangedFeatureCard.
     */
    override fun getEmptyChangedFeatureCard(): ChangedFeatureCard
        = DashboardCardBuilderHelper.ChangedFeatureCardBuilder(this).addFeatureCard(HomeProtectionCardContext.HOME_PROTECTION_CARD_CONTEXT).build()

    /**
     * Sends the menu card view event for any card context passed in, and always returns true.
     */
    override fun postScreenAnalytics(cardContext: CardContext, extras: Bundle?): Boolean {
        HomeProtectionDashboardCardAnalytics.homeProtectionMenuCardAnalytics()
        return true
    }

    private fun buildChangedFeatureCard(): ChangedFeatureCard {
        // A locked feature still gets a build, but it reports not_entitled on every rebuild and
        // receives a null menu card.
        if(!isFeatureUnlocked) {
            trackConnectionStatus("not_entitled")
        }

        val changedFeatureCardBuilder = DashboardCardBuilderHelper.ChangedFeatureCardBuilder(this)
        val featureCard = buildFeatureCard()
        changedFeatureCardBuilder.addFeatureCard(HomeProtectionCardContext.HOME_PROTECTION_CARD_CONTEXT, featureCard)


        val protectionMenuCard = buildProtectionMenuCard()
        McLog.d(logTag, "Protection menu Card:$protectionMenuCard")

        changedFeatureCardBuilder.setProtectionMenuCard(
            HomeProtectionCardContext.HOME_PROTECTION_MENU_CARD,
            protectionMenuCard
        )
        return changedFeatureCardBuilder.build()
    }

    private fun createCardContext(): CardContext {
        return HomeProtectionCardContext.HOME_PROTECTION_CARD_CONTEXT.toCardContext(this)
    }

    private fun buildFeatureCard(): FeatureCard? {
        val context = createCardContext()
        return DashboardCardUtils.buildFeatureCard(
            context,
            object : DashboardCreateCardListener {
                override fun cardRequiredToCreate(): Boolean {
                    // The card is required only while the feature is unlocked and it hasn't been
                    // clicked; SHP_CARD_CLICKED is a monitored key, so a change to it rebuilds the
                    // cards.
                    return isFeatureUnlocked && !mDashboardContext.appStateManager.isShpCardClicked
                }

                override fun createCard(cardActionState: FeatureCardActionState): FeatureCard {
                    return FeatureCard(
                        context,
                        CardDetail(
                            getString(R.string.home_protection_ns_ui),
                            ""
                        ),
                        CardIllustrationDetail(R.drawable.ic_today_blue_bg_cta),
                        CardCategory.RECOMMENDED,
                        CardUICTAIndicator(
                            createDescriptionColor(),
                            CardDrawable(
                                R.drawable.illo0357,
                                getDrawable(R.drawable.illo0357)
                            )
                        ),
                        cardActionState,
                        CardAction(cardActionHandler)
                    )
                }

                override fun getDashboardFeatureCardBuilder(): DashboardFeatureCardBuilder {
                    return this@HomeProtectionDashboardCardBuilderImpl
                }
            })
    }

    private fun createMenuCardContext(): CardContext {
        return HomeProtectionCardContext.HOME_PROTECTION_MENU_CARD.toCardContext(this)
    }

    private fun buildProtectionMenuCard(): ProtectionMenuCard? {
        if(!isFeatureUnlocked) {
            return null
        }

        // Refresh the SHP status once the last profile fetch is more than three seconds old
        if ((System.currentTimeMillis() > appStateManager.shpProfileAPIFetchTime + 3000)) {
            // With a fetch time of 10,000 ms, a build at 13,000 ms sends no request, while a build
            // at 13,001 ms does; the request is asynchronous, so this build still shows the values
            // already stored.
            fetchShpStatus()
        }
        var cardActionDetails : CardActionDetailWithCaption? = null
        var cardReport: CardReport? = null
        // Exactly one of the caption and the report is set: the caption while setup is incomplete,
        // the on/off report once it is complete, and the card type below follows from which one is
        // set.
        if (!appStateManager.isHomeProtectionSetUpCompleted) {
            cardActionDetails = CardActionDetailWithCaption(getString(R.string.set_up))
        } else {
            val reportValue = getString(if (appStateManager.isHomeProtectionOn) R.string.on else R.string.off)
            cardReport = CardReport("", reportValue)
        }

        val protectionMenuCard =  ProtectionMenuCard(
            createMenuCardContext(),
            CardDetail(getString(R.string.secure_home_platform), ""),
            null,
            CardUICTAIndicator(createCardColor(), null),
            if (cardActionDetails != null) ProtectionCardType.SETUP else ProtectionCardType.ACTIVE,
            cardReport,
            cardActionDetails,
            cardAction = CardAction(HomeProtectionCardActionHandler())
        )

        return protectionMenuCard
    }

    private fun fetchShpStatus() {
        // Each request gets its own LiveData, so only the handler created here receives that
        // request's reply.
        val liveData = MutableLiveData<Bundle>()
        ShpStatusEvent(liveData).publish()
        // observeForever must be called on the main thread; registering after publish still gets a
        // value already set, because LiveData delivers its current value to a newly added
        // observer.
        CoroutineScope(Dispatchers.Main).launch {
            liveData.observeForever(Observer(FetchShpStatusResponseHandler(this@HomeProtectionDashboardCardBuilderImpl, liveData)))
        }
    }

    /**
     * Sends one user attribute; the statuses passed in are enabled, disabled, not_paired and
     * not_entitled.
     */
    internal fun  trackConnectionStatus(status: String) {
        val analyticsData: MutableMap<String, Any> = HashMap()
        analyticsData.put("userAttribute", "")
        analyticsData.put(
            "product_shp_connection_status",
            status
        )
        SendAnalyticsEvent(analyticsData).publish()
    }

    override fun initialize(): Boolean {
        // If base initialization fails, the method returns false before registering, so cleanUp's
        // isInitialized check skips unregistering.
        if (!super.initialize()) {
            return false
        }
        appStateManager.registerOnStateChangeListener(this)
        return isInitialized
    }

    override fun onCardClicked(
        activity: Activity,
        navController: NavController,
        arguments: CardActionData?
    ): Boolean {
        return false
    }

    override fun getFeature(): Feature {
        return Feature.HOME_PROTECTION
    }

    override fun getLogPostFix(): String
        = "HOME_PROTECTION"

    override fun getKeyListToMonitor(): List<String> {
        // Each request for the key list also refreshes the cards; the three keys match those
        // handled in onKeyStateChanged.
        refresh()
        return listOf(
            AppStateManager.Config.HOME_PROTECTION_SETUP_COMPLETED.key,
            AppStateManager.Config.HOME_PROTECTION_ON.key,
            AppStateManager.Config.SHP_CARD_CLICKED.key
        )
    }

    override fun onDataChanged(dataMap: Map<String, Any>?) {

    }

    /**
     * Refreshes only for the three monitored keys; any other key is ignored.
     */
    override fun onKeyStateChanged(key: String) {
        var refresh = false
        if (key == AppStateManager.Config.HOME_PROTECTION_SETUP_COMPLETED.key) {
            refresh = true

            // Once setup is complete, the feature card is moved to COMPLETED before the refresh
            // rebuilds the cards.
            if (appStateManager.isHomeProtectionSetUpCompleted) {
                DashboardCardBuilderHelper.moveFeatureCardActionState(createCardContext(), this, FeatureCardActionState.COMPLETED)
            }
        } else if ((key == AppStateManager.Config.HOME_PROTECTION_ON.key) || (key == AppStateManager.Config.SHP_CARD_CLICKED.key)) {
            refresh = true
        }
        if (refresh) {
            refresh()
        }
    }

    /**
     * These builder-level callbacks do nothing and return 1; card events and actions go through
     * cardActionHandler and the menu card's own handler.
     */
    override fun onHandleEvent(cardContext: CardContext, eventId: Int, extras: Bundle): Int {
        return 1
    }

    override fun onHandleAction(
        activity: Activity,
        navController: NavController,
        arguments: CardActionData?
    ): Int {
        return 1
    }

    override fun onCardCancelled(
        activity: Activity,
        navController: NavController,
        arguments: CardActionData?
    ): Int {
        return 1
    }

    override fun cleanUp() {
        // Mirrors initialize, which registers the listener only when base initialization succeeds.
        if(isInitialized) {
            appStateManager.unRegisterOnStateChangeListener(this)
        }
        super.cleanUp()
    }
}
