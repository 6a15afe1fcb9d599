/*
 * Robolectric tests that publish account events on the app's bus and check what follows. A
 * subscription sync whose server record marks the device removed ends in a logout, and the logout
 * service answers its LiveData and clears the authenticated ledger state. A registration success
 * sends affiliate attributes, and a package-replaced broadcast records the upgrade. Each test sets
 * app state through AppStateManagerImpl, publishes, and then waits through waitFor or the queue
 * from listenFor, since the results do not arrive on the test thread.
 */
package com.android.mcafee.action

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.activation.listenFor
import com.android.mcafee.activation.next
import com.android.mcafee.activation.online
import com.android.mcafee.activation.registration.MFUJSuccessEvent
import com.android.mcafee.activation.waitFor
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.common.event.SyncSubscriptionEvent
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.storage.AppStateManager.Config
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.upgrade.action.ActionAppUpgraded
import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.encryption.storage.PreferencesSettings
import com.zenrivio.oauth.event.LogoutEvent
import com.zenrivio.oauth.event.LogoutServiceEvent
import com.zenrivio.oauth.event.LogoutTrigger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn

@RunWith(RobolectricTestRunner::class)
class AccountStateActionsTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplicationWithDagger
    private val state = AppStateManagerImpl(app)

    @Test
    fun subscriptionSyncThatRemovedThisDeviceLogsTheUserOut() {
        val server = CloudStandIn.start().apply { reset() }
        online(app)
        state.setString(Config.CSP_APP_ID.key, "app-2")
        state.setString(Config.ACCESS_TOKEN.key, "token-2")
        // The record is keyed by the app id set above, so the sync for app-2 reads it; its
        // asset_association_status of Removed is what the test expects to end in a DEVICE_REMOVED
        // logout.
        server.store()["subscription/app-2"] =
            """{"provision_id":"p-2","sub_status":"Paid-Active","asset_association_status":"Removed"}"""
        // Listening starts before publishing so that the LogoutEvent cannot be missed.
        val events = listenFor(app, LogoutEvent::class.java)

        SyncSubscriptionEvent(false).publish()

        assertEquals(LogoutTrigger.DEVICE_REMOVED, events.next(LogoutEvent::class.java)?.trigger)
    }

    @Test
    fun logoutServiceSignsTheUserOutAndAnswersItsCaller() {
        // Marks the user authenticated so that the last assertion shows the logout removed that
        // state.
        LedgerManagerImpl(app).addState("user_authenticated")
        val answer = MutableLiveData<Bundle>()

        Command.publish(LogoutServiceEvent(answer, LogoutTrigger.MANUAL))

        assertEquals("success", waitFor { answer.value }?.getString("status"))
        assertFalse(LedgerManagerImpl(app).isStatePresent("user_authenticated"))
    }

    @Test
    fun carrierAccountSendsTheUserAttributes() {
        // The affiliate id 42 stored here is expected back as product_affiliate_id.
        state.setString(Config.AFF_ID.key, "42")
        val events = listenFor(app, SendAnalyticsEvent::class.java)

        MFUJSuccessEvent().publish()

        // Other SendAnalyticsEvents may come first; only the one carrying
        // product_registration_status holds the user attributes, and any others polled on the way
        // are dropped.
        val attributes = waitFor {
            (events.poll() as? SendAnalyticsEvent)?.data?.takeIf { it.containsKey("product_registration_status") }
        }!!
        assertEquals("42", attributes["product_affiliate_id"])
        assertEquals("unregistered", attributes["product_registration_status"])
    }

    @Test
    fun upgradeRecordsTheNewVersionAndItsSteps() {
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))

        val storage = PreferencesSettings(app, ActionAppUpgraded.STORAGE_NAME)
        // A false flag is mapped to null, so waitFor keeps polling until the upgrade action sets
        // it to true.
        assertNotNull(waitFor { state.getBoolean(Config.APP_UPGRADED.key, false).takeIf { it } })
        // The test expects -1 as the from-version on this install and any non-negative number as
        // the to-version.
        assertEquals(-1, storage.getInt(ActionAppUpgraded.VERSION_UPGRADED_FROM, 0))
        assertTrue(storage.getInt(ActionAppUpgraded.VERSION_UPGRADED_TO, -1) >= 0)
    }
}
