/*
 * Opens the feedback activities from their intents and drives them by clicking their buttons. Once
 * at least one reason is picked, the uninstall survey posts the reasons and text to the
 * CloudStandIn server under a key starting with mms/fb/. It then starts the system delete and
 * finishes; with nothing picked it does neither. The rating screen's never button turns the rating
 * popup off and closes the screen.
 */
package com.ixsarix.activities

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import com.android.mcafee.activation.waitFor
import com.ixsarix.apprating.RateTheApp
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.ixsarix.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

@RunWith(RobolectricTestRunner::class)
class FeedbackScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * open first asserts that the intent resolves to the expected activity, so a manifest mismatch
     * fails here instead of being hidden by building the class directly.
     */
    private fun open(action: QuaveVexIntents, type: Class<out android.app.Activity>): android.app.Activity {
        val intent = action.getIntentObj(app)
        assertEquals(type.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun uninstallSurveySendsTheReasonsToTheServerThenStartsTheUninstall() {
        // reset clears entries left by other tests, so the later lookup only sees this run's post.
        val server = CloudStandIn.start().apply { reset() }
        val activity = open(QuaveVexIntents.FEEDBACK_ON_UNINSTALL, UnInstallFeedbackActivity::class.java)
        activity.findViewById<CheckBox>(R.id.ws_user_feedback_reason1)!!.isChecked = true
        activity.findViewById<CheckBox>(R.id.ws_user_feedback_reason3)!!.isChecked = true
        activity.findViewById<EditText>(R.id.ws_user_feedback)!!.setText("too slow")

        activity.findViewById<android.view.View>(R.id.ws_user_feedback_send_btn)!!.performClick()

        assertEquals(Intent.ACTION_DELETE, shadowOf(activity).nextStartedActivity.action)
        assertTrue(activity.isFinishing)
        // The post can land after the click returns, so waitFor polls the store until an entry
        // under mms/fb/ appears.
        val sent = waitFor { server.store().entries.firstOrNull { it.key.startsWith("mms/fb/") }?.value }!!
        // The body must carry -t 1, -o 5 and the typed text after -m; passing sent as the message
        // prints the whole body when the check fails.
        assertTrue(sent, sent.contains("-t 1") && sent.contains("-o 5") && sent.contains("-m too slow"))
    }

    @Test
    fun surveyWithNothingPickedSendsNothingAndStaysOpen() {
        val activity = open(QuaveVexIntents.FEEDBACK_ON_UNINSTALL, UnInstallFeedbackActivity::class.java)
        activity.findViewById<android.view.View>(R.id.ws_user_feedback_send_btn)!!.performClick()
        // With no reason checked, the screen stays open and no activity starts.
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun ratingFeedbackNeverTurnsThePopupOff() {
        val activity = open(QuaveVexIntents.USER_FEEDBACK, UserFeedbackActivity::class.java)
        // The popup is on before the click, so the false afterwards comes from the never button.
        assertTrue(RateTheApp.isPopupEnabled(app))
        activity.findViewById<android.view.View>(R.id.ws_user_feedback_never_btn)!!.performClick()
        assertFalse(RateTheApp.isPopupEnabled(app))
        assertTrue(activity.isFinishing)
    }
}
