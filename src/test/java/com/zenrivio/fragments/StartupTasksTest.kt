/*
 * Starts the carrier splash activity under Robolectric and checks where its start-up task chain
 * leads: push-messaging enrollment, the EULA screen and reminder alarm, the upsell offer, the
 * phone-permission guide or SMS-code screen, and finally the launcher. Each test begins from the
 * provisioned device set up by the before method and changes one stored setting. It then starts
 * the splash with the EULA reminder action, and settle drains the main looper until the splash
 * finishes or starts an activity for a result. Outcomes are read from shadowed started intents,
 * stored state, and the CloudStandIn server's store and request log.
 */
package com.zenrivio.fragments

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.Intent
import android.view.View
import android.os.Looper
import com.intels.data.storage.CSPPolicyManager
import com.ixsarix.utils.QuaveVexIntents
import com.quavevex.suite.R
import com.android.mcafee.activation.waitFor
import com.zenrivio.activities.TMobileOTPAuthActivity
import com.zenrivio.activities.TMobileSplashActivity
import com.zenrivio.activities.TMobileUpsellActivity
import com.zenrivio.activities.TMobileWelcomeActivity
import com.zenrivio.partner.web.CSPEncryptionManager
import com.zenrivio.registration.storage.TMobileStateManager
import com.zenrivio.wsstorage.ConfigManager
import com.zenrivio.wsstorage.StateManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/** The carrier start-up task chain, run by the carrier splash (the EULA reminder's screen). */
@RunWith(RobolectricTestRunner::class)
class StartupTasksTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reset at construction, so each test starts with an empty store and request log.
     */
    private val server = CloudStandIn.start().apply { reset() }
    /**
     * These getters fetch the singletons on every use instead of keeping references.
     */
    private val config get() = ConfigManager.getInstance(app)
    private val tmo get() = TMobileStateManager.getInstance(app)

    /** A provisioned, EULA-accepted device whose push-messaging enrollment is pending. */
    @Before
    fun provisionedDevice() {
        // Clears the static instance field by reflection, so the encryption manager is built
        // afresh instead of carrying state from an earlier test.
        CSPEncryptionManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        config.setMDN("2065550100")
        StateManager.getInstance(app).setEULAAcceptance(true)
        // Turning the push-message policy on puts the messaging enrollment task into the chain.
        StateManager.getInstance(app).setBooleanPolicy("CspPushMessageFlow", true)
        // The device id sent with the enrollment; a test that empties it expects the enrollment to
        // stay pending.
        tmo.setTmoUniqueIdentifier("device-1")
    }

    private fun startSplash(): TMobileSplashActivity {
        // setup() takes the splash through create, start and resume with the reminder action on
        // its intent.
        val intent = Intent(app, TMobileSplashActivity::class.java).setAction(QuaveVexIntents.EULA_REMINDER_NOTIFICATION.toString())
        return Robolectric.buildActivity(TMobileSplashActivity::class.java, intent).setup().get()
    }

    private fun runSplash(): TMobileSplashActivity = settle(startSplash())

    /** Lets the chain run until the splash closes or a task waits on a screen it opened. */
    private fun settle(activity: TMobileSplashActivity): TMobileSplashActivity {
        // Polls for up to 10 s, draining the main looper every 20 ms, and stops early once the
        // splash is finishing or has started an activity for a result; peeking leaves that start
        // for the test to read, and the activity is returned either way.
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && shadowOf(activity).peekNextStartedActivityForResult() == null &&
                System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return activity
    }

    private fun assertOpensTheLauncher(activity: TMobileSplashActivity) {
        // The next start must be this package's launch intent, and the splash must be closing.
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component,
                shadowOf(activity).nextStartedActivity.component)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun chainEnrollsPushMessagingAndOpensTheLauncher() {
        // Without a visited catalog the chain closes and opens nothing, as the next test shows.
        config.setCatalogVisited(true)
        val activity = runSplash()

        assertTrue(tmo.isCspRegisterMessagingSuccessful)
        // The store keys the enrolled device id by the CSP client id.
        assertEquals("device-1", server.store()["tmo/messaging/" + CSPPolicyManager.getInstance(app).cspClientId])
        assertOpensTheLauncher(activity)
    }

    @Test
    fun unvisitedCatalogClosesTheFlowAndAnEnrollmentWithoutDeviceIdStaysPending() {
        // With the catalog unvisited, the splash closes without starting anything and sends no
        // MessagingEnroll request.
        val activity = runSplash()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(server.requests().none { it.path.endsWith("/MessagingEnroll") })

        config.setCatalogVisited(true)
        // An empty device id still sends the enrollment request but leaves it marked unsuccessful,
        // while the chain goes on to start an activity.
        tmo.setTmoUniqueIdentifier("")
        assertTrue(runSplash().let { shadowOf(it).nextStartedActivity != null })
        assertEquals(false, tmo.isCspRegisterMessagingSuccessful)
        assertTrue(server.requests().any { it.path.endsWith("/MessagingEnroll") })
    }

    @Test
    fun eulaCheckOpensTheCarrierAgreementRemindsAndGoesOnOnceAccepted() {
        config.setCatalogVisited(true)
        // With the EULA not accepted, the chain opens the welcome screen for a result, records
        // when it found the EULA unaccepted and schedules a reminder alarm.
        StateManager.getInstance(app).setEULAAcceptance(false)
        val splash = runSplash()
        val eula = shadowOf(splash).nextStartedActivityForResult
        assertEquals(TMobileWelcomeActivity::class.java.name, eula.intent.component!!.className)
        assertTrue(StateManager.getInstance(app).eulaNotAcceptedTime > 0)
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // The alarm's pending intent carries the same reminder action the splash was started with.
        assertEquals(QuaveVexIntents.EULA_REMINDER_NOTIFICATION.toString(), shadowOf(alarm.operation).savedIntent.action)

        // The welcome screen is built from the captured intent and its next button pressed; its
        // result code is then handed back to the splash.
        val welcome = Robolectric.buildActivity(TMobileWelcomeActivity::class.java, eula.intent).setup().get()
        welcome.findViewById<View>(com.zenrivio.unifiedregistration.resources.R.id.btn_next).performClick()
        assertTrue(tmo.isEULAScreenLaunched)
        shadowOf(splash).receiveResult(eula.intent, shadowOf(welcome).resultCode, null)
        // Once the result is delivered, the chain resumes and ends at the launcher.
        assertOpensTheLauncher(settle(splash))
    }

    @Test
    fun eligibleDeviceIsOfferedTheUpsellUnlessPostponedOrUpgraded() {
        config.setCatalogVisited(true)
        config.setUpsellEligibleStatus(true)
        val splash = runSplash()
        val upsell = shadowOf(splash).nextStartedActivityForResult
        assertEquals(TMobileUpsellActivity::class.java.name, upsell.intent.component!!.className)
        // The default of true means a missing UPGRADE extra would fail here; the upsell must be
        // opened with it set to false.
        assertEquals(false, upsell.intent.getBooleanExtra("UPGRADE", true))
        assertEquals(app.getString(R.string.event_sub_upsell_trigger_eula), tmo.triggerPointForCatalogScreen)
        // Cancelling the upsell still leads on to the launcher.
        shadowOf(splash).receiveResult(upsell.intent, Activity.RESULT_CANCELED, null)
        assertOpensTheLauncher(settle(splash))

        // Either a later choice or a done upgrade skips the upsell; each flag is cleared after its
        // run, so the next case starts eligible again.
        for (postpone in listOf(config::setUpsellLaterStatus, config::setUpsellUpgradationStatus)) {
            postpone(true)
            assertOpensTheLauncher(runSplash())
            postpone(false)
        }
    }

    @Test
    fun noStoredNumberAsksForThePhonePermissionThroughTheGuideAndAStoredOneGoesOnToTheSmsCode() {
        // With no stored number, the chain opens the permission guide and asks only for
        // READ_PHONE_STATE.
        config.setMDN("")
        // waitFor polls until a started activity appears; nextStartedActivity consumes it.
        val guide = startSplash().let { waitFor { shadowOf(it).nextStartedActivity } }!!
        assertEquals("mcafee.intent.action.permission_guide", guide.action)
        assertArrayEquals(arrayOf(Manifest.permission.READ_PHONE_STATE), guide.getStringArrayExtra("permissions"))

        config.setMDN("2065550100")
        config.setCatalogVisited(true)
        config.setFeatureType("MMS") // the feature set the SMS code is asked for by default
        val otp = startSplash().let { waitFor { shadowOf(it).nextStartedActivity } }!!
        // Compares the activity the intent resolves to, so the check holds whether the intent
        // names the class or only an action.
        assertEquals(TMobileOTPAuthActivity::class.java.name, app.packageManager.resolveActivity(otp, 0)!!.activityInfo.name)
    }
}
