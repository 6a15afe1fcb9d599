/*
 * Follows a breach of the monitored e-mail from the dashboard to its details and to the
 * what-can-I-do screen, and also opens the same breach by deep link. One @Before method announces
 * the licence and drops the SDK singletons. The other signs in, adds the vault entry from
 * monitorEmail and writes one breach record into the CloudStandIn store. The main test reads the
 * one-time code the server keeps under a dws/otp/ key. It enters a code that cannot match and then
 * the right one, checking that the password stays masked until the right code is accepted.
 */
package com.zenrivio.identity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.ui.adapter.BreachAdapter
import com.zenrivio.identity.ui.fragment.BreachDetailsFragment
import com.zenrivio.identity.ui.fragment.EmailVerificationDialog
import com.zenrivio.identity.ui.fragment.WhatCanIDoFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn

/**
 * A new alert of a monitored e-mail, opened from the dashboard: its details, then "what can I do",
 * where the stolen password shows only once the code mailed for it has been verified.
 */
@RunWith(RobolectricTestRunner::class)
class BreachDetailsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start()

    @Before
    fun forgetSingletons() {
        licenseIdentity(app)
        forgetSdk()
    }

    @Before
    fun signInWithAMonitoredEmailThatWasBreached() {
        signIn(app, server)
        monitorEmail(server)
        // The password is available in plain text, so it is listed as stolen data and can be
        // revealed after verification. breach_ref_id "b-1" is the ref the deep-link test opens.
        server.store()["dws/breaches/me@example.com"] = JSONArray().put(JSONObject().put("breach_ref_id", "b-1")
            .put("title", "Shop Forum").put("site", "shop.example").put("breach_date", "03/01/2024 10:00:00")
            .put("password_available", true).put("password_type", "plaintext").put("password", "hunter2")
            .put("email_available", true)).toString()
    }

    @Test
    fun newAlertOpensItsDetailsAndThePasswordShowsOnlyAfterTheMailedCode() {
        val activity = Robolectric.buildActivity(IdentityActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/home-screen")).setClass(app, IdentityActivity::class.java))
            .setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Searched recursively because the alert list sits somewhere in the dashboard's view tree;
        // it is found once, so later waits observe the same view.
        val alerts = findAlerts(top(host).requireView())!!
        // Waits for the adapter to hold the single breach before clicking the view holder at
        // position 0.
        idleUntil { alerts.adapter?.itemCount == 1 }
        (alerts.findViewHolderForAdapterPosition(0) as BreachAdapter.BreachViewHolder).binding.parentView.performClick()

        // The details are ready only when mainContent becomes visible, not merely when the
        // fragment is on top.
        idleUntil { (top(host) as? BreachDetailsFragment)?.view?.findViewById<View>(R.id.mainContent)?.visibility == View.VISIBLE }
        val details = top(host).requireView()
        assertEquals("Shop Forum", details.findViewById<TextView>(R.id.appName).text.toString())
        // Only the month-and-year ending of the reported time is checked, as formatted from
        // breach_date.
        assertTrue(details.findViewById<TextView>(R.id.reportedTime).text.endsWith("March 2024"))
        // Two rows, because the record sets both email_available and password_available to true.
        assertEquals(2, details.findViewById<RecyclerView>(R.id.infoStolenList).childCount) // e-mail, password
        details.findViewById<View>(R.id.btnActionPrimary).performClick()

        idleUntil { top(host) is WhatCanIDoFragment }
        val whatCanIDo = top(host).requireView()
        val password = whatCanIDo.findViewById<TextView>(R.id.passwordTextView)
        // Before verification, the password view shows the masked string rather than the record's
        // password.
        assertEquals(app.getString(R.string.masked_password), password.text.toString())
        whatCanIDo.findViewById<View>(R.id.pwdToggle).performClick()

        // Tapping the reveal toggle opens EmailVerificationDialog and makes the server store a
        // code under a dws/otp/ key; the wait needs both.
        idleUntil { top(host) is EmailVerificationDialog && server.store().keys.any { it.startsWith("dws/otp/") } }
        val code = JSONObject(server.store().entries.first { it.key.startsWith("dws/otp/") }.value).getString("code")
        val dialog = top(host).requireView()
        // Picks a code that never equals the mailed one: "111111" if the mailed code is "000000",
        // otherwise "000000".
        dialog.findViewById<TextView>(R.id.enter_pin_code).text = if (code == "000000") "111111" else "000000"
        dialog.findViewById<View>(R.id.itsme).performClick()
        // The wrong-code text must appear and the password must stay masked, so a refused code
        // reveals nothing.
        idleUntil { dialog.findViewById<View>(R.id.dws_otp_wrong_text).visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.masked_password), password.text.toString())

        dialog.findViewById<TextView>(R.id.enter_pin_code).text = code
        dialog.findViewById<View>(R.id.itsme).performClick()
        // The right code returns to WhatCanIDoFragment, and the same password view now holds the
        // record's password.
        idleUntil { top(host) is WhatCanIDoFragment && password.text.toString() == "hunter2" }
    }

    @Test
    fun breachOpenedByItsLinkShowsEachTime() {
        // Opening twice checks that a second launch in the same test also shows the details, not
        // only the first.
        repeat(2) {
            val details = top(navHost(openBreachDetails(app, "b-1"))).requireView()
            assertEquals("Shop Forum", details.findViewById<TextView>(R.id.appName).text.toString())
        }
    }

    /** The dashboard's list of new alerts. */
    private fun findAlerts(view: View): RecyclerView? = when {
        // Depth-first search: returns the view itself when it is the activeBreachRV list,
        // otherwise the first match among its children; leaves give null.
        view is RecyclerView && view.id == R.id.activeBreachRV -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findAlerts(view.getChildAt(it)) }
        else -> null
    }
}
