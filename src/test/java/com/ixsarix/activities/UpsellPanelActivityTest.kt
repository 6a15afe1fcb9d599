/*
 * Exercises the upsell panel and ODTUtils payment routing against the CloudStandIn server's
 * /payment/subscriptions catalog. Before each test, purchase controls and ODT are switched on in
 * ConfigManager. The first test serves a two-plan catalog and installs the store package. It
 * checks the formatted price rows and that buying hands off to UpsellPrimerPageActivity without
 * making the user paid. The second test serves no catalog and checks which payment method each
 * PAYMENT_TYPE value picks and whether startODT launches anything.
 */
package com.ixsarix.activities

import android.content.pm.PackageInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.android.mcafee.activation.waitFor
import com.ixsarix.utils.ODTUtils
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.billingui.UpsellPrimerPageActivity
import com.zenrivio.ixsarix.resources.R
import com.zenrivio.license.LicenseManagerDelegate
import com.zenrivio.wsstorage.ConfigManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn

@RunWith(RobolectricTestRunner::class)
class UpsellPanelActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val config = ConfigManager.getInstance(app)
    private val server = CloudStandIn.start().apply { reset() }

    @Before
    fun purchasesOn() {
        config.setString("ENABLE_PURCHASE_AND_PROMOTION_CONTROLS", "true")
        config.setString("ODT_ALLOWED", "true")
    }

    private fun open(): UpsellPanelActivity {
        val intent = QuaveVexIntents.SHOW_UPSELL_PANEL.getIntentObj(app)
        assertEquals(UpsellPanelActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(UpsellPanelActivity::class.java, intent).setup().get()
    }

    /**
     * Reads the text of each child of price_info_container in order; a child that is not a
     * TextView fails the cast.
     */
    private fun prices(activity: UpsellPanelActivity): List<String> {
        val rows = activity.findViewById<LinearLayout>(R.id.price_info_container)
        return (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun panelShowsThePlansAndBuysThroughTheStoreWhichLeavesTheUserUnpaid() {
        // A yearly plan with a discount comes first and a monthly plan second, and the rows must
        // keep that order.
        server.store()["/payment/subscriptions"] =
            """[{"price":"29.99","duration":"365","currency":"USD","discountPercentage":"20"},{"price":"2.99","duration":"30","currency":"USD"}]"""
        config.setString("PAYMENT_TYPE", "3")
        // The store package is made to look installed; together with PAYMENT_TYPE 3 this sends the
        // buy button to UpsellPrimerPageActivity, while the second test shows that the same type
        // without the package goes to eBIZ.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.android.vending" })
        val activity = open()

        assertEquals("Upgrade to Premium", activity.findViewById<TextView>(R.id.title).text.toString())
        // Duration 365 renders as a year with the discount, and 30 as a month with none; waitFor
        // holds until the rows are filled after the fetch.
        assertEquals(listOf("$ 29.99 a year (save 20%)", "$ 2.99 a month"), waitFor { prices(activity).takeIf { it.isNotEmpty() } })

        activity.findViewById<android.view.View>(R.id.buyNowTop).performClick()
        // The purchase launch may come after the click returns, so it is polled.
        val started = waitFor { shadowOf(activity).nextStartedActivity }!!
        assertEquals(UpsellPrimerPageActivity::class.java.name, app.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
        assertTrue(activity.isFinishing)
        // Starting the purchase leaves the user unpaid and the license subscription type at 0.
        assertFalse(ODTUtils.isPaidUser(activity))
        assertEquals(0, LicenseManagerDelegate(app).subscriptionType)
    }

    @Test
    fun paymentRoutesFallBackAndAnUnreachableCatalogShowsNoPrices() {
        val activity = open()
        // Waits until the panel has requested the catalog, then drains the main looper so the
        // empty reply is applied before the rows are read.
        waitFor { server.requests().firstOrNull { it.path == "/payment/subscriptions" } }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(prices(activity).isEmpty())

        config.setString("PAYMENT_TYPE", "3") // in-app without the store: eBIZ
        // PAYMENT_TYPE 3 with no store package picks method 1, and startODT returns true after
        // launching the eBIZ payment action.
        assertEquals(1, ODTUtils.getPaymentMethod(app))
        assertTrue(ODTUtils.startODT(activity))
        assertEquals(QuaveVexIntents.SHOW_EBIZ_PAYMENT.toString(), shadowOf(activity).nextStartedActivity.action)
        config.setString("PAYMENT_TYPE", "5")
        // PAYMENT_TYPE 5 also picks method 1.
        assertEquals(1, ODTUtils.getPaymentMethod(app))
        config.setString("PAYMENT_TYPE", "0") // no method: the common purchase error, nothing starts
        // PAYMENT_TYPE 0 makes startODT return false and launch nothing.
        assertFalse(ODTUtils.startODT(activity))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
