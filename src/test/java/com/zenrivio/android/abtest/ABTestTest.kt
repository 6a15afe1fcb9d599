/*
 * Checks the A/B test client's readiness broadcast. A receiver on the local broadcast manager
 * counts SPLIT_INIT_COMPLETED, the framework is initialised, and the clients are started again.
 * The count must stay at zero until an access token is requested, and then reach exactly one.
 * Static fields holding the access-token manager and the client are cleared by reflection before
 * and after each test, so each application gets its own.
 */
package com.zenrivio.android.abtest

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.android.abtest.split.ABTestManager
import com.zenrivio.android.abtest.split.McAfeeSplitClient
import com.zenrivio.android.framework.Framework
import com.zenrivio.oauth.OauthBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/**
 * The A/B test client starts with the framework's components, keyed by the user's grid: it waits
 * for the grid that the access-token command brings, then tells the app it is ready.
 */
@RunWith(RobolectricTestRunner::class)
class ABTestTest {

    /**
     * The access-token manager and the Split client are made once a process: each test's
     * application gets its own (the client of an earlier application is left to it, not destroyed).
     */
    @Before
    @After
    fun forgetProcessWideClients() {
        // The fields are private statics, so reflection with isAccessible is needed to clear them.
        OauthBuilder::class.java.getDeclaredField("oauthManager").apply { isAccessible = true }.set(null, null)
        McAfeeSplitClient::class.java.getDeclaredField("splitClient").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun splitClientStartsOnceTheGridArrives() {
        CloudStandIn.start().reset()
        val app = RuntimeEnvironment.getApplication()
        var ready = 0
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                ready++
            }
        }, IntentFilter(QuaveVexIntents.SPLIT_INIT_COMPLETED.toString()))

        Framework.getInstance(app).waitUntilInitialized()
        // The framework may have started the A/B test clients before the client of an earlier
        // test's application was forgotten: they start again as the framework's component starts them.
        ABTestManager().initializeABTestClients(app)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ready without a grid", 0, ready)

        // Requesting a token is what brings the grid, after which the client can start and
        // announce that it is ready.
        OauthBuilder.getInstance(app).getToken()

        // The Split SDK reports ready from its own worker threads once its local cache is read: slow on a loaded machine.
        val deadline = System.currentTimeMillis() + 30_000
        while (ready == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Exactly one broadcast is expected, so a second readiness announcement also fails the
        // test.
        assertEquals(1, ready)
    }
}
