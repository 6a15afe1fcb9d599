/*
 * Robolectric tests of BaseActivity covering the bottom navigation's notifications badge, deleting
 * an inbox row by swiping it, the start destination, the expired-plan handling of a deep link, and
 * which hosts a url extra opens in a browser. Notifications are stored by publishing
 * InsertNotificationEvent before a screen opens. MainScreens.open then hosts the destination and
 * hands the activity back through its callback. The badge and the inbox update asynchronously, so
 * each check polls against a wall-clock deadline and lets the main looper run between reads
 * instead of asserting once.
 */
package com.android.mcafee.ui.framework

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import com.android.mcafee.activation.listenFor
import com.android.mcafee.activation.next
import com.android.mcafee.app.PPSApplication
import com.android.mcafee.common.event.InsertNotificationEvent
import com.android.mcafee.common.event.LaunchSubscriptionExpiredEvent
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.subscription.SubscriptionImpl
import com.android.mcafee.ui.MainScreens
import com.android.mcafee.widget.TextView
import com.google.android.material.navigation.NavigationBarItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    /** The notifications badge of the bottom navigation once it shows [expected] (5 s at most). */
    private fun badgeWhenSettled(activity: BaseActivity, expected: String): String {
        // The badge text view is looked up inside the container that getNotificationsBadge
        // returns; the !! makes a missing container fail here rather than later.
        val badge = activity.getNotificationsBadge()!!.findViewById<TextView>(R.id.notifications_badge)
        // The loop exits as soon as the badge is visible with the expected text. Otherwise each
        // pass sleeps 20 ms so background threads can store and count, then idles the screens
        // before looking again.
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline &&
            !(badge.visibility == View.VISIBLE && badge.text.toString() == expected)) {
            Thread.sleep(20)
            MainScreens.idle()
        }
        // On timeout the current text is still returned, so the assertion shows the count actually
        // displayed; "hidden" marks a badge that never became visible.
        return if (badge.visibility == View.VISIBLE) badge.text.toString() else "hidden"
    }

    /** Swipes the inbox row that shows [title] to the start, as the user deletes a notification. */
    private fun swipeToStart(inbox: MainScreens, title: String) {
        // A depth-first search for the first view that is a Compose root (ViewRootForTest), which
        // owns the semantics tree the row is found in.
        fun compose(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { compose(group.getChildAt(it)) } }
        // Children are searched before the node itself, so the deepest node whose Text contains
        // title is returned rather than an ancestor that also carries it.
        fun row(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull(::row)
            ?: node.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == title } == true }
        val root = compose(inbox.fragment.requireView())!!
        // The vertical centre of that row, in root coordinates, is used as y for every event of
        // the swipe.
        val y = row(root.semanticsOwner.unmergedRootSemanticsNode)!!.boundsInRoot.center.y
        val width = root.view.width.toFloat()
        // Every event shares this down time, which makes them one gesture.
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float) {
            root.view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            // After each event the main looper's clock moves 16 ms, about one frame, so the
            // gesture has a speed and the row's animation advances.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        // The swipe starts 10 px inside the right edge and moves left in 10 equal steps. For a
        // width of 1000, the step is (1000 - 20) / 10 = 98, so x goes 990, 892, 794 and so on down
        // to 10, where the finger lifts.
        send(MotionEvent.ACTION_DOWN, width - 10)
        (1..10).forEach { send(MotionEvent.ACTION_MOVE, width - 10 - it * (width - 20) / 10) }
        send(MotionEvent.ACTION_UP, 10f)
    }

    @Test
    fun badgeCountsTheStoredNotificationsAndADeleteInTheInboxTakesItDown() {
        // Two rows with distinct times (1000 and 1001) are stored, so the badge is expected to
        // read 2.
        listOf("Unsafe Wi-Fi", "Threat found").forEachIndexed { i, title ->
            InsertNotificationEvent(1, title, "message $i", "vsm", "vsm_threat", 1000L + i,
                mapOf<String, String>(), "mfe-pps:///dashboard", "account").publish()
        }
        // This is set in open's callback; if the callback never runs, reading it throws.
        lateinit var activity: BaseActivity
        val inbox = MainScreens.open(R.id.notificationListFragment) { activity = it }
        assertEquals("2", badgeWhenSettled(activity, "2"))

        // The test waits for the row to show first, because swipeToStart needs its semantics node
        // and fails on !! without it.
        inbox.textsWhen("Threat found")
        swipeToStart(inbox, "Threat found")
        assertEquals("1", badgeWhenSettled(activity, "1"))
    }

    @Test
    fun deletingTheLastNotificationInTheInboxShowsThatThereAreNone() {
        InsertNotificationEvent(1, "Unsafe Wi-Fi", "Cafe network is open", "wifi", "wifi_unsafe", 1000L,
            mapOf<String, String>(), "mfe-pps:///dashboard", "account").publish()
        val inbox = MainScreens.open(R.id.notificationListFragment)
        inbox.textsWhen("Unsafe Wi-Fi")
        swipeToStart(inbox, "Unsafe Wi-Fi")
        // The empty-inbox text is read from the app's resources, so the check follows whatever
        // string the app ships.
        val none = RuntimeEnvironment.getApplication().getString(R.string.no_notification_desc)
        val shown = inbox.textsWhen(none)
        assertTrue(shown.toString(), none in shown)
    }

    @Test
    fun badgeSitsOnTheNotificationsItemInBothFlows() {
        listOf("Unsafe Wi-Fi", "Threat found").forEachIndexed { i, title ->
            InsertNotificationEvent(1, title, "message $i", "vsm", "vsm_threat", 1000L + i,
                mapOf<String, String>(), "mfe-pps:///dashboard", "account").publish()
        }
        // Opens the given bottom-menu screen, waits for the badge to read 2, and returns the menu
        // item id of the NavigationBarItemView the badge sits in. The cast fails if the badge has
        // any other parent.
        fun badgeItemOn(bottomMenuScreen: Int): Int {
            lateinit var activity: BaseActivity
            MainScreens.open(bottomMenuScreen) { activity = it }
            assertEquals("2", badgeWhenSettled(activity, "2"))
            assertTrue(activity.getNotificationsBadge()!!.isShown)
            return (activity.getNotificationsBadge()!!.parent as NavigationBarItemView).itemData!!.itemId
        }
        assertEquals(R.id.notificationListFragment, badgeItemOn(R.id.settingsFragment))

        // The second check runs with this split treatment stored as on, and it opens
        // dashboardFragmentExt1 instead of the settings screen.
        AppStateManagerImpl(RuntimeEnvironment.getApplication()).setNorthStarSplitTreatment("on")
        assertEquals(R.id.notificationListFragment, badgeItemOn(R.id.dashboardFragmentExt1))
    }

    @Test
    fun launcherOpensTheGraphsStartDestination() {
        // Built with no extras, the activity's nav host is expected to stay on splashFragment.
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val destination = activity.findNavController(R.id.nav_host_fragment).currentDestination
        assertEquals(R.id.splashFragment, destination?.id)
    }

    @Test
    fun anExpiredPlanTurnsADeepLinkIntoTheExpiredScreen() {
        val app = RuntimeEnvironment.getApplication() as PPSApplication
        // The expired status is stored before the activity is built, so it is already in place
        // when the launch is handled.
        SubscriptionImpl(app, AppStateManagerImpl(app)).updateSubscriptionData("""{"sub_status":"Paid-Expired"}""")
        // The listener is registered before launch so it catches an event published during setup.
        val events = listenFor(app, LaunchSubscriptionExpiredEvent::class.java)
        val activity = Robolectric.buildActivity(BaseActivity::class.java,
            Intent(Intent.ACTION_MAIN).putExtra("DeepLinkUri", "mfe-pps:///dashboard_ext1")).setup().get()
        assertNotNull(events.next(LaunchSubscriptionExpiredEvent::class.java))
        MainScreens.idle()
        // Despite the deep-link extra, navigation is expected to remain on splashFragment.
        assertEquals(R.id.splashFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }

    @Test
    fun onlyWhitelistedHostsOpenInTheBrowser() {
        val app = RuntimeEnvironment.getApplication()
        // Each call builds a new activity with the url extra. For up to waitMs it drains every
        // started activity, skips those whose action is not ACTION_VIEW, and returns the first
        // view intent. It returns null if none appears.
        fun browserFor(url: String, waitMs: Long): Intent? {
            Robolectric.buildActivity(BaseActivity::class.java, Intent(Intent.ACTION_MAIN).putExtra("url", url)).setup()
            val deadline = System.currentTimeMillis() + waitMs
            while (System.currentTimeMillis() < deadline) {
                MainScreens.idle()
                generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.let { return it }
                Thread.sleep(20)
            }
            return null
        }
        // The lookalike host only gets 1 s because the expected outcome is that nothing opens; the
        // allowed host gets 5 s to produce its intent.
        assertNull(browserFor("https://evilsurveymonkey.com/s/1", 1000))
        assertEquals("https://m.surveymonkey.com/s/1", browserFor("https://m.surveymonkey.com/s/1", 5000)?.dataString)
    }
}
