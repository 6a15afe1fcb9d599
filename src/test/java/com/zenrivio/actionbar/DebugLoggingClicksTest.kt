package com.zenrivio.actionbar

import android.os.Looper
import com.ixsarix.utils.DebugLoggingUtils
import com.zenrivio.wsstorage.StateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DebugLoggingClicksTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun clicks(n: Int) = repeat(n) {
        ActionBarActivityPluginBase.startDebugLoggingOpearion(app)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theSetNumberOfClicksWithinTheTimerTogglesLoggingOnceAndTheTimerStartsAnewSeries() {
        StateManager.getInstance(app).setBooleanPolicy("DebugLoggingEnabled", true)
        StateManager.getInstance(app).setIntPolicy("NumberOfClicks", 3)

        clicks(2)
        assertNull(ShadowToast.getTextOfLatestToast())
        clicks(1)
        assertEquals("Debug logging enabled", ShadowToast.getTextOfLatestToast())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DebugLoggingUtils.CLICKS_TIMER_MS))
        assertEquals(0, DebugLoggingUtils.getClicksCount())
    }
}
