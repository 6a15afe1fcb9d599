/*
 * Drives the home icon in the upsell panel's action bar under Robolectric. A tap does nothing
 * until the install is activated, and after that it starts the main activity. Once policy allows
 * debug logging, a set number of taps turns the troubleshooting log on, and the same number again
 * turns it off. State lives in the StateManager singleton and the tap count in DebugLoggingUtils,
 * so the steps must run in this order: activation before navigation, the policies before counting
 * taps, and the click timer expiring before the next series.
 */
package com.zenrivio.actionbar

import android.os.Looper
import android.view.View
import com.ixsarix.activities.UpsellPanelActivity
import com.ixsarix.utils.DebugLoggingUtils
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.android.debug.TroubleShootingLogger
import com.zenrivio.framework.resources.R
import com.zenrivio.wsstorage.StateManager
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The toolbar plugin that com.zenrivio.app.BaseActivity adds to its toolbar screens (here the upsell panel). */
@RunWith(RobolectricTestRunner::class)
class DebugLoggingClicksTest {

    private val app = RuntimeEnvironment.getApplication()
    private val state = StateManager.getInstance(app)

    @Test
    fun homeIconGoesHomeOnceRegisteredAndItsSetNumberOfTapsTogglesDebugLoggingOnce() {
        val activity = Robolectric.buildActivity(UpsellPanelActivity::class.java,
            QuaveVexIntents.SHOW_UPSELL_PANEL.getIntentObj(app)).setup().get()
        // Each click is followed by idling the main looper, so posted work such as the activity
        // start, the toast and the click timer has run before the next assertion.
        val tap = { n: Int -> repeat(n) { activity.findViewById<View>(R.id.img_actionbar_home).performClick(); shadowOf(Looper.getMainLooper()).idle() } }

        tap(1) // registration is forced and the install is not activated: the tap stays here
        assertNull(shadowOf(activity).nextStartedActivity)
        state.setActivated(true)
        tap(1)
        assertEquals("mcafee.intent.action.main", shadowOf(activity).nextStartedActivity.action)
        assertNull(ShadowToast.getTextOfLatestToast())

        state.setBooleanPolicy("DebugLoggingEnabled", true)
        state.setIntPolicy("NumberOfClicks", 3)
        // These are two of the three taps that NumberOfClicks asks for, which is below the
        // threshold, so no toast appears yet; the single tap that follows completes the series.
        tap(2)
        assertNull(ShadowToast.getTextOfLatestToast())
        tap(1)
        assertEquals("Debug logging enabled", ShadowToast.getTextOfLatestToast())
        assertTrue(TroubleShootingLogger.isRunning())
        // Moving the main looper's clock forward by the click timer's length lets the timer fire.
        // That resets the count to zero, so the next three taps form a new series instead of
        // continuing this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DebugLoggingUtils.CLICKS_TIMER_MS))
        assertEquals(0, DebugLoggingUtils.getClicksCount())

        tap(3) // the next series stops the log capture
        assertEquals("Debug logging stopped", ShadowToast.getTextOfLatestToast())
        assertFalse(TroubleShootingLogger.isRunning())
    }
}
