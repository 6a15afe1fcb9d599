/*
 * Robolectric tests of AdMediator loading house offers. Configuration is written into the
 * configuration manager's shared preferences, offer archives are served from CloudStandIn's store
 * as base64 zip text, and results are collected through an AdServer.AdListener. load builds a new
 * mediator for each call, starts loadAd, and runs the main looper until either callback fires. The
 * tests then render the ad with NativeAdViewLocator, compare the error type of refused requests,
 * or tap a house ad shown in MainActivity.
 */
package com.zenrivio.admediation

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsServiceConnection
import com.zenrivio.activity.MainActivity
import com.zenrivio.admediation.data.ContextLocator
import com.zenrivio.admediation.views.NativeAdViewLocator
import com.zenrivio.android.configurations.core.managers.McafeeConfigurationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Ad mediation as an ad slot uses it once the application (from the manifest) has set up its
 * configuration core: a house offer of the placement, downloaded from the stand-in's offer storage.
 */
@RunWith(RobolectricTestRunner::class)
class AdMediatorTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start()

    @Before
    fun setUp() {
        // After the reset, the default configuration makes house1 a valid offer and the only one,
        // weight 100, for placement home.
        server.reset()
        configure(
            "valid_offers" to """{"offers":[{"id":"house1","impression_cap":-1,"layout_selection":1,"layout_impression_cap":"5,5"}]}""",
            "placement_home_offers" to """{"offers":[{"id":"house1","weight":100}]}"""
        )
    }

    private fun configure(vararg values: Pair<String, String>) {
        // commit writes synchronously, so the values are stored before the mediator reads them.
        val editor = app.getSharedPreferences(McafeeConfigurationManager.STORAGE_NAME, 0).edit()
        values.forEach { editor.putString(it.first, it.second) }
        editor.commit()
    }

    private fun load(placement: String, type: Int): Pair<Ad?, AdError?> {
        var ad: Ad? = null
        var error: AdError? = null
        val mediator = AdMediator(app)
        // The callbacks only record their arguments; a second callback of the same kind overwrites
        // the first.
        mediator.setAdListener(object : AdServer.AdListener {
            override fun onAdLoaded(loaded: Ad) { ad = loaded }
            override fun onError(placementId: String, adError: AdError) { error = adError }
        })
        mediator.loadAd(placement, type)
        // Waiting stops at the first result of either kind. If none comes within the wait, both
        // values in the returned pair are null.
        settle { ad != null || error != null }
        return ad to error
    }

    /** Runs the main looper until [done] (5 s at most). */
    private fun settle(done: () -> Boolean) {
        // 100 rounds with a 50 ms sleep give roughly the 5 s limit, plus the time spent idling.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(50)
        }
    }

    @Test
    fun houseOfferIsDownloadedUnzippedAndRendered() {
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use {
            // The offer JSON sits under the offer id's folder inside the archive.
            it.putNextEntry(ZipEntry("house1/offer.json"))
            it.write("""{"title":"Protect more devices","subTitle":"One plan","buttonText":"Add","suggestedServiceText":"Family"}""".toByteArray())
        }
        // The server holds the archive as base64 text at the path for house1.
        server.store()["/admediation/offers/house1.zip"] = Base64.getEncoder().encodeToString(zip.toByteArray())

        // Loads placement "home" with ad type 3.
        val (ad, error) = load("home", 3)

        assertNull(error)
        assertEquals(AdNetwork.Type.DIRECT, ad!!.adNetwork)
        assertEquals("house1", ad.offerID)
        val view = NativeAdViewLocator().render(app, FrameLayout(app), ad as NativeAd, "1")
        assertEquals("Protect more devices", view.requireViewById<TextView>(R.id.title).text.toString())
        // Rendering counted exactly one impression for house1.
        assertEquals(1, ContextLocator(app).getOfferImpressionCount("house1"))
    }

    private fun storeOffer(entry: String, content: String) {
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use {
            it.putNextEntry(ZipEntry(entry))
            it.write(content.toByteArray())
        }
        server.store()["/admediation/offers/house1.zip"] = Base64.getEncoder().encodeToString(zip.toByteArray())
    }

    @Test
    fun offerWithoutJsonReportsAnError() {
        // The archive holds no offer.json, so the load is expected to end in FILE_IO_ERROR.
        storeOffer("house1/readme.txt", "Protect more devices")

        assertEquals(AdError.FILE_IO_ERROR, load("home", 3).second)
    }

    @Test
    fun discoverOfferWithoutCategoriesStillRenders() {
        // This overrides the placement with supported_view_type icon_view, and the offer carries
        // only a title.
        configure("placement_home_offers" to """{"offers":[{"id":"house1","weight":100,"supported_view_type":"icon_view"}]}""")
        storeOffer("house1/offer.json", """{"title":"Protect more devices"}""")

        val ad = load("home", 3).first as NativeAd

        assertNotNull(NativeAdViewLocator().render(app, FrameLayout(app), ad, "1"))
    }

    @Test
    fun refusedRequestsReportTheirReason() {
        // No offer stored for the placement's house ad: the download fails.
        assertEquals(AdError.NO_OFFER_FOUND_CODE, load("home", 3).second!!.errorType)
        // A placement with no configured offers.
        assertEquals(AdError.NO_OFFER_FOUND_CODE, load("settings", 3).second!!.errorType)
        // Two-click ads are off in the shipped configuration.
        assertEquals(AdError.TWO_CLICKADS_DISABLED_ERROR_CODE, load("home", 5).second!!.errorType)
        // Stored as the string "false", show_ads refuses even the home placement. This case runs
        // last because the setting stays for the rest of the test.
        configure("show_ads" to "false")
        assertEquals(AdError.NO_ADS_SHOW_CODE, load("home", 3).second!!.errorType)
    }

    @Test
    fun aTappedHouseAdOpensItsLinkAndLeavesNoBrowserServiceBound() {
        // Offers are configured for placement home_screen, which the test expects MainActivity to
        // show as mme_direct_ad.
        configure("placement_home_screen_offers" to """{"offers":[{"id":"house1","weight":100}]}""")
        storeOffer("house1/offer.json", """{"title":"Protect more devices","URL":"https://example.com/plans"}""")
        // No browser on the device takes the custom tabs connection.
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The test waits until the ad view has been added before tapping it.
        settle { activity.findViewById<View>(R.id.mme_direct_ad) != null }
        // Activities started during setup are cleared, so the next started activity is the one the
        // tap opens.
        shadowOf(app).clearNextStartedActivities()

        activity.findViewById<View>(R.id.mme_direct_ad).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The tap opens the offer's URL, and afterwards no CustomTabsServiceConnection remains
        // bound.
        assertEquals(Uri.parse("https://example.com/plans"), shadowOf(app).nextStartedActivity.data)
        assertTrue(shadowOf(app).boundServiceConnections.none { it is CustomTabsServiceConnection })
    }
}
