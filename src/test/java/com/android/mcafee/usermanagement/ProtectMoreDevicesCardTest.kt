/*
 * Drives the protect-more-devices dashboard card through storage-backed managers under
 * Robolectric. The test picks the card builder from the factory's feature builders and initializes
 * it. It then reads the builder's latest card after each change to app state or subscription data.
 * The same appState, features and subscription instances go into DashboardContext and into the
 * test's own setup calls, so what the test writes is what the builder sees. The card stays null
 * until the premium and shown flags are set and subscription data arrives, and its action caption
 * then follows sub_status.
 */
package com.android.mcafee.usermanagement

import com.android.mcafee.dashboard.DashboardCardPolicy
import com.android.mcafee.dashboard.DashboardContext
import com.android.mcafee.dashboard.factory.DashboardCardBuilderCreatorFactory
import com.android.mcafee.dashboard.storage.DashboardCardStateStorage
import com.android.mcafee.entitlement.EntitledFeatures
import com.android.mcafee.features.FeatureManagerImpl
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.productsettings.ProductSettingsImpl
import com.android.mcafee.providers.ConfigManagerImpl
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.subscription.SubscriptionImpl
import com.android.mcafee.usermanagement.dashboard.cards.ProtectMoreDeviceDashboardCardBuilderImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProtectMoreDevicesCardTest {

    private val app = RuntimeEnvironment.getApplication()
    private val appState = AppStateManagerImpl(app)
    private val ledger = LedgerManagerImpl(app)
    /**
     * features gets the same ledger and appState that context receives, so the whole graph works
     * on one set of instances.
     */
    private val features = FeatureManagerImpl(app, ledger, appState)
    private val subscription = SubscriptionImpl(app, appState)
    /**
     * DashboardCardPolicy is given null, and settings, card state storage, local state and config
     * are fresh managers on the same application.
     */
    private val context = DashboardContext(
        app, app.resources, features, subscription, ProductSettingsImpl(app), DashboardCardStateStorage(app),
        appState, AppLocalStateManager(app), DashboardCardPolicy(null), EntitledFeatures(features), ledger, ConfigManagerImpl(app)
    )

    @Test
    fun dashboardOffersMoreDevicesOnlyToCarrierPremiumUsersAndUnlockOrUpgradeByPlan() {
        // single() fails the test if the factory yields no builder of this type or more than one.
        val builder = DashboardCardBuilderCreatorFactory.getDashboardCardBuilderCreator(context)
            .createFeatureCardBuilders().single { it is ProtectMoreDeviceDashboardCardBuilderImpl }
        builder.initialize()
        // Before any premium flag or subscription data is set, initialize leaves no changed card.
        assertNull(builder.latestChangedFeatureCard)

        // Both flags are set before the subscription update, so the update is the step whose
        // effect the next assertion reads.
        appState.setTMOPremiumUser(true)
        appState.setBoolean(AppStateManager.Config.PROTECT_MORE_DEVICE_TO_SHOWN.key, true)
        subscription.updateSubscriptionData("""{"sub_status":"Free"}""")
        // With sub_status Free the action caption is Unlock; each !! fails the test if a level of
        // the card is missing.
        assertEquals("Unlock", builder.latestChangedFeatureCard!!.updateProtectionCardWithContext!!.card!!.cardActionDetail.caption)

        // Paid-Expired switches the same builder's caption to Upgrade, with no second call to
        // initialize.
        subscription.updateSubscriptionData("""{"sub_status":"Paid-Expired"}""")
        assertEquals("Upgrade", builder.latestChangedFeatureCard!!.updateProtectionCardWithContext!!.card!!.cardActionDetail.caption)
    }
}
