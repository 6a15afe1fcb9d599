/*
 * Robolectric tests of subscription and product-feature sync against the test server. Each test
 * starts from a signed-in user whose app id, token and feature code are set in @Before, publishes
 * a sync event, and then checks what was stored locally and what the server saw. Subscription
 * syncs answer through a LiveData whose status moves from progress to either success or failed.
 */
package com.android.mcafee.activation

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.activation.productfeature.event.EventPFSyncSuccess
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.common.event.SyncProductFeaturesEvent
import com.android.mcafee.common.event.SyncSubscriptionWithLiveDataEvent
import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManagerImpl
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.storage.AppStateManager.Config
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.subscription.SubscriptionImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SubscriptionSyncTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplicationWithDagger
    /**
     * JUnit builds a new test instance for each test, so each one starts with a freshly reset
     * server.
     */
    private val server = CloudStandIn.start().apply { reset() }
    private val state = AppStateManagerImpl(app)

    @Before
    fun signedInUser() {
        online(app)
        state.setString(Config.CSP_APP_ID.key, "app-1")
        state.setString(Config.ACCESS_TOKEN.key, "token-1")
        state.setString("feature_code", "fc-1")
    }

    private fun syncSubscription(): Bundle? {
        val liveData = MutableLiveData<Bundle>()
        SyncSubscriptionWithLiveDataEvent(liveData).publish()
        // Progress bundles are skipped, so the result is the first final status, or null after the
        // waitFor timeout.
        return waitFor { liveData.value?.takeIf { it.getString("status") != "progress" } }
    }

    @Test
    fun syncKeepsTheSubscriptionTheServerHas() {
        server.store()["subscription/app-1"] = """{"provision_id":"p-1","sub_status":"Paid-Active"}"""

        assertEquals("success", syncSubscription()?.getString("status"))
        // The provision id is checked both in the stored subscription data and in the app state's
        // own field.
        assertEquals("p-1", SubscriptionImpl(app, state).subscriptionData?.provisionId)
        assertEquals("p-1", state.provisionId)
    }

    @Test
    fun syncOfAnUnknownUserFailsWithTheServersCode() {
        // No subscription record is stored for app-1 here, so the server's 404 is expected back as
        // error_code.
        val result = syncSubscription()

        assertEquals("failed", result?.getString("status"))
        assertEquals("404", result?.getString("error_code"))
    }

    @Test
    fun productFeaturesSyncUpdatesFeaturesAndPackageAndIsRepeatedAfterItsTtl() {
        server.store()["features/fc-1"] =
            """{"features":[{"name":"VPN","status":"enabled"}],"package_info":{"pkg_id":7},"product_settings":{}}"""
        val events = listenFor(app, EventPFSyncSuccess::class.java)

        SyncProductFeaturesEvent(true).publish()

        assertNotNull(events.next(EventPFSyncSuccess::class.java))
        assertTrue(FeatureManagerImpl(app, LedgerManagerImpl(app), state).isFeatureVisible(Feature.VPN))
        assertEquals(7, SubscriptionImpl(app, state).packageInfo?.pkgId)

        // Advancing the main looper by a day should run the sync again after its TTL; two requests
        // to the product-features path show that it did.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.DAYS)
        assertNotNull(events.next(EventPFSyncSuccess::class.java))
        assertEquals(2, server.requests().count { it.path == "/features/v1/product-features/app-1" })
    }
}
