/*
 * Tests the identity card builder that the dashboard card factory creates from a DashboardContext
 * wired with real managers on the test application. With no feature list the builder has no
 * changed card. Once EMAIL_MONITORING is enabled, it yields identity cards without the breach
 * card. Once the app state records a breach threat count, initialize() adds that card. The shared
 * FeatureManagerImpl and AppStateManagerImpl are the only state the test's steps change.
 */
package com.android.mcafee.identity

import com.android.mcafee.dashboard.DashboardCardPolicy
import com.android.mcafee.dashboard.DashboardContext
import com.android.mcafee.dashboard.factory.DashboardCardBuilderCreatorFactory
import com.android.mcafee.dashboard.storage.DashboardCardStateStorage
import com.android.mcafee.entitlement.EntitledFeatures
import com.android.mcafee.features.FeatureManagerImpl
import com.android.mcafee.identity.dashboard.cards.IdentityDashboardCardBuilderImpl
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.productsettings.ProductSettingsImpl
import com.android.mcafee.providers.ConfigManagerImpl
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.subscription.SubscriptionImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IdentityCardsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val appState = AppStateManagerImpl(app)
    private val ledger = LedgerManagerImpl(app)
    private val features = FeatureManagerImpl(app, ledger, appState)
    /**
     * The context is handed the same ledger, appState and features instances the test writes
     * through, so the builders read those writes.
     */
    private val context = DashboardContext(
        app, app.resources, features, SubscriptionImpl(app, appState), ProductSettingsImpl(app), DashboardCardStateStorage(app),
        appState, AppLocalStateManager(app), DashboardCardPolicy(null), EntitledFeatures(features), ledger, ConfigManagerImpl(app)
    )

    /**
     * A fresh builder on every call reflects the current state. single() fails the test unless the
     * factory makes exactly one identity builder.
     */
    private fun builder() = DashboardCardBuilderCreatorFactory.getDashboardCardBuilderCreator(context)
        .createFeatureCardBuilders().single { it is IdentityDashboardCardBuilderImpl }

    @Test
    fun identityCardsComeWithTheFeatureAndABreachCountRaisesTheBreachCard() {
        assertNull(builder().latestChangedFeatureCard)

        features.updateFeaturesDefinition("""[{"name":"EMAIL_MONITORING","status":"enabled"}]""")
        assertTrue(builder().latestChangedFeatureCard!!.featureCards.none { it.cardDetail.title == "New data breach found" })

        appState.setDwsThreatCount(3)
        // This build calls initialize() before its cards are read; the two earlier builds do not.
        // A threat count of 3 raises the breach card.
        val cards = builder().apply { initialize() }.latestChangedFeatureCard!!.featureCards
        // The breach card is found by its title and identified by its cardId.
        assertEquals("card_account_breached", cards.first { it.cardDetail.title == "New data breach found" }.cardContext.cardId)
    }
}
