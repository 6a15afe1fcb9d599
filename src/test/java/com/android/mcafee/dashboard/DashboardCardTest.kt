/*
 * Robolectric tests of dashboard card builders over real storage-backed managers, shared through
 * one DashboardContext. The subscription banner's text and upgrade action follow the stored
 * subscription data. A card's action state outlives the condition that created it until the card
 * is removed. The small-business device-check card appears once its feature and card id are set,
 * and opens the security settings. Builders are initialized first, then refreshed or driven by
 * events, and their current cards are read from changedFeatureCard.
 */
package com.android.mcafee.dashboard

import android.app.Activity
import android.os.Looper
import android.provider.Settings
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.android.mcafee.dashboard.cards.DashboardCardContexts
import com.android.mcafee.dashboard.factory.DashboardCardBuilderCreatorFactory
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardBuilder
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardChangeListener
import com.android.mcafee.dashboard.model.CardAction
import com.android.mcafee.dashboard.model.CardActionData
import com.android.mcafee.dashboard.model.CardCategory
import com.android.mcafee.dashboard.model.CardColor
import com.android.mcafee.dashboard.model.CardDetail
import com.android.mcafee.dashboard.model.CardIllustrationDetail
import com.android.mcafee.dashboard.model.CardUICTAIndicator
import com.android.mcafee.dashboard.model.CardEventId
import com.android.mcafee.dashboard.model.ChangedCardWithNoContext
import com.android.mcafee.dashboard.model.ChangedFeatureCard
import com.android.mcafee.dashboard.model.FeatureCard
import com.android.mcafee.dashboard.model.FeatureCardActionState
import com.android.mcafee.dashboard.storage.DashboardCardStateStorage
import com.android.mcafee.dashboard.utils.DashboardCardBuilderHelper
import com.android.mcafee.dashboard.utils.DashboardCardUtils
import com.android.mcafee.dashboard.utils.DashboardCreateCardListener
import com.android.mcafee.entitlement.EntitledFeatures
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManagerImpl
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.productsettings.ProductSettingsImpl
import com.android.mcafee.providers.ConfigManagerImpl
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.subscription.SubscriptionImpl
import com.zenrivio.safebrowsing.ui.dashboard.SMBDeviceSecurityDashboardCardBuildeImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardCardTest {

    private val app = RuntimeEnvironment.getApplication()
    private val appState = AppStateManagerImpl(app)
    private val ledger = LedgerManagerImpl(app)
    private val features = FeatureManagerImpl(app, ledger, appState)
    private val subscription = SubscriptionImpl(app, appState)
    /**
     * The same appState, features and subscription instances are passed in here, so a test changes
     * what the builders see by writing through them.
     */
    private val context = DashboardContext(
        app, app.resources, features, subscription, ProductSettingsImpl(app), DashboardCardStateStorage(app),
        appState, AppLocalStateManager(app), DashboardCardPolicy(null), EntitledFeatures(features), ledger, ConfigManagerImpl(app)
    )

    /** A feature's builder as the parts write them: one card, wanted while [wanted] holds. */
    private class OneCardBuilder(context: DashboardContext) : DashboardFeatureCardBuilder(context) {
        var wanted = true
        override fun getFeature() = Feature.APP_DEFAULT
        override fun getLogPostFix() = "test"
        override fun onCardClicked(activity: Activity, navController: NavController, arguments: CardActionData?) = true
        // The empty variant names the card context without giving it a card.
        override fun getEmptyChangedFeatureCard(): ChangedFeatureCard =
            DashboardCardBuilderHelper.ChangedFeatureCardBuilder(this).addFeatureCard(DashboardCardContexts.SMB_DEVICE_SECURITY).build()
        // Builds the card through DashboardCardUtils.buildFeatureCard, which decides from
        // cardRequiredToCreate and the card's action state whether a card results; the test relies
        // on it keeping a TRIGGERED card after wanted turns false.
        override fun getLatestChangedFeatureCard(): ChangedFeatureCard {
            val cardContext = DashboardCardContexts.SMB_DEVICE_SECURITY.toCardContext(this)
            val card = DashboardCardUtils.buildFeatureCard(cardContext, object : DashboardCreateCardListener {
                override fun cardRequiredToCreate() = wanted
                override fun createCard(cardActionState: FeatureCardActionState) = FeatureCard(
                    cardContext, CardDetail("Check your device", ""), CardIllustrationDetail(0), CardCategory.RECOMMENDED,
                    CardUICTAIndicator(CardColor(0, 0), null), cardActionState, CardAction(this@OneCardBuilder))
                override fun getDashboardFeatureCardBuilder(): DashboardFeatureCardBuilder = this@OneCardBuilder
            })
            return DashboardCardBuilderHelper.ChangedFeatureCardBuilder(this).addFeatureCard(DashboardCardContexts.SMB_DEVICE_SECURITY, card).build()
        }
    }

    @Test
    fun subscriptionBannerTellsThePlanStateAndOffersUpgradeUnlessPaid() {
        // A Free status is expected to give the Free protection text and an Upgrade action.
        subscription.updateSubscriptionData("""{"sub_status":"Free"}""")
        val builder = DashboardCardBuilderCreatorFactory.getDashboardCardBuilderCreator(context).createSubscriptionCardBuilder()
        // initialize must run before the banner is read.
        builder.initialize()
        val free = builder.getSubscriptionBannerCard()!!
        assertEquals("Free protection", free.cardDetail.description)
        assertEquals("Upgrade", free.cardActionDetail?.caption)

        // 864000 seconds divided by 86400 a day is 10, hence 10 days left; a paid plan is expected
        // to have no card action.
        subscription.updateSubscriptionData("""{"sub_status":"Paid-Active","time_to_expiry_in_seconds":864000}""")
        // Calling refresh on the same builder, not building a new one, picks up the changed
        // subscription.
        builder.refresh()
        val paid = builder.getSubscriptionBannerCard()!!
        assertEquals("10 days left", paid.cardDetail.description)
        assertNull(paid.cardAction)
    }

    @Test
    fun triggeredCardOutlivesItsConditionUntilTheUserRemovesIt() {
        val builder = OneCardBuilder(context)
        val changes = mutableListOf<String>()
        // Each change the builder reports is recorded by kind so that the last assertion can check
        // the whole sequence.
        builder.register(object : DashboardFeatureCardChangeListener {
            override fun onFeatureCardAdded(changedCard: ChangedCardWithNoContext, onlyUpdatedChangedCard: ChangedCardWithNoContext?) { changes += "added" }
            override fun onFeatureCardChanged(old: ChangedCardWithNoContext?, new: ChangedCardWithNoContext, onlyUpdatedChangedCard: ChangedCardWithNoContext?) { changes += "changed" }
            override fun onFeatureCardRemoved(removedCard: ChangedCardWithNoContext, onlyRemovedChangedCard: ChangedCardWithNoContext?) { changes += "removed" }
        })
        // initialize returns true and creates the one card, since wanted starts out true.
        assertTrue(builder.initialize())
        val cardContext = DashboardCardContexts.SMB_DEVICE_SECURITY.toCardContext(builder)
        assertEquals(1, builder.changedFeatureCard!!.featureCards.size)

        // the user acted on the card; its condition then ends, but the card stays (as TRIGGERED)
        builder.onHandleCommonEvent(cardContext, CardEventId.UPDATE_ACTION_STATE.eventId,
            bundleOf(CardEventId.UPDATE_ACTION_STATE.name to FeatureCardActionState.TRIGGERED.name))
        builder.wanted = false
        builder.refresh()
        assertEquals(FeatureCardActionState.TRIGGERED, builder.changedFeatureCard!!.featureCards.single().featureCardActionState)

        // completing it is passed on to the shown card; removing it takes it away for good
        assertTrue(DashboardCardBuilderHelper.moveFeatureCardActionState(cardContext, builder, FeatureCardActionState.COMPLETED))
        assertEquals(FeatureCardActionState.COMPLETED, builder.changedFeatureCard!!.featureCards.single().featureCardActionState)
        // 0 is the result the test expects from REMOVE_CARD; the refresh after it shows the
        // removal stuck.
        assertEquals(0, builder.onHandleEvent(cardContext, CardEventId.REMOVE_CARD.eventId, bundleOf()))
        builder.refresh()
        assertTrue(builder.changedFeatureCard!!.featureCards.isEmpty())
        // Exactly three changed notifications are expected and no added or removed one, not even
        // for the first card from initialize or for the final removal.
        assertEquals(listOf("changed", "changed", "changed"), changes)
    }

    @Test
    fun smallBusinessDeviceCheckCardShowsForItsCardIdAndOpensTheSecuritySettings() {
        // The real factory is used, and its one SMBDeviceSecurityDashboardCardBuildeImpl is picked
        // out.
        val builder = DashboardCardBuilderCreatorFactory.getDashboardCardBuilderCreator(context)
            .createFeatureCardBuilders().single { it is SMBDeviceSecurityDashboardCardBuildeImpl }
        assertTrue(builder.initialize())
        // With no feature definition or card id set yet, the builder has no card to show.
        assertTrue(builder.changedFeatureCard!!.featureCards.isEmpty())

        // Enabling APP_DEFAULT and listing smb_device_check_card as a card id both happen before
        // the main looper is idled, which lets the builder react to the changes.
        features.updateFeaturesDefinition("""[{"name":"APP_DEFAULT","status":"enabled"}]""")
        appState.setString(AppStateManager.Config.SMB_CARD_IDS.key, "smb_device_check_card")
        shadowOf(Looper.getMainLooper()).idle()
        val card = builder.changedFeatureCard!!.featureCards.single()
        assertEquals("Check your device security settings", card.cardDetail.title)
        // Running the card action with a fresh activity returns 0 and starts the security settings
        // screen, which is read back from the app's shadow.
        assertEquals(0, card.cardAction!!.actionHandler.onHandleAction(Robolectric.buildActivity(Activity::class.java).get(), NavController(app), null))
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }
}
