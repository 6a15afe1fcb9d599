/*
 * Drives the billing screens against the CloudStandIn server, whose store maps request paths to
 * canned bodies. setUp clears the store and records phone number 5550100 with dialing code 1,
 * which together give the subscriber key 15550100 used in the stored path. The catalog flow opens
 * the purchase fragment, picks the second plan, continues to the legal page and buys; afterwards
 * the server's record shows the new plan. The upsell page is reached by resolving its intent
 * action. It lists the stored plans as tiers, or shows an error and no tiers when no subscriber is
 * stored.
 */
package com.zenrivio.billingui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.ui.MainScreens
import com.zenrivio.billingui.event.LaunchUpsellCatalogEvent
import com.zenrivio.sdk.billingui.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudStandIn

/**
 * The billing UI as the program reaches it: the upsell page by its intent action, with the carrier's
 * plans from the ISP stand-in, and the upsell catalog asked for by its event.
 */
@RunWith(RobolectricTestRunner::class)
class UpsellTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started with the test instance; setUp resets it so each test begins with an empty store.
     */
    private val server = CloudStandIn.start()

    @Before
    fun setUp() {
        server.reset()
        AppStateManagerImpl(app).apply {
            setOtpPhoneNumber("5550100")
            setDialingCode(1)
        }
    }

    /**
     * Alternates idling the main looper with short sleeps, 40 rounds of 50 ms or about two
     * seconds, so work finishing on other threads can post back and run.
     */
    private fun settle() {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * Looks the activity up by the showUpsellScreen action within this package, then targets it by
     * class name, so the built activity is the one the manifest maps; settle() lets its plan
     * request finish.
     */
    private fun openUpsellPage(): UpsellPageActivity {
        val intent = Intent("com.zenrivio.billing.showUpsellScreen").setPackage(app.packageName)
        val target = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo.name
        intent.setClassName(app, target)
        return Robolectric.buildActivity(UpsellPageActivity::class.java, intent).setup().get().also { settle() }
    }

    private fun storeSubscriber() {
        val plans = """[{"id":"basic","name":"Basic","price":"0"},{"id":"plus","name":"Plus","price":"5"}]"""
        // One subscriber record: current plan basic and two plans to offer, which is why the lists
        // below count two entries.
        server.store()["/ispsdk/subscriber/15550100"] = """{"plan":{"id":"basic"},"plans":$plans,"info":{}}"""
    }

    /**
     * Reads back which plan the server now holds for the subscriber.
     */
    private fun subscriberPlan() = JSONObject(server.store()["/ispsdk/subscriber/15550100"]!!).getJSONObject("plan").getString("id")

    @Test
    fun catalogPlanDetailsAndLegalPageMoveTheSubscriberToThePlan() {
        storeSubscriber()
        val screens = MainScreens.open(R.id.launchPurchaseFragment, Bundle().apply { putString("flow", "onboarding") })
        settle()
        val plans = screens.fragment.requireView().requireViewById<LinearLayout>(R.id.upsell_plan_list)
        assertEquals(2, plans.childCount)

        // Child 1 is Plus, the second plan in the stored list.
        plans.getChildAt(1).performClick()
        settle()
        assertEquals("Plus", screens.fragment.requireView().requireViewById<TextView>(R.id.plan_details_name).text.toString())
        screens.fragment.requireView().requireViewById<Button>(R.id.plan_details_continue).performClick()
        settle()
        assertEquals(R.id.subscriptionLegalFragment, screens.navController.currentDestination!!.id)
        screens.fragment.requireView().requireViewById<Button>(R.id.btnBuy).performClick()
        settle()

        assertEquals(app.getString(R.string.upsell_purchase_success), ShadowToast.getTextOfLatestToast())
        assertEquals("plus", subscriberPlan())
    }

    @Test
    fun upsellPageListsTheCarrierPlansAsTiers() {
        storeSubscriber()
        val page = openUpsellPage()
        val tiers = page.requireViewById<RecyclerView>(R.id.upsellTierRecycler)
        assertEquals(2, tiers.adapter!!.itemCount)
    }

    @Test
    fun unknownSubscriberGetsNoPlans() {
        val page = openUpsellPage()
        assertEquals(app.getString(R.string.upsell_plans_error), page.requireViewById<TextView>(R.id.tvUpsellSubTitle).text.toString())
        assertEquals(0, page.requireViewById<RecyclerView>(R.id.upsellTierRecycler).adapter!!.itemCount)
    }

    @Test
    fun launchUpsellCatalogEventAsksForTheCatalogOfItsFlow() {
        Command.publish(LaunchUpsellCatalogEvent("onboarding"))
        var sent: Intent? = null
        // Polls up to 40 times with 50 ms sleeps, because the navigation broadcast is not sent at
        // once when the event is published.
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idle()
            sent = shadowOf(app).broadcastIntents.lastOrNull { it.action == "PPS.navigation.launch.intent" }
            if (sent != null) break
            Thread.sleep(50)
        }
        assertEquals("mfe-pps:///upsell_catalog/onboarding", sent!!.getParcelableExtra<android.net.Uri>("uri").toString())
    }
}
