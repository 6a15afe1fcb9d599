/*
 * Exercises home network protection under Robolectric against a CloudStandIn server whose profile
 * reports the agent ON with router r1 and whose device list holds two devices. Two tests drive the
 * device-list screen in BaseActivity, one through a deep link and one through a notification's
 * launch intent. Both reach the toggle; the first goes on to turn protection off through the
 * confirmation dialog. The third test builds the dashboard card builders directly and checks the
 * menu card after the feature is enabled. AppStateManagerImpl flags set before launch decide what
 * the screens show, so each test sets them first.
 */
package com.zenrivio.homeprotection

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.dashboard.DashboardCardPolicy
import com.android.mcafee.dashboard.DashboardContext
import com.android.mcafee.dashboard.factory.DashboardCardBuilderCreatorFactory
import com.android.mcafee.dashboard.model.ProtectionCardType
import com.android.mcafee.dashboard.storage.DashboardCardStateStorage
import com.android.mcafee.entitlement.EntitledFeatures
import com.android.mcafee.features.FeatureManagerImpl
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.productsettings.ProductSettingsImpl
import com.android.mcafee.providers.ConfigManagerImpl
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.subscription.SubscriptionImpl
import com.android.mcafee.ui.framework.BaseActivity
import com.zenrivio.homeprotection.dashboard.HomeProtectionDashboardCardBuilderImpl
import com.zenrivio.homeprotection.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.cloud.CloudStandIn

@RunWith(RobolectricTestRunner::class)
class HomeProtectionTest {

    /**
     * Started and reset in setUp for each test and stopped in tearDown.
     */
    private lateinit var cloud: CloudStandIn
    private val app = RuntimeEnvironment.getApplication()
    private val appState = AppStateManagerImpl(app)

    @Before
    fun setUp() {
        cloud = CloudStandIn.start()
        cloud.reset()
        // Keys are full request paths; the profile's shp_agent_status is what turning protection
        // off rewrites.
        cloud.store()["/shp/v1/profile"] = """{"data":{"shp_agent_status":"ON","router_id":"r1"}}"""
        cloud.store()["/shp/v1/devices"] =
            """{"data":{"devices":[{"device_id":"d1","name":"TV","status":"online"},{"device_id":"d2","name":"Phone","status":"offline"}]}}"""
    }

    @After
    fun tearDown() = CloudStandIn.stop()

    /**
     * Runs up to [tries] rounds of draining the main looper and checking [until], 50 ms apart;
     * when the rounds run out it returns silently and leaves the assertion to fail.
     */
    private fun settle(tries: Int = 100, until: () -> Boolean) {
        for (i in 0 until tries) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun screenListsTheRouterDevicesAndTurnsProtectionOff() {
        // Set-up completed, protection on and the coach mark flag set, before the activity starts.
        appState.isHomeProtectionSetUpCompleted = true
        appState.isHomeProtectionOn = true
        appState.isShpCoachMarkActivated = true
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // With a condition that is never true, all 20 rounds run, about a second of start-up work.
        settle(20) { false }
        activity.findNavController(com.android.mcafee.ui.framework.R.id.nav_host_fragment)
            .navigate(Uri.parse("mfe-pps:///shp_devices/null"))
        val list = { activity.findViewById<RecyclerView>(R.id.deviceListRecyclerView) }
        // The two seeded devices come out as four adapter items.
        settle { list()?.adapter?.itemCount == 4 }
        assertEquals(4, list()!!.adapter!!.itemCount)

        // The toggle asks for confirmation; its positive button turns protection off on the server
        // and locally.
        activity.findViewById<View>(R.id.toggle)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for both the server profile and the local flag, which update asynchronously.
        settle { cloud.store()["/shp/v1/profile"]!!.contains("OFF") && !appState.isHomeProtectionOn }
        assertTrue(cloud.store()["/shp/v1/profile"]!!.contains("\"shp_agent_status\":\"OFF\""))
        assertFalse(appState.isHomeProtectionOn)
    }

    /** The view with [id] that the user sees (the screen's coach mark holds hidden copies of some). */
    private fun shown(root: View, id: Int): View? =
        if (root.id == id && root.isShown) root
        else (root as? ViewGroup)?.children?.firstNotNullOfOrNull { shown(it, id) }

    @Test
    fun routerPushShowsTheDevicesAndAWorkingSwitchOnTheVisibleScreen() {
        appState.isHomeProtectionSetUpCompleted = true
        appState.isHomeProtectionOn = true
        appState.isShpCoachMarkActivated = true
        // the router push notification's tap
        val tap = Intent(Intent.ACTION_MAIN).setPackage(app.packageName)
            .putExtra("action", "shp").putExtra("shp_device_list", """["d1","d2"]""")
        // The launch intent carries the push's action and device ids; the whole decor view is
        // searched because the coach mark holds hidden copies of views.
        val screen = Robolectric.buildActivity(BaseActivity::class.java, tap).setup().get().window.decorView
        val list = { shown(screen, R.id.deviceListRecyclerView) as RecyclerView? }
        settle { list()?.adapter?.itemCount == 4 }
        assertEquals(4, list()!!.adapter!!.itemCount)
        // The status reads the on string because the profile and the local flag both say on.
        assertEquals(app.getString(R.string.on), (shown(screen, R.id.tvDesc) as TextView).text.toString())
        shown(screen, R.id.toggle)!!.performClick()
        // Only checks that the confirmation appears; the dialog is left unanswered.
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
    }

    @Test
    fun dashboardMenuCardFollowsTheRouterProfile() {
        val ledger = LedgerManagerImpl(app)
        val features = FeatureManagerImpl(app, ledger, appState)
        // Assembles the dashboard context from real implementations over the test application.
        val context = DashboardContext(
            app, app.resources, features, SubscriptionImpl(app, appState), ProductSettingsImpl(app), DashboardCardStateStorage(app),
            appState, AppLocalStateManager(app), DashboardCardPolicy(null), EntitledFeatures(features), ledger, ConfigManagerImpl(app)
        )
        // Exactly one feature card builder must be the home protection one, or single throws.
        val builder = DashboardCardBuilderCreatorFactory.getDashboardCardBuilderCreator(context)
            .createFeatureCardBuilders().single { it is HomeProtectionDashboardCardBuilderImpl }
        // Before the feature is defined, no menu card is produced.
        assertEquals(null, builder.latestChangedFeatureCard!!.protectionMenuCardWithContext?.card)

        // After HOME_PROTECTION is enabled, asking for the card again starts the profile fetch,
        // and settle waits until set-up is recorded.
        features.updateFeaturesDefinition("""[{"name":"HOME_PROTECTION","status":"enabled"}]""")
        builder.latestChangedFeatureCard
        settle { appState.isHomeProtectionSetUpCompleted }
        // The router id and on state are copied from the seeded profile.
        assertEquals("r1", appState.getShpRouterId())
        assertTrue(appState.isHomeProtectionOn)
        val menu = builder.latestChangedFeatureCard!!.protectionMenuCardWithContext!!.card!!
        assertEquals(ProtectionCardType.ACTIVE, menu.protectionCardType)
    }
}
