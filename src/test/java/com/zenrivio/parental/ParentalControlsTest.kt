/*
 * Tests parental-control work against the local cloud server, whose store is keyed by request
 * path. The event tests publish an event with a LiveData to fill, then wait for its bundle. Child
 * users come from the account path for the id set in setUp, and a permission decision is written
 * under its slip's status path. The dashboard test builds the full card context and picks the
 * parental-control card builder. It checks that a card is offered only once the feature definition
 * enables PARENTAL_CONTROL, then waits for the child names to be saved.
 */
package com.zenrivio.parental

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.PermissionApprovalEvent
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.storage.AppStateManagerImpl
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
import com.android.mcafee.subscription.SubscriptionImpl
import com.zenrivio.parental.dashboard.ParentalControlDashboardCardBuilderImpl
import com.zenrivio.parental.event.GetChildUsersEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

@RunWith(RobolectricTestRunner::class)
class ParentalControlsTest {

    private lateinit var cloud: CloudStandIn

    @Before
    fun setUp() {
        cloud = CloudStandIn.start()
        cloud.reset()
        val appState = AppStateManagerImpl(RuntimeEnvironment.getApplication())
        // The account id acct-1 decides the account path that the child-users calls ask for.
        appState.setString(AppStateManager.Config.ACCOUNT_ID.key, "acct-1")
    }

    @After
    fun tearDown() = CloudStandIn.stop()

    /**
     * Polls up to 100 times, draining the main looper and sleeping 50 ms each round, so it waits
     * about five seconds for a value before returning whatever is set, which may be null.
     */
    private fun <T> await(liveData: LiveData<T>): T? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            liveData.value?.let { return it }
            Thread.sleep(50)
        }
        return liveData.value
    }

    @Test
    fun childUsersEventBringsTheAccountUsersOrNothingWhenTheCallFails() {
        val empty = MutableLiveData<Bundle>()
        // With nothing stored for the account, the failed call still fills the bundle, with an
        // empty response string.
        GetChildUsersEvent(empty).publish()
        assertEquals("", await(empty)!!.getString("response"))

        cloud.store()["/trek/account-func/api/v1/accounts/acct-1"] =
            """{"data":{"accountRefID":"acct-1","users":[{"userRefID":"c1","userNickName":"Mia","role":{"roleName":"Child"}}]}}"""
        val liveData = MutableLiveData<Bundle>()
        GetChildUsersEvent(liveData).publish()
        val response = await(liveData)!!.getString("response")!!
        assertTrue(response, response.contains("\"userNickName\":\"Mia\""))
    }

    @Test
    fun permissionDecisionIsSentForTheSlip() {
        val liveData = MutableLiveData<Bundle>()
        // The decision body is sent for slip-9; a response_code of 200 and the approved status in
        // the stored body show the server received it.
        PermissionApprovalEvent("slip-9", """{"duration":"30","status":"approved"}""", liveData).publish()
        assertEquals("200", await(liveData)!!.getString("response_code"))
        val stored = cloud.store()["/trek/policystore-orch/policy-store/v1/permissionslips/slip-9/status"]!!
        assertTrue(stored, stored.contains("\"status\":\"approved\""))
    }

    @Test
    fun dashboardCardAsksForSetupOnlyWhenEntitledAndSavesTheChildNames() {
        val app = RuntimeEnvironment.getApplication()
        val appState = AppStateManagerImpl(app)
        val ledger = LedgerManagerImpl(app)
        val features = FeatureManagerImpl(app, ledger, appState)
        val context = DashboardContext(
            app, app.resources, features, SubscriptionImpl(app, appState), ProductSettingsImpl(app), DashboardCardStateStorage(app),
            appState, AppLocalStateManager(app), DashboardCardPolicy(null), EntitledFeatures(features), ledger, ConfigManagerImpl(app)
        )
        cloud.store()["/trek/account-func/api/v1/accounts/acct-1"] =
            """{"data":{"users":[{"userRefID":"p1","userNickName":"Dad","role":{"roleName":"Parent"}},""" +
            """{"userRefID":"c1","userNickName":"Mia","role":{"roleName":"Child"}}]}}"""
        val builder = DashboardCardBuilderCreatorFactory.getDashboardCardBuilderCreator(context)
            .createFeatureCardBuilders().single { it is ParentalControlDashboardCardBuilderImpl }
        // Before any feature definition exists, the builder offers no card.
        assertTrue(builder.latestChangedFeatureCard!!.featureCards.isEmpty())

        features.updateFeaturesDefinition("""[{"name":"PARENTAL_CONTROL","status":"enabled"}]""")
        // Enabling PARENTAL_CONTROL yields a single card with id parental_controls right away, and
        // the child names are expected to follow asynchronously.
        assertEquals("parental_controls", builder.latestChangedFeatureCard!!.featureCards.single().cardContext.cardId)
        // Waits up to about five seconds; only the user with the Child role is expected to be
        // saved, keyed by userRefID.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (appState.getChildUserNames().isNotEmpty()) break
            Thread.sleep(50)
        }
        assertEquals("""{"c1":"Mia"}""", appState.getChildUserNames())
    }
}
