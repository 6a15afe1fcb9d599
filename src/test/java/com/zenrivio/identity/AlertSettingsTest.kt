/*
 * Checks the identity alert settings screen against the CloudStandIn server. Before each test, an
 * access token is stored in the app state and both alerts are turned on through DWSMainRepository,
 * and the test waits until the server's settings entry records email_enabled as "true".
 * openEmailToggle launches IdentityActivity at the settings deep link and returns the e-mail
 * toggle image. After each click, the drawable the toggle shows (read by shows) and the stored
 * JSON (read by stored) are compared. Tests rebuild the activity to see what a fresh screen reads
 * back.
 */
package com.zenrivio.identity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import com.android.mcafee.storage.AppStateManagerImpl
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.ui.fragment.DWSMainFragment
import com.zenrivio.identity.ui.fragment.DWSSettingsFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudStandIn
import java.time.Duration

/**
 * The identity alert settings: a toggle changed on the settings screen is stored and shown again; back
 * from the settings leads to the dashboard they were opened from.
 */
@RunWith(RobolectricTestRunner::class)
class AlertSettingsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Made per test instance; enrol resets it so that entries from earlier tests cannot satisfy
     * stored().
     */
    private val server = CloudStandIn.start()

    /** A signed-in user enrolled with both alerts on, as the enrolment stores them. */
    @Before
    fun enrol() {
        // Runs first, so the licence is announced and the SDK manager and repository singletons
        // are dropped before this test writes settings.
        forgetSingletons()
        server.reset()
        // The settings calls need an access token; the refusal test later empties it to make a
        // change fail.
        AppStateManagerImpl(app).setAccessToken("token-1")
        // The write completes asynchronously, hence the wait that follows.
        DWSMainRepository(app).addSetting("me@example.com", true, true)
        // Advances the main looper 20 ms per round until the stored entry holds "true", failing
        // after 10 s.
        idleUntil(Duration.ofMillis(20)) { stored("email_enabled") == "true" }
    }

    /** The DWS SDK and the repository keep the first manager and context made: each test starts afresh. */
    private fun forgetSingletons() {
        licenseIdentity(app)
        forgetSdk()
    }

    @Test
    fun emailAlertsTurnedOffAreStoredAndShownOffWhenReopened() {
        // A var, because reopening the screen gives a new toggle view that belongs to the second
        // activity.
        var toggle = openEmailToggle()
        idleUntil(Duration.ofMillis(20)) { shows(toggle, R.drawable.ic_settings_on) }
        toggle.performClick()
        assertEquals(app.getString(R.string.changing_dws_setting), ShadowToast.getTextOfLatestToast())
        // The condition also requires the toggle to report enabled, so the screen has settled
        // before the next check.
        idleUntil(Duration.ofMillis(20)) { stored("email_enabled") == "false" && toggle.isEnabled }
        // Only the e-mail alert changes; the push alert keeps the value enrol wrote.
        assertEquals("true", stored("push_enabled"))

        // A new activity reads the setting back, so the off drawable shows it was stored and not
        // only drawn.
        toggle = openEmailToggle()
        idleUntil(Duration.ofMillis(20)) { shows(toggle, R.drawable.ic_settings_off) }
    }

    @Test
    fun refusedChangeTurnsTheToggleBackAndSaysSo() {
        val toggle = openEmailToggle()
        idleUntil(Duration.ofMillis(20)) { shows(toggle, R.drawable.ic_settings_on) }
        // With an empty access token the change is refused; the toggle must show on again and the
        // store must keep "true".
        AppStateManagerImpl(app).setAccessToken("")
        toggle.performClick()
        idleUntil(Duration.ofMillis(20)) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.dws_otp_get_api_failed) &&
            shows(toggle, R.drawable.ic_settings_on) }
        assertEquals("true", stored("email_enabled"))
    }

    @Test
    fun backFromTheSettingsReturnsToTheDashboard() {
        signIn(app, server)
        monitorEmail(server)
        val controller = Robolectric.buildActivity(IdentityActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/home-screen")).setClass(app, IdentityActivity::class.java)).setup()
        val host = navHost(controller)
        shadowOf(controller.get()).clickMenuItem(R.id.dws_setting)
        idleUntil { top(host) is DWSSettingsFragment }
        controller.get().onBackPressed()
        idleUntil { top(host) is DWSMainFragment }
        assertFalse(controller.get().isFinishing)
    }

    /**
     * Builds IdentityActivity through the settings deep link and runs the main looper so
     * navigation settles. It then requires the primary navigation fragment to be
     * DWSSettingsFragment before returning its emailToggle view.
     */
    private fun openEmailToggle(): ImageView {
        val activity = Robolectric.buildActivity(IdentityActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/dwm-settings")).setClass(app, IdentityActivity::class.java))
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val shown = host.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is DWSSettingsFragment)
        return shown!!.requireView().findViewById<ImageView>(R.id.emailToggle)
    }

    /**
     * Compares the resource id that Robolectric's shadow records for the shown drawable; a null
     * drawable gives false.
     */
    private fun shows(view: ImageView, drawable: Int) =
        view.drawable?.let { shadowOf(it).createdFromResId } == drawable

    /** A setting of the identity feature as the settings store stand-in holds it. */
    private fun stored(name: String): String? = server.store().entries
        .firstOrNull { it.key.startsWith("settings:") && it.key.endsWith("/dws") }
        ?.let { JSONObject(it.value).optString(name) }
}
