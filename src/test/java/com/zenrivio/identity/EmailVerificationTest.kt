/*
 * Verifies an unverified e-mail through the one-time code that the CloudStandIn server stores
 * under a dws/otp/ key. Setup signs in and adds the e-mail through DWSEnterEmailViewModel, so the
 * dashboard lists one unverified entry. openVerification taps that entry to open
 * EmailVerificationDialog, mailedCode reads the single stored code, and enter types a code and
 * submits it. The tests then check either the error text for a non-matching code, or the success
 * toast and the vault's ownerValidated flag.
 */
package com.zenrivio.identity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.ui.fragment.EmailVerificationDialog
import com.zenrivio.identity.ui.viewmodel.DWSEnterEmailViewModel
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
 * An e-mail added but not yet verified, tapped on the dashboard: the app sends a one-time code to
 * it and checks the code the user types against the one in the mail.
 */
@RunWith(RobolectricTestRunner::class)
class EmailVerificationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start()

    /** The DWS SDK and the repository keep the first manager and context made: each test starts afresh. */
    @Before
    fun forgetSingletons() {
        licenseIdentity(app)
        forgetSdk()
    }

    @Before
    fun signInAndAddEmail() {
        signIn(app, server)
        val added = DWSEnterEmailViewModel(app).addEmail("me@example.com")
        // addEmail returns an observable whose value is set once the call completes; the wait
        // makes sure the entry exists before any test opens the dashboard.
        idleUntil { added.value != null }
    }

    @Test
    fun wrongCodeIsRefusedAndTheCodeScreenStays() {
        val dialog = openVerification()
        // Chosen never to equal the mailed code.
        enter(dialog, if (mailedCode() == "000000") "111111" else "000000")
        val error = dialog.requireView().findViewById<android.widget.TextView>(R.id.dws_otp_wrong_text)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.otp_error_text), error.text.toString())
        // After a refusal, the dialog is still added.
        assertTrue(dialog.isAdded)
    }

    @Test
    fun mailedCodeVerifiesTheEmail() {
        val dialog = openVerification()
        enter(dialog, mailedCode())
        idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == app.getString(R.string.email_verified) }
        // The server's vault entry now has meta.ownerValidated set to true, so verification is
        // checked beyond the UI.
        assertTrue(JSONArray(server.store()["dws/vault/user@example.com"]).getJSONObject(0)
            .getJSONObject("meta").getBoolean("ownerValidated"))
    }

    /** The dashboard, opened by its deep link, and the verification it opens for the unverified e-mail. */
    private fun openVerification(): EmailVerificationDialog {
        val activity = Robolectric.buildActivity(IdentityActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/home-screen")).setClass(app, IdentityActivity::class.java))
            .setup().visible().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The primary navigation fragment is the dashboard that the deep link opened.
        val list = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<RecyclerView>(R.id.emailMonitoredRV)
        val emails = list.adapter as com.zenrivio.identity.ui.adapter.EmailAdapter
        idleUntil { emails.itemCount == 1 }
        // Creates and binds a row for position 0 directly, so the click does not depend on the
        // list laying out its children.
        val row = emails.createViewHolder(list, emails.getItemViewType(0)).also { emails.bindViewHolder(it, 0) }
        row.itemView.findViewById<View>(R.id.emailPanel).performClick()
        // The dialog joins the nav host's child fragments, so the last fragment is checked rather
        // than the primary navigation one.
        idleUntil { host.childFragmentManager.fragments.lastOrNull() is EmailVerificationDialog }
        return host.childFragmentManager.fragments.last() as EmailVerificationDialog
    }

    /** The code in the mail the stand-in sent to the e-mail. */
    private fun mailedCode(): String {
        // The code is stored only after the dialog opens, so it is awaited here.
        idleUntil { server.store().any { it.key.startsWith("dws/otp/") } }
        // single() fails if more than one code was stored, so each test must request exactly one.
        val mail = server.store().filterKeys { it.startsWith("dws/otp/") }.values.map(::JSONObject).single()
        assertEquals("me@example.com", mail.getString("email"))
        return mail.getString("code")
    }

    private fun enter(dialog: EmailVerificationDialog, code: String) {
        dialog.requireView().findViewById<EditText>(R.id.enter_pin_code).setText(code)
        dialog.requireView().findViewById<View>(R.id.itsme).performClick()
    }
}
