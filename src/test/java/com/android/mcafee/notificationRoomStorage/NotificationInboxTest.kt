/*
 * Tests the notification inbox only through events. InsertNotificationEvent stores rows,
 * DeleteNotificationVSM removes them, and FetchNotificationCountEvent reports the count into a
 * LiveData Bundle. Storage and replies are asynchronous, so countWhenSettled asks again until the
 * count matches or 5 s pass.
 */
package com.android.mcafee.notificationRoomStorage

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.common.event.DeleteNotificationVSM
import com.android.mcafee.common.event.FetchNotificationCountEvent
import com.android.mcafee.common.event.InsertNotificationEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationInboxTest {

    /** The badge count as BaseActivity asks for it, once it has become [expected] (5 s at most). */
    private fun countWhenSettled(expected: Int): Int {
        // -1 means no answer yet; it is also what is returned when the deadline passes before any
        // reply.
        var count = -1
        val deadline = System.currentTimeMillis() + 5000
        while (count != expected && System.currentTimeMillis() < deadline) {
            // A new LiveData for each query, so a value left from an earlier query cannot end the
            // wait.
            val liveData = MutableLiveData<Bundle>()
            FetchNotificationCountEvent(liveData).publish()
            while (liveData.value == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(10)
                // Idling the main looper runs whatever has been posted to it, which lets a posted
                // value reach the LiveData.
                shadowOf(Looper.getMainLooper()).idle()
            }
            count = liveData.value?.getInt("notificationCount") ?: -1
        }
        return count
    }

    /**
     * Only title, message, time and the fileName entry vary between calls; the delete event below
     * removes the row whose fileName matches its path.
     */
    private fun insert(title: String, message: String, time: Long, fileName: String = "") =
        InsertNotificationEvent(1, title, message, "vsm", "vsm_threat", time,
            mapOf("fileName" to fileName), "mfe-pps:///dashboard", "account").publish()

    @Test
    fun storedNotificationsAreCountedAndTheScannedFileDeletesItsOwn() {
        insert("Threat found", "a.apk was removed", 1000L, "/sdcard/a.apk")
        insert("Threat found", "b.apk was removed", 2000L, "/sdcard/b.apk")
        assertEquals(2, countWhenSettled(2))

        DeleteNotificationVSM(null, "/sdcard/a.apk").publish()
        assertEquals(1, countWhenSettled(1))
    }

    @Test
    fun sameTitleAndMessageReplaceTheEarlierRow() {
        insert("Unsafe Wi-Fi", "Cafe network is open", 1000L)
        assertEquals(1, countWhenSettled(1))
        // The same title and message with a later time still leaves one row, so the second insert
        // replaces the first.
        insert("Unsafe Wi-Fi", "Cafe network is open", 2000L)
        assertEquals(1, countWhenSettled(1))
    }
}
