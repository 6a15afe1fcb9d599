/*
 * Drives onboarding from the e-mail entry screen, which the deep link opens, to the OTP
 * verification screen. There it enters a wrong code and then the mailed code. The mailed code is
 * read back from the server store under the dws/otp/ prefix, so no mailbox is involved. The
 * signed-in user's vault key is checked to be absent after the wrong code and to hold the
 * owner-validated address after the right one. enter fills the pin field and taps the itsme
 * button.
 */
package com.zenrivio.identity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.ui.fragment.DWSEmailVerificationFragment
import com.zenrivio.identity.ui.fragment.DWSMainFragment
import com.zenrivio.wsstorage.StateManager
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn

/**
 * A new user's onboarding: the e-mail entered is verified with the code mailed to it, which adds it
 * to the user's vault, and the user goes on to the dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingVerificationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start()

    @Test
    fun wrongCodeIsRefusedAndTheMailedOneAddsTheEmailAndGoesOn() {
        licenseIdentity(app)
        forgetSdk()
        signIn(app, server)
        val host = navHost(Robolectric.buildActivity(IdentityActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/enter-on-boarding-email")).setClass(app, IdentityActivity::class.java))
            .setup())
        // top(host) is looked up again at each step, because navigation replaces the fragment on
        // top.
        top(host).requireView().findViewById<EditText>(R.id.et_emai_id).setText("ann.breached@mail.test")
        top(host).requireView().findViewById<View>(R.id.btn_start_scanning).performClick()
        // The wait covers both the screen change and a non-zero latestOtpTime, so the OTP request
        // has been made before the store is read.
        idleUntil { top(host) is DWSEmailVerificationFragment && StateManager.getInstance(app).latestOtpTime != 0L }
        // single() fails on zero or several OTP records, so exactly one code must have been
        // mailed.
        val mail = server.store().filterKeys { it.startsWith("dws/otp/") }.values.map(::JSONObject).single()
        assertEquals("ann.breached@mail.test", mail.getString("email"))
        // From here on one verification view is kept, and both codes are entered on it.
        val screen = top(host).requireView()

        // The wrong code always differs from the mailed one: a mailed 000000 gets 111111, and any
        // other code gets 000000.
        enter(screen, if (mail.getString("code") == "000000") "111111" else "000000")
        val error = screen.findViewById<TextView>(R.id.dws_otp_wrong_text)
        idleUntil { error.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.otp_error_text), error.text.toString())
        // A refused code must leave the vault key missing altogether, not merely empty.
        assertNull(server.store()["dws/vault/user@example.com"])

        enter(screen, mail.getString("code"))
        idleUntil { top(host) is DWSMainFragment }
        val asset = JSONArray(server.store()["dws/vault/user@example.com"]).getJSONObject(0)
        assertEquals("ann.breached@mail.test", asset.getString("value"))
        assertTrue(asset.getJSONObject("meta").getBoolean("ownerValidated"))
    }

    private fun enter(screen: View, code: String) {
        screen.findViewById<EditText>(R.id.enter_pin_code).setText(code)
        screen.findViewById<View>(R.id.itsme).performClick()
    }
}
