/*
 * Opens the onboarding e-mail screen by deep link, then either starts a scan or checks whether the
 * scan button is enabled. The first test seeds two breach records under the entered address's
 * breaches key, so the result title must be formatted with the count 2. The second test only edits
 * the text field. Both tests set the primary e-mail in StateManager before the activity is built.
 * The Before/After pair sets the window-visibility system property and clears it again, so it does
 * not leak into other test classes in the same process.
 */
package com.zenrivio.identity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.ui.fragment.DWSBreachesFoundFragment
import com.zenrivio.identity.ui.fragment.DWSEnterEmailFragment
import com.zenrivio.wsstorage.StateManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn
import java.time.Duration

/**
 * The onboarding scan: the user's own e-mail, entered on the e-mail screen, is scanned for breaches
 * and the breaches found are counted on the result screen.
 */
@RunWith(RobolectricTestRunner::class)
class ScanTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start()

    // The host adds windows as not app-visible (legacy graphics), so a Lottie drawable never turns visible and
    // its animation, whose end leads to the results, never plays; this host switch marks the window visible.
    @Before
    fun markWindowsVisible() { System.setProperty("robolectric.areWindowsMarkedVisible", "true") }

    @After
    fun unmarkWindows() { System.clearProperty("robolectric.areWindowsMarkedVisible") }

    @Test
    fun enteredEmailIsScannedAndItsBreachesCounted() {
        licenseIdentity(app)
        signIn(app, server)
        StateManager.getInstance(app).setDWSPrimaryEmailId("me@example.com")
        // There are two records with distinct breach_ref_id values. The count expected on the
        // result screen is their number, 2.
        server.store()["dws/breaches/me@example.com"] = JSONArray()
            .put(JSONObject().put("breach_ref_id", "b-1").put("title", "Shop Forum"))
            .put(JSONObject().put("breach_ref_id", "b-2").put("title", "Game Site")).toString()

        val activity = Robolectric.buildActivity(IdentityActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/enter-on-boarding-email")).setClass(app, IdentityActivity::class.java))
            .setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // requireView throws if the top fragment has no view yet, before the type check below is
        // reached.
        val entry = top(host).requireView()
        assertTrue(top(host) is DWSEnterEmailFragment)
        entry.findViewById<EditText>(R.id.et_emai_id).setText("me@example.com")
        entry.findViewById<View>(R.id.btn_start_scanning).performClick()

        // Reaching the results depends on the animation playing to its end, which the
        // visible-window property makes possible.
        idleUntil(Duration.ofMillis(100)) { top(host) is DWSBreachesFoundFragment }
        // The title resource is formatted with 2, so the screen must show the same string
        // formatted with its own count.
        assertEquals(app.getString(R.string.dws_breach_found_title, 2),
            top(host).requireView().findViewById<TextView>(R.id.dws_breach_title).text.toString())
    }

    @Test
    fun clearedEmailCannotStartAScan() {
        licenseIdentity(app)
        signIn(app, server)
        StateManager.getInstance(app).setDWSPrimaryEmailId("me@example.com")

        val activity = Robolectric.buildActivity(IdentityActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/enter-on-boarding-email")).setClass(app, IdentityActivity::class.java))
            .setup().get()
        val entry = top(activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).requireView()
        // The button starts out enabled, so the false that follows can only come from clearing the
        // text.
        assertTrue(entry.findViewById<View>(R.id.btn_start_scanning).isEnabled)
        entry.findViewById<EditText>(R.id.et_emai_id).setText("")
        // No idle happens between setText and the check, so the button must react to the text
        // change synchronously.
        assertFalse(entry.findViewById<View>(R.id.btn_start_scanning).isEnabled)
    }
}
