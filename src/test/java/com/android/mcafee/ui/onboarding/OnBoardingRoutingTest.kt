/*
 * Checks where onboarding goes when a screen reports it is done. Each test sets ledger states and
 * stored config, publishes OnBoardingMoveToNextScreenEvent for the splash or whats-new uri, and
 * expects a particular launch event or navigation broadcast. The ledger and AppStateManagerImpl
 * hold the state the routing reads. Listeners are registered before publishing, so the routed
 * event can't be missed.
 */
package com.android.mcafee.ui.onboarding

import com.android.mcafee.activation.listenFor
import com.android.mcafee.activation.next
import com.android.mcafee.activation.waitFor
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.common.event.LaunchActivationScreen
import com.android.mcafee.common.event.LaunchPostEulaServicesEvent
import com.android.mcafee.common.event.OnBoardingMoveToNextScreenEvent
import com.android.mcafee.events.EventLaunchEULA
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.navigation.NavigationHelper
import com.android.mcafee.storage.AppStateManager.Config
import com.android.mcafee.storage.AppStateManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnBoardingRoutingTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplicationWithDagger
    private val ledger = LedgerManagerImpl(app)
    private val state = AppStateManagerImpl(app)

    /**
     * Reports the splash as done; the next screen follows from the current ledger and state.
     */
    private fun leaveSplash() =
        OnBoardingMoveToNextScreenEvent(NavigationUri.URI_LAUNCH_SPLASH_SCREEN.toString()).publish()

    @Test
    fun firstStartAsksForTheLicenceAgreement() {
        // With nothing in the ledger, the first step is the licence agreement.
        val events = listenFor(app, EventLaunchEULA::class.java)

        leaveSplash()

        assertNotNull(events.next(EventLaunchEULA::class.java))
    }

    @Test
    fun anonymousUserWithoutATokenGoesToThePostEulaServices() {
        // Licence accepted and initialized, with no registration: the anonymous case.
        ledger.addState("eula_accepted")
        ledger.addState("initialize_successful")
        val events = listenFor(app, LaunchPostEulaServicesEvent::class.java)

        leaveSplash()

        assertNotNull(events.next(LaunchPostEulaServicesEvent::class.java))
    }

    @Test
    fun upgradedUserIsSentToWhatsNewOnTheMainScreen() {
        listOf("eula_accepted", "initialize_successful", "registration_succeeded").forEach(ledger::addState)
        state.setBoolean(Config.SHOULD_SHOW_WHATS_NEW_CARD.key, true)
        // The stored next-action code, together with the whats-new flag, picks the whats-new
        // screen.
        state.setString(Config.NEXT_ACTION_CODE.key, "SyncProductFeaturesWhatsNew")

        leaveSplash()

        val navigation = waitFor {
            // This route arrives as a broadcast, not a bus event, so it is found among the app's
            // sent broadcasts.
            shadowOf(app).broadcastIntents.firstOrNull { it.action == NavigationHelper.ACTION_NAVIGATION_LAUNCH }
        }
        assertEquals(NavigationUri.WHATS_NEW_SCREEN.uri, navigation?.getParcelableExtra("uri"))
    }

    @Test
    fun migratedSecondaryUserLeavingWhatsNewGoesToTheLoginWhileTheAnonymousFlowIsOn() {
        state.setBoolean(Config.DATA_MIGRATION_FLOW.key, true)
        state.setBoolean(Config.TMO_SECONDARY_USER_MIGRATED.key, true)
        state.northStarSplitTreatment = "on"
        val events = listenFor(app, LaunchActivationScreen::class.java)

        OnBoardingMoveToNextScreenEvent(NavigationUri.WHATS_NEW_SCREEN.toString()).publish()

        // The activation launch carries its type in its data; login is expected here.
        assertEquals("login", events.next(LaunchActivationScreen::class.java)?.data?.get(LaunchActivationScreen.KEY_TYPE))
    }
}
