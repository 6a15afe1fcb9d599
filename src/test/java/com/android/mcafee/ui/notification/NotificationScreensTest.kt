/*
 * Robolectric tests of the notification screens: the inbox settling once rows are stored, a row's
 * title weight before and after it is read, and the not-now choice on the onboarding permission
 * screen. Rows are published as InsertNotificationEvent and counted back through
 * FetchNotificationCountEvent before the screen opens through MainScreens.open. A row's state is
 * read from the Compose semantics tree. The node is found by its text, and its GetTextLayoutResult
 * action yields the font weight the title was laid out in.
 */
package com.android.mcafee.ui.notification

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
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
import org.junit.Assert.assertEquals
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

    /**
     * The weight the inbox lays out the row title [title] in (bold while the notification is unread), once it is
     * [expected] (5 s at most). Each frame lays the screen out, which the host does for no window it keeps invisible.
     */
    private fun titleWeightWhen(screen: MainScreens, title: String, expected: FontWeight): FontWeight? {
        // Finds the first Compose root in the fragment's view tree, depth-first.
        fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        // Finds the deepest semantics node whose Text contains title.
        fun row(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull(::row)
            ?: node.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == title } == true }
        var weight: FontWeight? = null
        val deadline = System.currentTimeMillis() + 5000
        // The loop also stops on timeout. The last weight read, which can be null, is returned so
        // the assertion reports what was seen.
        while (weight != expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) // a frame, in which the row recomposes
            // Forcing measure and layout here makes the text layout below reflect the latest
            // composition.
            val compose = root(screen.fragment.requireView())!!.also { it.measureAndLayoutForTest() }
            val layouts = mutableListOf<TextLayoutResult>()
            // The action appends the node's text layouts to the list; if no row matches, the list
            // stays empty.
            row(compose.semanticsOwner.unmergedRootSemanticsNode)?.config?.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
            // With zero or several layouts the weight is null, and the loop tries again next
            // frame.
            weight = layouts.singleOrNull()?.layoutInput?.style?.fontWeight
        }
        return weight
    }

    @Test
    fun inboxWithRowsSettles() {
        val titles = listOf("Unsafe Wi-Fi", "Threat found")
        titles.forEachIndexed { i, title ->
            InsertNotificationEvent(1, title, "message $i", "vsm", "vsm_threat", 1000L + i,
                mapOf<String, String>(), "mfe-pps:///dashboard", "account").publish()
        }
        // The outer waitFor repeats the whole query until the count equals the two titles. Each
        // round publishes a new request carrying its own LiveData, and the inner waitFor waits for
        // its Bundle.
        assertNotNull(waitFor { // stored by the bus's background threads
            val count = MutableLiveData<Bundle>().also { FetchNotificationCountEvent(it).publish() }
            waitFor { count.value }?.getInt("notificationCount")?.takeIf { it == titles.size }
        })
        // With settle = false, the test steps the looper itself below.
        val screen = MainScreens.open(R.id.notificationListFragment, settle = false)
        // the main looper's tasks one by one (its clock moved on to each), until the rows show and nothing is due
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 5000
        var tasks = 0
        var settled = false
        // Both a cap of 10,000 tasks and a 5 s deadline bound the loop, so a screen that keeps
        // scheduling work fails instead of hanging.
        while (tasks < 10_000 && System.currentTimeMillis() < deadline) {
            settled = looper.isIdle && screen.shownTexts().containsAll(titles)
            if (settled) break
            // A next task time of zero is taken to mean nothing is queued. The test then sleeps 10
            // ms so background threads can post; otherwise it runs one task, which advances the
            // clock to it, and counts it.
            if (looper.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(10) else looper.runOneTask().also { tasks++ }
        }
        // The failure message reports how many tasks ran and which texts were shown.
        assertTrue("$tasks tasks run, rows ${screen.shownTexts()}", settled)
    }

    @Test
    fun openingAnUnreadNotificationThatLinksNowhereShowsItRead() {
        InsertNotificationEvent(1, "Scan complete", "No threats found", "vsm", "vsm_scan", 1000L,
            mapOf<String, String>(), "", "account").publish() // a link that opens no screen: the tap stays in the inbox
        // The row has to be shown before its weight can be read.
        val screen = MainScreens.open(R.id.notificationListFragment).also { it.textsWhen("Scan complete") }
        assertEquals(FontWeight.Bold, titleWeightWhen(screen, "Scan complete", FontWeight.Bold))
        // The tap is expected to mark the row read. The empty link keeps the inbox on screen, so
        // the same row is measured again.
        screen.click("Scan complete")
        assertEquals(FontWeight.Normal, titleWeightWhen(screen, "Scan complete", FontWeight.Normal))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the tap's ripple runs to its end
    }

    @Test
    fun notNowOnTheOnboardingPermissionScreenGoesOnWithOnboarding() {
        // The listener is registered before the screen opens so the event is not missed.
        val events = listenFor(RuntimeEnvironment.getApplication() as BaseApplicationWithDagger, LaunchOnBoardingEvent::class.java)
        val screen = MainScreens.open(R.id.notificationPermissionFragment, bundleOf("flow_type" to "ONBOARDING"))
        // With flow_type ONBOARDING passed in the arguments, clicking notif_no has to publish
        // LaunchOnBoardingEvent.
        screen.fragment.requireView().findViewById<android.view.View>(R.id.notif_no).performClick()
        assertNotNull(events.next(LaunchOnBoardingEvent::class.java))
    }
}
