/*
 * Adds e-mails with DWSEnterEmailViewModel, opens the dashboard by deep link, and removes a row by
 * tapping its trash button and confirming, then reads the vault back from the server store. The
 * second test first edits the stored vault JSON and writes an alert setting through
 * DWSMainRepository. Its removal therefore goes through RemoveEmailDialogFragment, and the dws
 * settings entry must end as an empty JSON object. vault() and removeRow do the reading and the
 * tapping, and every wait goes through idleUntil with a 16 ms Duration.
 */
package com.zenrivio.identity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.app.AlertDialog
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.ui.fragment.DWSMainFragment
import com.zenrivio.identity.ui.fragment.RemoveEmailDialogFragment
import com.zenrivio.identity.ui.viewmodel.DWSEnterEmailViewModel
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.cloud.CloudStandIn
import java.time.Duration

/**
 * Removing a monitored e-mail from the dashboard: the row's trash button and the confirmation take
 * it out of the vault and the list; the primary e-mail, when it is the only one, is removed through
 * the remove-and-unenroll dialog, which also deletes the alert settings.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveEmailTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start()

    @Before
    fun forgetSingletons() {
        licenseIdentity(app)
        forgetSdk()
    }

    @Before
    fun signIn() {
        signIn(app, server)
    }

    @Test
    fun confirmedRemovalTakesTheEmailOutOfTheVaultAndTheList() {
        add("me@example.com")
        add("other@example.com")
        val list = openDashboard().requireView().findViewById<RecyclerView>(R.id.emailMonitoredRV)
        removeRow(list, "other@example.com")
        // Removal reaches the adapter asynchronously, so the test waits for itemCount to fall to 1
        // before it reads the vault.
        idleUntil(Duration.ofMillis(16)) { list.adapter?.itemCount == 1 }
        assertEquals(listOf("me@example.com"), vault())
    }

    @Test
    fun removingTheOnlyPrimaryEmailUnenrolsIt() {
        add("me@example.com")
        // Verified by its OTP and made the primary e-mail, as the verification screen leaves it.
        server.store().computeIfPresent("dws/vault/user@example.com") { _, v -> v.replace("\"disabled\"", "\"enabled\"") }
        DWSMainRepository(app).addSetting("me@example.com", true, true, null)
        // The wait lasts until some key starting with settings: exists, so the setting is stored
        // before the dashboard loads.
        idleUntil(Duration.ofMillis(16)) { server.store().keys.any { it.startsWith("settings:") } }
        val host = openDashboard()
        removeRow(host.requireView().findViewById(R.id.emailMonitoredRV), "me@example.com")
        // Here the confirmed removal is expected to show RemoveEmailDialogFragment as the nav
        // host's last child fragment.
        idleUntil(Duration.ofMillis(16)) { host.childFragmentManager.fragments.lastOrNull() is RemoveEmailDialogFragment }
        host.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.remove_email).performClick()
        // Both conditions must hold: the vault is empty, and the dialog has gone, leaving
        // DWSMainFragment last.
        idleUntil(Duration.ofMillis(16)) { vault().isEmpty() && host.childFragmentManager.fragments.last() is DWSMainFragment }
        assertEquals("{}", server.store()["settings:setting/v1/account/pps/dws"])
        assertEquals(View.VISIBLE, host.requireView().findViewById<View>(R.id.noEmailMonitoredView).visibility)
    }

    private fun add(email: String) {
        val added = DWSEnterEmailViewModel(app).addEmail(email)
        // The wait ends only on a non-null value, so an add that emits null keeps it waiting until
        // idleUntil gives up.
        idleUntil(Duration.ofMillis(16)) { added.value != null }
    }

    /**
     * A missing vault key reads as an empty array, so vault() returns an empty list once
     * everything has been removed.
     */
    private fun vault(): List<String> = JSONArray(server.store()["dws/vault/user@example.com"] ?: "[]")
        .let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("value") } }

    private fun openDashboard(): NavHostFragment {
        val activity = Robolectric.buildActivity(IdentityActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/home-screen")).setClass(app, IdentityActivity::class.java))
            .setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    /** Taps the trash button of the e-mail's row and confirms with Remove. */
    private fun removeRow(list: RecyclerView, email: String) {
        // row is a lambda, so the visible children are searched again on each call while rows are
        // still being bound. startsWith lets the row's text carry more after the address.
        val row = { (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.email).text.startsWith(email) } }
        idleUntil(Duration.ofMillis(16)) { row() != null }
        row()!!.findViewById<View>(R.id.trash).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).negativeButton.performClick()
    }
}
