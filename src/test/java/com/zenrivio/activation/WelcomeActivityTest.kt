/*
 * Walks the EULA screen from start to acceptance. The first clickable span in the agreement text
 * starts the web view screen with the agreement URL. The next button records acceptance in
 * RegPolicyManager and finishes the activity. Acceptance also writes an install report to shared
 * preferences from a worker thread, so the test waits for it before ending.
 */
package com.zenrivio.activation

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.android.mcafee.activation.waitFor
import com.elmetor.analytics.api.Track
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.registration.storage.RegPolicyManager
import com.zenrivio.unifiedregistration.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The EULA screen the registration service opens (explicit intent, as OOBEService starts it).
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    @Test
    fun linksOpenTheAgreementsAndAcceptingStoresTheConsent() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        assertFalse(RegPolicyManager.getInstance(app).hasEULABeenAccepted())

        // The links are ClickableSpans inside a Spanned text, not separate views, so they are
        // fetched from the text and their onClick is called directly; links[0] is the one expected
        // to open the agreement.
        val text = activity.findViewById<TextView>(R.id.eula_text).text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        links[0].onClick(activity.findViewById(R.id.eula_text))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(QuaveVexIntents.EULA_WEB_VIEW_ACTIVITY.toString(), opened.action)
        assertEquals("http://127.0.0.1:18080/eula", opened.getStringExtra(WelcomeActivity.LAUNCHING_URL))

        activity.findViewById<android.view.View>(R.id.btn_next).performClick()
        assertTrue(RegPolicyManager.getInstance(app).hasEULABeenAccepted())
        assertTrue(activity.isFinishing)
        // Accepting also reports the install on a background worker, last under the tracker's lock: wait for it, or
        // it runs into this test's teardown (where a preference write can hang for good, holding that lock).
        val installs = app.getSharedPreferences("TrackUserAttributes_app", Context.MODE_PRIVATE)
        assertEquals("INSTALL", waitFor { installs.getString("app_install_status", null) })
        // Entering and leaving an empty synchronized block on the Track class waits until the
        // worker has released the tracker's lock, because the preference can be written before
        // that lock is let go.
        synchronized(Track::class.java) {}
    }
}
