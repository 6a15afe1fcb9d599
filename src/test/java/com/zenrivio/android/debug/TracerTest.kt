/*
 * Checks that Tracer.isLoggable follows the per-tag level that Robolectric's ShadowLog holds.
 * McLog calls below that level are dropped, while calls at or above it reach the log with their
 * arguments applied to the message.
 */
package com.zenrivio.android.debug

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TracerTest {

    @Test
    fun levelsBelowTheTagsLevelAreNotLogged() {
        assertFalse(Tracer.isLoggable("Lvl", Log.DEBUG))
        assertTrue(Tracer.isLoggable("Lvl", Log.ERROR))
        McLog.d("Lvl", "hidden %d", 1)
        McLog.e("Lvl", "shown %d", 2)
        assertEquals(listOf("shown 2"), ShadowLog.getLogsForTag("Lvl").map { it.msg })

        ShadowLog.setLoggable("Lvl", Log.DEBUG)
        assertTrue(Tracer.isLoggable("Lvl", Log.DEBUG))
        // The message holds no format specifier, so the argument is appended as it stands, giving
        // "error - detail".
        McLog.d("Lvl", "error - ", "detail")
        assertEquals("error - detail", ShadowLog.getLogsForTag("Lvl").last().msg)
    }
}
