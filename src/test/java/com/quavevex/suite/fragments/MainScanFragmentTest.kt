/*
 * Runs the scan screen end to end under Robolectric. LaunchVSMMainScanEvent opens MainActivity, a
 * scan finds a planted package that matches a definition, and removing it clears the threat list.
 * Licensing comes from storing a carrier provisioning with feature type MMA; without it, a scan
 * tap opens the purchase page and an accessibility trigger runs no scan. Other tests cover the ad
 * slot filled from stored offers plus a zipped offer served by CloudStandIn, the carrier Upgrade
 * action item, and two A/B ready broadcasts leaving a single hamburger fragment. Scan and fetch
 * work runs off the main thread, so the helpers alternate real sleeps with main looper time until
 * a condition is met or a deadline passes.
 */
package com.quavevex.suite.fragments

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.widget.ActionMenuView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.events.LaunchVSMMainScanEvent
import com.ixsarix.utils.QuaveVexIntents
import com.quavevex.suite.scan.ThreatInfo
import com.zenrivio.activities.TMobileUpsellActivity
import com.zenrivio.activity.MainActivity
import com.zenrivio.android.configurations.core.managers.McafeeConfigurationManager
import com.zenrivio.billingui.UpsellPrimerPageActivity
import com.zenrivio.fragments.TMobileHamburgerTileFragment
import com.zenrivio.mms.resources.R
import com.zenrivio.monitor.MMSAccessibilityService
import com.zenrivio.sdk.vsm.manager.VSMAVScanManager
import com.zenrivio.sdk.vsm.scan.VSMThreat
import com.zenrivio.tmobile.registration.PartnerSubscriptionManager
import com.zenrivio.tmobile.web.models.CheckEligibilityResponse
import com.zenrivio.vsm.sdk.VSMManagerDelegate
import com.zenrivio.wsstorage.ConfigManager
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
import org.robolectric.shadows.ShadowAlertDialog
import standin.cloud.CloudStandIn
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class MainScanFragmentTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The carrier's premium plan, stored as the carrier provisioning stores it (the shipped settings name the features). */
    private fun licenseDeviceScan() {
        // Both calls run on one manager: the provisioning is stored first and the subscription is
        // created from it.
        PartnerSubscriptionManager(app, CheckEligibilityResponse().apply { featureType = "MMA" }).run {
            storeProvisioningInfo()
            createSubscription()
        }
    }

    private fun plantThreat() {
        // The package exists only in the shadow package manager, with an application name of
        // Dropper.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.dropper"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.dropper"; name = "Dropper" }
        })
        // A trojan definition keyed by that package name makes a scan flag it.
        VSMAVScanManager.addDefinition("com.example.dropper", "Android/Dropper.Test", VSMThreat.TYPE.TROJAN)
    }

    /**
     * Polls for up to 10 s; each round sleeps 20 ms and advances the main looper by 50 ms, and
     * polling ends once the scan manager reports idle.
     */
    private fun idleUntilScanEnds() {
        val manager = VSMManagerDelegate(app).avScanManager
        val end = System.currentTimeMillis() + 10_000
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        } while (!manager.isIdle && System.currentTimeMillis() < end)
        // After the scan stops, 500 ms more of looper time lets its results reach the UI.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
    }

    private fun openScanScreen(): MainActivity {
        // The event is handled asynchronously, so the next started activity is polled for up to 5
        // s.
        LaunchVSMMainScanEvent().publish()
        var next: android.content.Intent? = null
        val end = System.currentTimeMillis() + 5_000
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            next = shadowOf(app).nextStartedActivity
        }
        // The launch must name MainActivity explicitly, and that same intent then builds the
        // activity under test.
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    @Test
    fun aScanFindsThePlantedThreatAndRemovingItClearsTheList() {
        licenseDeviceScan()
        plantThreat()
        val activity = openScanScreen()

        // Tapping the scan background starts the scan.
        activity.findViewById<android.view.View>(R.id.img_main_scan_bg).performClick()
        idleUntilScanEnds()

        // mThreatInfoList is static and can hold entries of other kinds, so only ThreatInfo items
        // are compared.
        val threats = MainScanFragment.mThreatInfoList.filterIsInstance<ThreatInfo>()
        assertEquals(listOf("com.example.dropper"), threats.map { it.threat.infectedObjID })
        val list = activity.findViewById<RecyclerView>(R.id.post_summary_task_list)
        // A RecyclerView shows no child rows until it is measured and laid out, so a 1000 by 2000
        // layout is forced before its rows are searched.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        // The first row holding a threat_remove view is taken as the threat row.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.threat_remove) != null }
        row.findViewById<TextView>(R.id.threat_remove).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)

        assertTrue(MainScanFragment.mThreatInfoList.none { it is ThreatInfo })
        // Removal empties both the fragment's threat entries and the threat manager's infected
        // count.
        assertEquals(0, VSMManagerDelegate(app).threatManager.infectedObjCount)
        // With nothing left to remove, the rating prompt follows the removal.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun anUnlicensedTapOnTheScanOpensThePurchaseAndRunsNoScan() {
        plantThreat()
        val activity = openScanScreen()
        // Clears the MainActivity launch itself so that the next started activity is the one the
        // tap causes.
        shadowOf(app).clearNextStartedActivities()

        activity.findViewById<View>(R.id.img_main_scan_bg).performClick()
        idleUntilScanEnds()

        // Without a license no scan ran, so the planted package was never counted.
        assertEquals(0, VSMManagerDelegate(app).threatManager.infectedObjCount)
        val purchase = app.packageManager.resolveActivity(shadowOf(app).nextStartedActivity, 0)
        assertEquals(UpsellPrimerPageActivity::class.java.name, purchase!!.activityInfo.name)
    }

    @Test
    fun leavingTheAppUnlicensedBeforeAFirstScanRunsNoAutomaticScan() {
        plantThreat()
        openScanScreen()

        // A window change into another package is the accessibility event fed to the service; with
        // no license and no earlier scan, the count must stay at 0 afterwards.
        Robolectric.setupService(MMSAccessibilityService::class.java).onAccessibilityEvent(
            AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply { packageName = "com.example.browser" })
        idleUntilScanEnds()

        assertEquals(0, VSMManagerDelegate(app).threatManager.infectedObjCount)
    }

    @Test
    fun theAdSlotShowsTheStoredHouseOffer() {
        val server = CloudStandIn.start()
        server.reset()
        // Writes the offer data straight into the configuration preferences: house1 is listed as a
        // valid offer and is the only home screen placement offer, with weight 100.
        app.getSharedPreferences(McafeeConfigurationManager.STORAGE_NAME, 0).edit()
            .putString("valid_offers", """{"offers":[{"id":"house1","impression_cap":-1,"layout_selection":1,"layout_impression_cap":"5,5"}]}""")
            .putString("placement_home_screen_offers", """{"offers":[{"id":"house1","weight":100}]}""")
            .commit()
        // Builds an in-memory zip holding house1/offer.json, which the server returns
        // Base64-encoded at the offer's path.
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use {
            it.putNextEntry(ZipEntry("house1/offer.json"))
            it.write("""{"title":"Protect more devices","subTitle":"One plan","buttonText":"Add","suggestedServiceText":"Family"}""".toByteArray())
        }
        server.store()["/admediation/offers/house1.zip"] = Base64.getEncoder().encodeToString(zip.toByteArray())

        val activity = openScanScreen()
        val slot = activity.findViewById<View>(R.id.monetization_container)
        // Waits up to 5 s for the slot to inflate a title view, advancing the looper between
        // checks.
        val end = System.currentTimeMillis() + 5_000
        while (slot.findViewById<TextView>(R.id.title) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        }

        assertEquals(View.VISIBLE, slot.visibility)
        assertEquals("Protect more devices", slot.findViewById<TextView>(R.id.title).text.toString())
    }

    /** The carrier Upgrade item in the action bar, while it is shown. */
    private fun upgradeItem(activity: MainActivity): View? {
        // Advances the looper so a pending menu rebuild is applied, then keeps only the
        // menu_upgrade view whose parent is the action bar's ActionMenuView, leaving out other
        // views with the same text.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        val found = ArrayList<View>()
        activity.window.decorView.findViewsWithText(found, app.getString(R.string.menu_upgrade), View.FIND_VIEWS_WITH_TEXT)
        return found.firstOrNull { it.parent is ActionMenuView }
    }

    @Test
    fun theUpgradeItemShowsUntilTheCarrierUpsellIsDoneAndOpensTheUpsell() {
        val config = ConfigManager.getInstance(app)
        // Feature type is the MMS string, upsell eligibility is on, and the upgrade is already
        // recorded, so the item should be hidden.
        config.setFeatureType(app.getString(R.string.MMS))
        config.setUpsellEligibleStatus(true)
        config.setUpsellUpgradationStatus(true)
        val activity = openScanScreen()
        assertNull(upgradeItem(activity))

        // Clearing the upgrade status and rebuilding the menu brings the item back, and its click
        // opens the carrier upsell activity with UPGRADE set to true.
        config.setUpsellUpgradationStatus(false)
        activity.invalidateOptionsMenu()
        upgradeItem(activity)!!.performClick()
        val upsell = shadowOf(app).nextStartedActivity
        assertEquals(TMobileUpsellActivity::class.java.name, upsell.component!!.className)
        assertTrue(upsell.getBooleanExtra("UPGRADE", false))
    }

    @Test
    fun theMenuEntriesRefreshTwiceBeforeTheFirstRefreshIsMade() {
        val activity = openScanScreen()
        // Each ready broadcast of the A/B client refreshes the hamburger menu's entries.
        repeat(2) { LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(QuaveVexIntents.SPLIT_INIT_COMPLETED.toString())) }
        // Idling delivers both broadcasts, and the fragment manager must end up holding one
        // hamburger tile fragment, not two.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is TMobileHamburgerTileFragment })
    }
}
