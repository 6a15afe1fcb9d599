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
import org.junit.After
import org.junit.Before
import org.junit.Test
import com.zenrivio.sdk.dws.builder.DWSBuilder
import com.zenrivio.identity.repository.DWSMainRepository
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.mcafee.activation.online
import com.zenrivio.identity.ui.fragment.APIErrorFragment
import com.zenrivio.identity.ui.fragment.DWSAddEmailFragment
import com.zenrivio.identity.ui.fragment.DWSBreachesFoundFragment
import com.zenrivio.identity.ui.fragment.DWSEducationFlowFragment
import com.zenrivio.identity.ui.fragment.DWSSettingsFragment
import com.zenrivio.identity.ui.fragment.EmailVerificationDialog
import com.zenrivio.identity.ui.fragment.NetworkError
import com.zenrivio.wsstorage.StateManager
import org.json.JSONArray
import org.json.JSONObject
import standin.cloud.CloudStandIn
import java.time.Duration

/** The identity monitoring screens, opened as the home tile and the deep links open them. */
@RunWith(RobolectricTestRunner::class)
class IdentityActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The DWS SDK and the repository keep the first manager and context made: each test starts afresh. */
    @Before
    @After
    fun forgetSingletons() {
        licenseIdentity(app)
        DWSBuilder::class.java.getDeclaredField("sDWSManager").apply { isAccessible = true }.set(null, null)
        DWSMainRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun start(intent: Intent): ActivityController<IdentityActivity> {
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
        return host.childFragmentManager.fragments.last()
    }

    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /** Lets the main looper run (animations, the SDK's answers) until the condition holds. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun homeIntentWithNoMonitoredEmailOpensTheFeatureLanding() {
        val controller = start(Intent(QuaveVexIntents.DWS_ACTIVITY_HOME.toString()))
        assertTrue(shown(controller) is DWSFeatureLandingFragment)
    }

    @Test
    fun enterEmailDeepLinkOpensTheEmailEntry() {
        val controller = start(Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/enter-on-boarding-email")))
        assertTrue(shown(controller) is DWSEnterEmailFragment)
    }

    @Test
    fun onboardingGoesFromTheLandingThroughTheScanToTheCodeForTheBreachedEmail() {
        val server = CloudStandIn.start().apply { reset() }
        online(app)
        StateManager.getInstance(app).setUserEmail("me@example.com")
        server.store()["dws/breaches/me@example.com"] = JSONArray()
            .put(JSONObject().put("breach_ref_id", "b1").put("title", "Forum leak").put("site", "forum.example"))
            .put(JSONObject().put("breach_ref_id", "b2").put("title", "Shop leak").put("site", "shop.example")).toString()
        val controller = start(Intent(QuaveVexIntents.DWS_ACTIVITY_HOME.toString()))

        top(controller).click(R.id.feature_learn_info)
        assertTrue(top(controller) is DWSEducationFlowFragment)
        top(controller).click(R.id.img_close)
        top(controller).click(R.id.btn_continue)
        val entry = top(controller)
        assertTrue(entry is DWSEnterEmailFragment)
        assertEquals("me@example.com", entry.text(R.id.et_emai_id))

        entry.click(R.id.btn_start_scanning)
        idleUntil { top(controller) is DWSBreachesFoundFragment }
        val found = top(controller)
        assertEquals(app.getString(R.string.dws_breach_found_title, 2), found.text(R.id.dws_breach_title))

        found.click(R.id.btn_show_me)
        val dialog = top(controller)
        assertTrue(dialog is EmailVerificationDialog)
        assertTrue(dialog.text(R.id.message).contains("me@example.com"))
        idleUntil { server.store().entries.any { it.key.startsWith("dws/otp/") && it.value.contains("me@example.com") } }
    }

    @Test
    fun deepLinksOpenTheirScreens() {
        val screens = listOf(
            Triple("mfe-mms://dwm/enter-additional-email", DWSAddEmailFragment::class.java, R.string.layouts_b_add_email),
            Triple("mfe-mms://dwm/dwm-settings", DWSSettingsFragment::class.java, R.string.identity_protection),
            Triple("mfe-mms://dwm/network-error/dashboard", NetworkError::class.java, R.string.layouts_b_try_again),
            Triple("mfe-mms://dwm/api-error", APIErrorFragment::class.java, R.string.identity_protection))
        for ((link, screen, text) in screens) {
            val controller = start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            val shown = top(controller)
            assertEquals(link, screen, shown.javaClass)
            assertTrue(link, app.getString(text) in texts(shown.requireView()) + controller.get().title.toString())
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
