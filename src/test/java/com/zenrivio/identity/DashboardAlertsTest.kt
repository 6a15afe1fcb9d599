/*
 * Tests the dashboard's alert lists against breach records written into the CloudStandIn store.
 * Setup signs in, adds the monitored e-mail and writes one breach. breaches() replaces the whole
 * list, which lets the refresh test add a second record after the screen has loaded. openDashboard
 * launches IdentityActivity at the home-screen deep link and returns its nav host, and titles()
 * reads the title of each laid-out row. Waits step the main looper 16 ms at a time, so that timed
 * work in the screens advances.
 */
package com.zenrivio.identity

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.ui.fragment.ResolvedHacksDetailedListFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn
import java.time.Duration

/**
 * The dashboard's alerts of a monitored e-mail: a remediated breach under resolved alerts and in
 * their full list, and a breach found after the dashboard loaded shown once the user pulls to refresh.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardAlertsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start()

    @Before
    fun signInWithAMonitoredEmailThatWasBreached() {
        licenseIdentity(app)
        forgetSdk()
        signIn(app, server)
        monitorEmail(server)
        breaches(breach("b-1", "Shop Forum"))
    }

    @Test
    fun remediatedBreachShowsUnderResolvedAlertsAndInTheirFullList() {
        // The remediation entry for breach b-1 of the signed-in user; with it, the test expects
        // the breach under resolved alerts.
        server.store()["dws/remediation/user@example.com/b-1"] =
            JSONObject().put("password_available", JSONObject().put("key", "password_available").put("status", "2")).toString()
        val host = openDashboard()
        // This is the nav host's view, so the dashboard's ids are found inside it.
        val dashboard = host.requireView()
        idleUntil(Duration.ofMillis(16)) { titles(dashboard.findViewById(R.id.dwsRemediatedRV)) == listOf("Shop Forum") }
        // noAlertView must be visible because the only breach is resolved, so no active alert
        // remains.
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.noAlertView).visibility)

        dashboard.findViewById<View>(R.id.ll_resolved_breach).performClick()
        // Also waits for the view, since the fragment can be on top before its view is created.
        idleUntil(Duration.ofMillis(16)) { top(host) is ResolvedHacksDetailedListFragment && top(host).view != null }
        assertEquals(listOf("Shop Forum"), titles(top(host).requireView().findViewById(R.id.detailRV)))
    }

    @Test
    fun breachFoundAfterTheDashboardLoadedShowsOncePulledToRefresh() {
        val host = openDashboard()
        val alerts = host.requireView().findViewById<RecyclerView>(R.id.activeBreachRV)
        idleUntil(Duration.ofMillis(16)) { titles(alerts) == listOf("Shop Forum") }
        val settled = System.currentTimeMillis() + 1000 // the first loads' fetches end
        idleUntil(Duration.ofMillis(16)) { System.currentTimeMillis() >= settled }
        // Written only after the wait, so the second breach can reach the list only through the
        // pull to refresh.
        breaches(breach("b-1", "Shop Forum"), breach("b-2", "Game Site"))

        val swipe = (host.requireActivity() as IdentityActivity).mSwipeRefreshLayout
        val start = SystemClock.uptimeMillis()
        // A drag down of 390 px (y from 10 to 400) sharing one down time, which the refresh layout
        // must take as a pull that starts refreshing.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 40f,
                MotionEvent.ACTION_MOVE to 400f, MotionEvent.ACTION_UP to 400f)) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, 100f, y, 0))
        }
        // The spinner's animation end, which the host's animation runner does not hand to the view.
        val spinner = (0 until swipe.childCount).map(swipe::getChildAt).first { it is ImageView }
        // Calls the protected View.onAnimationEnd on the spinner by reflection, so the refresh
        // layout continues as it would after its start animation.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        // Compared as sets because row order is not asserted; !isRefreshing requires the spinner
        // to have stopped after the reload.
        idleUntil(Duration.ofMillis(16)) { titles(alerts).toSet() == setOf("Shop Forum", "Game Site") && !swipe.isRefreshing }
    }

    /**
     * Every record shares the same site, date and password fields; only the id and title differ.
     */
    private fun breach(id: String, title: String) = JSONObject().put("breach_ref_id", id).put("title", title)
        .put("site", "shop.example").put("breach_date", "03/01/2024 10:00:00").put("password_available", true)
        .put("password_type", "plaintext").put("email_available", true)

    private fun breaches(vararg list: JSONObject) {
        // Overwrites the monitored e-mail's whole list rather than appending to it.
        server.store()["dws/breaches/me@example.com"] = JSONArray(list.toList()).toString()
    }

    private fun openDashboard(): NavHostFragment {
        val activity = Robolectric.buildActivity(IdentityActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/home-screen")).setClass(app, IdentityActivity::class.java))
            .setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    /**
     * Reads only the rows currently attached as children, so it reflects what is laid out rather
     * than the adapter's item count.
     */
    private fun titles(list: RecyclerView): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
}
