/*
 * Test helper that starts BaseActivity under Robolectric, navigates its NavHostFragment to a
 * destination, then reads and taps the Compose content of the shown fragment. open builds the
 * activity, runs the main looper, gives the caller a hook to seed state, and navigates. The
 * returned MainScreens keeps the NavController and host, so later calls see whichever fragment is
 * primary at that moment. texts and click run the main looper before walking the semantics tree,
 * while shownTexts reads it as it is, for callers that step the looper themselves.
 */
package com.android.mcafee.ui

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.android.mcafee.ui.framework.BaseActivity
import com.android.mcafee.ui.framework.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Opens a destination of the app's nav_graph in the main screen, as the program navigates to it.
 */
class MainScreens private constructor(val navController: NavController, private val host: NavHostFragment) {

    /**
     * Read on each access, so after navigation it returns the new primary fragment; the !! throws
     * if none is set.
     */
    val fragment: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

    /** The texts the screen shows once [expected] is among them (5 s at most). */
    fun textsWhen(expected: String): List<String> {
        val deadline = System.currentTimeMillis() + 5000
        var now = texts()
        // Polls every 20 ms and runs the looper each time through texts. After the deadline it
        // returns the last texts, which may lack expected, leaving the check to the caller.
        while (expected !in now && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            now = texts()
        }
        return now
    }

    /** The texts the screen's Compose content shows now. */
    fun texts(): List<String> {
        idle()
        return shownTexts()
    }

    /** The texts the screen's Compose content shows, without running the main looper first. */
    fun shownTexts(): List<String> {
        val out = mutableListOf<String>()
        // Walks the unmerged tree depth first, so each node's own texts are listed in tree order,
        // parent before children.
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
            node.children.forEach(::walk)
        }
        fun find(view: View) {
            // Every Compose root under the view is walked, not only the first one.
            if (view is ViewRootForTest) walk(view.semanticsOwner.unmergedRootSemanticsNode)
            else if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
        }
        find(fragment.requireView())
        return out
    }

    /**
     * Taps (touch down and up) the control of the Compose content under [root] (the screen's, or a sheet's over it)
     * that shows [text], the innermost that takes taps.
     */
    fun click(text: String, root: View = fragment.requireView()) {
        idle()
        // True when the node or any of its descendants shows exactly the text.
        fun shows(node: SemanticsNode): Boolean =
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any(::shows)
        // Children are searched before the node itself, so the deepest clickable node that shows
        // the text wins. For example, a clickable row holding a clickable button with the text
        // yields the button.
        fun tappable(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull(::tappable)
            ?: node.takeIf { SemanticsActions.OnClick in it.config && shows(it) }
        fun find(view: View): Pair<View, SemanticsNode>? = when (view) {
            is ViewRootForTest -> tappable(view.semanticsOwner.unmergedRootSemanticsNode)?.let { view.view to it }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Throws if no tappable node shows the text; only the first Compose root with a match is
        // used.
        val (compose, node) = find(root)!!
        // boundsInRoot is relative to the Compose root view that receives the events, so its
        // center is a point inside the control.
        val center = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        // Down and up share one timestamp and one point, so the gesture reads as an instant tap
        // with no movement.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            compose.dispatchTouchEvent(MotionEvent.obtain(time, time, it, center.x, center.y, 0))
        }
        idle()
    }

    companion object {
        /**
         * Runs every task now due on the main looper, which Robolectric does not run on its own.
         */
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        /**
         * Starts the main screen (BaseActivity), lets [prepare] set the app's state, and navigates its
         * nav_graph to [destinationId] (and lets the main looper run, unless not [settle]).
         */
        fun open(destinationId: Int, args: Bundle? = null, settle: Boolean = true, prepare: (BaseActivity) -> Unit = {}): MainScreens {
            val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            // Lets the launch finish on the looper before prepare changes any state.
            idle()
            // prepare runs after the activity exists, so it can reach the activity's managers. It
            // runs before navigation, so the target screen reads the seeded state.
            prepare(activity)
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.navController.navigate(destinationId, args)
            // With settle false the looper is left for the caller to step task by task.
            if (settle) idle()
            return MainScreens(host.navController, host)
        }
    }
}
