/*
 * Checks that publishing ClearAllNotificationsEvent on the events bus reaches the action
 * registered for it. The check works through the event's effect: a notification posted beforehand
 * to the shadow NotificationManager is gone afterwards.
 */
package com.android.mcafee.eventsbus

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import org.robolectric.RuntimeEnvironment
import com.android.mcafee.app.bus.events.ClearAllNotificationsEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventsBusTest {

    @Test
    fun publishedEventReachesItsRegisteredAction() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // The notification below names channel "c", so that channel is created before notify.
        manager.createNotificationChannel(NotificationChannel("c", "c", NotificationManager.IMPORTANCE_DEFAULT))
        manager.notify(1, Notification.Builder(context, "c").setContentTitle("t").build())
        assertEquals(1, shadowOf(manager).allNotifications.size)

        ClearAllNotificationsEvent().publish()

        // Delivery is not assumed to be synchronous. The loop polls every 10 ms for up to 5 s, and
        // the assertion after it reports the failure if the notification outlives the deadline.
        val deadline = System.currentTimeMillis() + 5000
        while (shadowOf(manager).allNotifications.isNotEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
        }
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
