/*
 * Checks that the inbox screen settles with stored rows, and that Not now on the onboarding
 * notification-permission screen continues onboarding. The inbox test first waits until the stored
 * count matches. It then opens the screen without settling and steps the main looper one task at a
 * time, so an endless chain of posted tasks shows up as a task count instead of a hang.
 */
package com.android.mcafee.ui.notification

import android.os.Bundle
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.activation.listenFor
import com.android.mcafee.activation.next
import com.android.mcafee.activation.waitFor
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.common.event.FetchNotificationCountEvent
import com.android.mcafee.common.event.InsertNotificationEvent
import com.android.mcafee.events.LaunchOnBoardingEvent
import com.android.mcafee.ui.MainScreens
import com.android.mcafee.ui.framework.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotificationScreensTest {

    @Test
    fun inboxWithRowsSettles() {
        val titles = listOf("Unsafe Wi-Fi", "Threat found")
        titles.forEachIndexed { i, title ->
            InsertNotificationEvent(1, title, "message $i", "vsm", "vsm_threat", 1000L + i,
                mapOf<String, String>(), "mfe-pps:///dashboard", "account").publish()
        }
        assertNotNull(waitFor { // stored by the bus's background threads
            val count = MutableLiveData<Bundle>().also { FetchNotificationCountEvent(it).publish() }
            // The inner waitFor waits for this fetch's reply; the outer one repeats the fetch
            // until the count equals the number of titles, 2.
            waitFor { count.value }?.getInt("notificationCount")?.takeIf { it == titles.size }
        })
        // settle false keeps MainScreens from idling the looper, which would run everything at
        // once.
        val screen = MainScreens.open(R.id.notificationListFragment, settle = false)
        // the main looper's tasks one by one (its clock moved on to each), until the rows show and nothing is due
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 5000
        var tasks = 0
        var settled = false
        // Capped at 10 000 tasks or 5 s, whichever comes first.
        while (tasks < 10_000 && System.currentTimeMillis() < deadline) {
            settled = looper.isIdle && screen.shownTexts().containsAll(titles)
            if (settled) break
            // A zero next task time means nothing is scheduled, so the thread sleeps while
            // background work posts. Otherwise runOneTask runs the next task.
            if (looper.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(10) else looper.runOneTask().also { tasks++ }
        }
        // The message shows how many tasks ran and which rows were shown.
        assertTrue("$tasks tasks run, rows ${screen.shownTexts()}", settled)
    }

    @Test
    fun notNowOnTheOnboardingPermissionScreenGoesOnWithOnboarding() {
        val events = listenFor(RuntimeEnvironment.getApplication() as BaseApplicationWithDagger, LaunchOnBoardingEvent::class.java)
        val screen = MainScreens.open(R.id.notificationPermissionFragment, bundleOf("flow_type" to "ONBOARDING"))
        // The Not now button is a classic view, so it is clicked directly.
        screen.fragment.requireView().findViewById<android.view.View>(R.id.notif_no).performClick()
        assertNotNull(events.next(LaunchOnBoardingEvent::class.java))
    }
}
