/*
 * Launches IdentityActivity the way the system would, by resolving the home intent or a deep link
 * through the package manager, and checks which fragment the navigation shows. start() asserts
 * that the intent resolves to IdentityActivity, builds the activity with the resolved class and
 * idles the main looper. shown() reads the primary navigation fragment, while top() takes the last
 * child fragment so that dialogs count too. The offline test clears the active network and checks
 * that each deep link still reaches its screen and shows its expected text, found in the view tree
 * or in the activity title.
 */
package com.zenrivio.identity

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.ui.fragment.DWSEnterEmailFragment
import com.zenrivio.identity.ui.fragment.DWSFeatureLandingFragment
import com.ixsarix.utils.QuaveVexIntents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenrivio.identity.ui.fragment.APIErrorFragment
import com.zenrivio.identity.ui.fragment.DWSAddEmailFragment
import com.zenrivio.identity.ui.fragment.DWSSettingsFragment
import com.zenrivio.identity.ui.fragment.NetworkError

/** The identity monitoring screens, opened as the home tile and the deep links open them. */
@RunWith(RobolectricTestRunner::class)
class IdentityActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The DWS SDK and the repository keep the first manager and context made: each test starts afresh. */
    @Before
    fun forgetSingletons() {
        licenseIdentity(app)
        forgetSdk()
    }

    private fun start(intent: Intent): ActivityController<IdentityActivity> {
        // Resolving first proves the manifest routes this intent to IdentityActivity; setting the
        // class afterwards makes Robolectric build exactly that activity.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(IdentityActivity::class.java.name, target)
        return Robolectric.buildActivity(IdentityActivity::class.java, intent.setClassName(app, target)).setup()
            .also { shadowOf(android.os.Looper.getMainLooper()).idle() }
    }

    private fun shown(controller: ActivityController<IdentityActivity>) =
        (controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** The screen or dialog on top of the identity navigation, once it has come up. */
    private fun top(controller: ActivityController<IdentityActivity>): Fragment {
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The last child fragment, so a dialog over a screen is returned instead of the screen
        // below it.
        return host.childFragmentManager.fragments.last()
    }

    @Test
    fun homeIntentWithNoMonitoredEmailOpensTheFeatureLanding() {
        // No sign-in or monitored e-mail is set up in this test, and the home intent must land on
        // the feature landing.
        val controller = start(Intent(QuaveVexIntents.DWS_ACTIVITY_HOME.toString()))
        assertTrue(shown(controller) is DWSFeatureLandingFragment)
    }

    @Test
    fun enterEmailDeepLinkOpensTheEmailEntry() {
        val controller = start(Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/enter-on-boarding-email")))
        val shown = shown(controller)
        assertTrue(shown is DWSEnterEmailFragment)
        // The whole EULA text is compared, including its line break.
        assertEquals("By continuing you agree to the Search and \nLicense Agreement, and acknowledge the Privacy Notice.",
            shown!!.requireView().findViewById<TextView>(R.id.eula_text).text.toString())
    }

    @Test
    fun deepLinksOpenTheirScreensEvenOffline() {
        // A null active network makes the device appear offline for every launch in the loop.
        shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val screens = listOf(
            Triple("mfe-mms://dwm/enter-additional-email", DWSAddEmailFragment::class.java, R.string.layouts_b_add_email),
            Triple("mfe-mms://dwm/dwm-settings", DWSSettingsFragment::class.java, R.string.dws_settings_email_alerts),
            Triple("mfe-mms://dwm/network-error/dashboard", NetworkError::class.java, R.string.check_your_connection),
            Triple("mfe-mms://dwm/api-error", APIErrorFragment::class.java, R.string.api_fail_generic_message_title))
        for ((link, screen, text) in screens) {
            val controller = start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            val shown = top(controller)
            // The link serves as the failure message, so a failing entry names itself.
            assertEquals(link, screen, shown.javaClass)
            // The expected text may appear only as the activity title, so the title is added to
            // the texts found in the view tree.
            assertTrue(link, app.getString(text) in texts(shown.requireView()) + controller.get().title.toString())
        }
    }

    /**
     * Collects the text of every TextView depth-first; other leaf views contribute nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
