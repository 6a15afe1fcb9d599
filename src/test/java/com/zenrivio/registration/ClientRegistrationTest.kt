/*
 * Robolectric tests that open the registration activity found by resolving its intent action
 * through the package manager. They then type into and click its pages, one after another, polling
 * with waitFor. A new e-mail goes to the create-account page, and the account is created there. An
 * e-mail that the CloudStandIn store already knows goes to the sign-in page instead; there the
 * network is taken away before Next is tapped.
 */
package com.zenrivio.registration

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.registration.storage.RegPolicyManager
import com.zenrivio.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/**
 * The registration screen, opened by its intent action: a new e-mail leads to the create-account
 * page, and creating the account there completes the registration and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
class ClientRegistrationTest {

    /**
     * Checks the condition first, so it returns at once if it already holds. Otherwise it idles
     * the main looper every 20 ms and fails with the given description once 10 seconds have
     * passed.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens the registration screen by its intent action and waits for its e-mail page. */
    private fun openEmailPage(): Activity {
        val app = RuntimeEnvironment.getApplication()
        // The class to launch is read from whichever activity the manifest routes this action to,
        // not named in the test.
        val intent = QuaveVexIntents.CLIENT_REGISTRATION.getIntentObj(app)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
        waitFor("the e-mail page") { activity.findViewById<View>(R.id.btn_next) != null }
        return activity
    }

    @Test
    fun newEmailCreatesTheAccountAndCompletesRegistration() {
        // Clearing the store means no account is known, so the e-mail leads to the create-account
        // page.
        CloudStandIn.start().reset()
        val app = RuntimeEnvironment.getApplication()
        val activity = openEmailPage()
        assertEquals("Enter your e-mail address to set up Security.",
            activity.findViewById<TextView>(R.id.message_banner_text)!!.text.toString())

        activity.findViewById<EditText>(R.id.enter_email_input_edit_text)!!.setText("new.user@example.com")
        activity.findViewById<View>(R.id.btn_next)!!.performClick()
        // The create-account button being present is the sign that the create-account page is
        // showing.
        waitFor("the create-account page") { activity.findViewById<View>(R.id.btn_next_create_acc) != null }

        activity.findViewById<EditText>(R.id.password_edit_text_create_acc)!!.setText("Secret123")
        activity.findViewById<EditText>(R.id.confirm_password_edit_text_create_acc)!!.setText("Secret123")
        activity.findViewById<View>(R.id.btn_next_create_acc)!!.performClick()
        // The activity finishing is how the completed registration shows; the stored user e-mail
        // is then checked.
        waitFor("the screen to close") { activity.isFinishing }

        assertEquals("new.user@example.com", RegPolicyManager.getInstance(app).userEmail)
    }

    @Test
    fun signInTappedWithoutANetworkLeavesTheSignInPageUsable() {
        // An entry under "registration/account/<email>" marks that e-mail as an existing account,
        // so Next leads to sign-in.
        CloudStandIn.start().apply { reset() }.store()["registration/account/kim@example.com"] = "known"
        val app = RuntimeEnvironment.getApplication()
        val activity = openEmailPage()
        activity.findViewById<EditText>(R.id.enter_email_input_edit_text)!!.setText("kim@example.com")
        activity.findViewById<View>(R.id.btn_next)!!.performClick()
        // The sign-in page reuses the password field and Next button ids of the create-account
        // page. The visible forgot-password link is what tells the two apart.
        waitFor("the sign-in page") { activity.findViewById<View>(R.id.txt_forgot_password)?.visibility == View.VISIBLE }

        activity.findViewById<EditText>(R.id.password_edit_text_create_acc)!!.setText("Secret123")
        // Setting the active network info to null makes the device look offline before Next is
        // clicked.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val next = activity.findViewById<View>(R.id.btn_next_create_acc)!!
        assertTrue(next.isEnabled)
        next.performClick()
        // One idle pass runs the click's work on the main thread before the controls are checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(next.isEnabled)
        assertTrue(activity.findViewById<View>(R.id.txt_forgot_password)!!.isEnabled)
        assertTrue(activity.findViewById<View>(R.id.txt_log_in)!!.isEnabled)
    }
}
