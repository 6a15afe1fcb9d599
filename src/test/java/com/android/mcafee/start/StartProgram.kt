/*
 * Runs the app under Robolectric as a launch would and prints the resulting screen as text.
 * start() builds an intent from the start property and resolves it against the manifest. It builds
 * and sets up the matching activity and lets background and main-looper work settle. It then
 * prints the activity, its innermost visible fragments and a walk of the view tree, with Compose
 * content read through its semantics tree.
 */
package com.android.mcafee.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.storage.AppStateManagerImpl
import com.google.android.material.navigation.NavigationBarView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

/**
 * The ledger and app-state entries that a finished onboarding leaves (EULA accepted, set up, signed in,
 * post-registration set-up done, onboarding status); no licence, token or plan.
 */
fun onboard(app: Application) {
    // The ledger states and the app-state flag persist, so the activity built afterwards reads
    // them through its own managers.
    val ledger = LedgerManagerImpl(app)
    listOf("eula_accepted", "initialize_successful", "user_authenticated", "post_registration_setup_completed")
        .forEach(ledger::addState)
    AppStateManagerImpl(app).setBoolean(AppStateManager.Config.ONBOARDING_STATUS.key, true)
}

/**
 * The start command (README): runs the program as Android starts it and prints what the screen shows.
 * Input: -Dstart= nothing (the launcher), a URI (a deep link, e.g. mfe-pps:///splash) or an intent action;
 * -Dstate=onboarded first writes what the onboarding screens (not in the first commit) leave behind ([onboard]).
 * Not a test: it asserts nothing, and surefire runs it only when named (-Dtest=StartProgram).
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    @Test
    fun start() {
        CloudStandIn.start()
        try {
            // Robolectric has created the manifest's application and run its onCreate.
            val app = RuntimeEnvironment.getApplication()
            println("application: ${app.javaClass.name}")
            // Seeding happens before the intent is resolved and the activity built, so start-up
            // already sees the onboarded state.
            if (System.getProperty("state", "") == "onboarded") onboard(app)
            val input = System.getProperty("start", "").trim()
            val intent = when {
                input.isEmpty() -> Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                // Any input containing a colon is taken as a URI and sent as VIEW; anything else
                // is used as the action name, such as "android.intent.action.SEND".
                input.contains(":") -> Intent(Intent.ACTION_VIEW, Uri.parse(input)).addCategory(Intent.CATEGORY_DEFAULT)
                else -> Intent(input).addCategory(Intent.CATEGORY_DEFAULT)
            }.setPackage(app.packageName)
            println("intent: $intent")
            // setPackage limits resolution to this app, and when several activities take the
            // intent the first match is used.
            val target = app.packageManager.queryIntentActivities(intent, 0).firstOrNull()?.activityInfo?.name
            if (target == null) {
                println("no activity in the manifest takes this intent")
                return
            }
            // The manifest can name an activity class the build lacks; that case is reported and
            // start() returns instead of throwing.
            val activityClass = try {
                Class.forName(target).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                println("activity $target (named in the manifest) is not in the build")
                return
            }
            // Naming the resolved class makes the intent explicit, so the activity receives the
            // same intent with its component set.
            intent.setClassName(app, target)
            // setup() drives the activity through create, start, post-create, resume and visible.
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            settle()
            printScreen(activity)
        } finally {
            // CloudStandIn is stopped here on every exit path, including the early returns above.
            CloudStandIn.stop()
        }
    }

    /** Lets the start work on the background threads and the main looper run out. */
    private fun settle() {
        // About 3 s in total: 30 rounds of idling the main looper and sleeping 100 ms let
        // background threads post their results. The final idle runs what arrived during the last
        // sleep.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun printScreen(activity: Activity) {
        // An activity that finished itself during start-up is marked "(finishing)".
        println("activity: ${activity.javaClass.name}${if (activity.isFinishing) " (finishing)" else ""}")
        if (activity is FragmentActivity) {
            visibleFragments(activity.supportFragmentManager.fragments).forEach { println("fragment: ${it.javaClass.name}") }
        }
        println("screen:")
        printView(activity.window.decorView, "  ")
    }

    /**
     * Only the innermost visible fragments are kept: a visible fragment with visible children is
     * replaced by them, so host fragments are not printed.
     */
    private fun visibleFragments(fragments: List<Fragment>): List<Fragment> = fragments.filter { it.isVisible }.flatMap {
        val children = visibleFragments(it.childFragmentManager.fragments)
        if (children.isEmpty()) listOf(it) else children
    }

    private fun printView(view: View, indent: String) {
        // INVISIBLE and GONE views are skipped along with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Branch order matters, because CompoundButton and EditText are TextView subclasses and
        // must be checked before the TextView branch. Branches that do not return still fall
        // through to the child walk below.
        when (view) {
            is NavigationBarView -> {
                // Items are read from the menu rather than from child views, and the checked item
                // is prefixed with *, for example "*Home | Settings".
                val items = (0 until view.menu.size()).map { view.menu.getItem(it) }.filter { it.isVisible }
                println(indent + "[bottom navigation] " + items.joinToString(" | ") { (if (it.isChecked) "*" else "") + it.title })
                return
            }
            is ViewRootForTest -> {
                // Compose content has no child views, so its text is read from the unmerged
                // semantics tree, and the return skips the child walk.
                printSemantics(view.semanticsOwner.unmergedRootSemanticsNode, indent)
                return
            }
            is CompoundButton -> println(indent + "[${view.javaClass.simpleName}${if (view.isChecked) " on" else " off"}] ${view.text}")
            is EditText -> println(indent + "[input] ${view.text.ifEmpty { view.hint ?: "" }}")
            is TextView -> if (view.text.isNotBlank()) {
                println(indent + (if (view.isClickable) "[button] " else "") + view.text)
            }
            is ImageView -> if (view.isClickable || view.contentDescription != null) {
                // Images are printed only when they can be tapped or carry a description, so
                // purely decorative ones are skipped.
                println(indent + "[image${if (view.isClickable) " button" else ""}] ${view.contentDescription ?: ""}")
            }
        }
        // Children are printed at the same indent, so the output is a flat list in drawing order.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printView(view.getChildAt(i), indent)
        }
    }

    private fun printSemantics(node: SemanticsNode, indent: String) {
        // A node can hold several text values; these and its content description are joined into
        // one label.
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        // A node with an OnClick action is printed as a button.
        val clickable = node.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        val description = node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        val label = listOfNotNull(texts, description).joinToString(" ")
        if (label.isNotBlank()) println(indent + (if (clickable) "[button] " else "") + label)
        // Every node is visited, so a node's children are printed after it even when it had no
        // label of its own.
        node.children.forEach { printSemantics(it, indent) }
    }
}
