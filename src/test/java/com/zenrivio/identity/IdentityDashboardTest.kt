package com.zenrivio.identity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.identity.ui.adapter.EmailAdapter
import com.zenrivio.identity.ui.viewmodel.DWSMainViewModel
import androidx.navigation.fragment.NavHostFragment
import com.android.mcafee.storage.AppStateManagerImpl
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.ui.fragment.DWSMainFragment
import com.zenrivio.identity.ui.viewmodel.DWSEnterEmailViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import com.zenrivio.sdk.dws.builder.DWSBuilder
import com.zenrivio.identity.repository.DWSMainRepository
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn
import java.net.HttpURLConnection
import java.net.URL
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.mcafee.activation.online
import com.zenrivio.identity.ui.fragment.AdditionalBreachDetailsFragment
import com.zenrivio.identity.ui.fragment.BreachDetailsFragment
import com.zenrivio.identity.ui.fragment.WhatCanIDoFragment
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.identity.ui.fragment.DWSBreachesFoundFragment
import com.zenrivio.identity.ui.fragment.DWSEducationFlowFragment
import com.zenrivio.identity.ui.fragment.DWSEnterEmailFragment
import com.zenrivio.identity.ui.fragment.EmailVerificationDialog
import com.zenrivio.identity.ui.fragment.SuccessfulActionFragment
import com.zenrivio.identity.ui.viewmodel.DWSEmailVerificationViewModel
import com.zenrivio.identity.data.OTPFlow
import com.zenrivio.wsstorage.StateManager
import org.json.JSONArray
import java.time.Duration

/**
 * The signed-in user's monitored e-mails: added from the e-mail entry's view model to the vault
 * stand-in, then listed by the dashboard that the home-screen deep link opens.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityDashboardTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start()

    /** The DWS SDK and the repository keep the first manager and context made: each test starts afresh. */
    @Before
    @After
    fun forgetSingletons() {
        licenseIdentity(app)
        DWSBuilder::class.java.getDeclaredField("sDWSManager").apply { isAccessible = true }.set(null, null)
        DWSMainRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Before
    fun signIn() {
        server.reset()
        val connection = URL(CloudStandIn.BASE_URL + "oauth/token").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use {
            it.write("""{"grant_type":"password","username":"user@example.com","password":"pw"}""".toByteArray())
        }
        AppStateManagerImpl(app).setAccessToken(
            JSONObject(connection.inputStream.bufferedReader().readText()).getString("access_token"))
    }

    @Test
    fun addedEmailIsListedOnTheDashboardCannotBeAddedTwiceAndItsRemovalAsksForANewPrimary() {
        val viewModel = DWSEnterEmailViewModel(app)
        assertEquals("me@example.com", await { viewModel.addEmail("me@example.com") }?.value)
        assertNull(await { viewModel.addEmail("me@example.com") })

        val activity = Robolectric.buildActivity(IdentityActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/home-screen")).setClass(app, IdentityActivity::class.java))
            .setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val shown = host.childFragmentManager.primaryNavigationFragment!!
        assertTrue(shown is DWSMainFragment)
        val emails = findEmailList(shown.requireView())!!
        idleUntil { emails.adapter?.itemCount == 1 }
        assertEquals(listOf("me@example.com"),
            ViewModelProvider(activity)[DWSMainViewModel::class.java].assetsLiveData.value?.map { it.value })

        // Removing the primary e-mail (the one the settings hold) first asks for a new primary.
        DWSMainRepository.getInstance(app).saveDWSSetting(com.zenrivio.identity.data.DWSSetting("me@example.com", true, true, false))
        emails.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.trash).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as com.zenrivio.app.AlertDialog).negativeButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.fragments.last() is com.zenrivio.identity.ui.fragment.RemoveEmailDialogFragment)
    }

    @Test
    fun onboardingGoesFromTheLandingThroughTheScanToTheCodeForTheBreachedEmail() {
        online(app)
        StateManager.getInstance(app).setUserEmail("me@example.com")
        server.store()["dws/breaches/me@example.com"] = JSONArray()
            .put(JSONObject().put("breach_ref_id", "b1").put("title", "Forum leak").put("site", "forum.example"))
            .put(JSONObject().put("breach_ref_id", "b2").put("title", "Shop leak").put("site", "shop.example")).toString()
        val activity = Robolectric.buildActivity(IdentityActivity::class.java,
            Intent(QuaveVexIntents.DWS_ACTIVITY_HOME.toString()).setClass(app, IdentityActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val top = { shadowOf(Looper.getMainLooper()).idle(); host.childFragmentManager.fragments.last() }

        top().click(R.id.feature_learn_info)
        assertTrue(top() is DWSEducationFlowFragment)
        top().click(R.id.img_close)
        top().click(R.id.btn_continue)
        val entry = top()
        assertTrue(entry is DWSEnterEmailFragment)
        assertEquals("me@example.com", entry.text(R.id.et_emai_id))

        entry.click(R.id.btn_start_scanning)
        idleUntil({ "shown: " + top().javaClass.simpleName + ", count " +
            com.zenrivio.identity.storage.DWMConfigSetting.getInt(app, "breach_count", -9) + ", dialog " +
            (org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing) }) { top() is DWSBreachesFoundFragment }
        val found = top()
        assertEquals(app.getString(R.string.dws_breach_found_title, 2), found.text(R.id.dws_breach_title))

        found.click(R.id.btn_show_me)
        val dialog = top()
        assertTrue(dialog is EmailVerificationDialog)
        assertTrue(dialog.text(R.id.message).contains("me@example.com"))
        idleUntil { server.store().entries.any { it.key.startsWith("dws/otp/") && it.value.contains("me@example.com") } }
    }

    @Test
    fun breachDetailsLeadToTheStolenDataAndWhatToDoUntilTheBreachIsResolved() {
        online(app)
        val user = server.store().entries.first { it.key.startsWith("auth0/access/") }.value
        server.store()["dws/remediation/$user/b1"] = JSONObject()
            .put("password_available", JSONObject().put("key", "password_available").put("status", "1")).toString()
        server.store()["dws/breaches/me@example.com"] = JSONArray().put(JSONObject().put("breach_ref_id", "b1")
            .put("title", "Forum leak").put("site", "unknown").put("password_available", true)
            .put("password_type", "plaintext").put("account_nickname_available", true)).toString()
        val asset = await { DWSEnterEmailViewModel(app).addEmail("me@example.com") }!!

        val activity = Robolectric.buildActivity(IdentityActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/breach-details/b1/${asset.publicId}"))
                .setClass(app, IdentityActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val top = { host.childFragmentManager.fragments.last() }
        assertTrue(top() is BreachDetailsFragment)
        idleUntil({ "dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing }) {
            top().text(R.id.appName).isNotEmpty() }
        assertEquals(app.getString(R.string.info_on_dark_web), top().text(R.id.appName))

        top().click(R.id.additionalInfoText)
        assertTrue(top() is AdditionalBreachDetailsFragment)
        assertTrue(texts(top().requireView()).contains(app.getString(R.string.account_nickname)))
        top().click(R.id.gotItButton)
        top().click(R.id.btnActionPrimary)
        assertTrue(top() is WhatCanIDoFragment)
        assertEquals(app.getString(R.string.i_dont_use_this_pwd_anymore), top().text(R.id.primaryAction))

        top().click(R.id.primaryAction)
        idleUntil { top() is SuccessfulActionFragment }
        assertEquals("2", JSONObject(server.store()["dws/remediation/$user/b1"]!!)
            .getJSONObject("password_available").getString("status"))
    }

    @Test
    fun verifiedEmailIsKeptInTheSettingsStoreByTheScheduledWorker() {
        online(app)
        val asset = await { DWSEnterEmailViewModel(app).addEmail("me@example.com") }!!
        StateManager.getInstance(app).dwsPrimaryEmailId = "me@example.com"
        val verification = DWSEmailVerificationViewModel(app)
        await { verification.mOtpExpiryValue.also { verification.sendOTP("me@example.com", OTPFlow.ADD_ASSET) } }
        Thread.sleep(300) // the code request's own (false) verify result is posted just after
        val code = JSONObject(server.store()["dws/otp/" + StateManager.getInstance(app).dwmTransactionKey]!!).getString("code")
        assertEquals(true, await { verification.verifyOTP("me@example.com", code, asset) })

        val stored = { server.store().any { it.key.startsWith("settings:") && it.value.contains("me@example.com") } }
        idleUntil({ "stored: " + server.store().keys }) { stored() }
        server.store().keys.removeIf { it.startsWith("settings:") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61))
        idleUntil({ "stored: " + server.store().keys }) { stored() }
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun Fragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T> await(call: () -> androidx.lifecycle.LiveData<T>): T? {
        val data = call()
        var result: Any? = NONE
        data.observeForever { result = it }
        idleUntil { result !== NONE }
        @Suppress("UNCHECKED_CAST")
        return result as T?
    }

    /** Lets the main looper run while the SDK's calls come back from the stand-in. */
    private fun idleUntil(message: () -> String = { "" }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(message(), done())
    }

    /** The dashboard's list of monitored e-mails. */
    private fun findEmailList(view: View): RecyclerView? = when {
        view is RecyclerView && view.adapter is EmailAdapter -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEmailList(view.getChildAt(it)) }
        else -> null
    }

    private companion object {
        val NONE = Any()
    }
}
