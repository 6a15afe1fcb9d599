/*
 * Checks the EULA web view screen. The intent action resolves to WebViewActivity through the
 * manifest, and the page named in the launch_url extra is loaded into its WebView. Two instances
 * can be open at once, and closing one does not break the other.
 */
package com.zenrivio.activation

import android.webkit.WebView
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.unifiedregistration.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun eulaWebViewIntentLoadsTheGivenPage() {
        val app = RuntimeEnvironment.getApplication()
        val intent = QuaveVexIntents.EULA_WEB_VIEW_ACTIVITY.getIntentObj(app)
            .putExtra("launch_url", "http://127.0.0.1:18080/eula")
        // Resolving through the package manager shows that the manifest maps the action to this
        // activity, not just that the class can be built directly.
        assertEquals(WebViewActivity::class.java.name,
            app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webviewLayoutView)!!
        assertEquals("http://127.0.0.1:18080/eula", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun closingOneOfTwoWebViewScreensLeavesTheOtherWorking() {
        val app = RuntimeEnvironment.getApplication()
        val intent = QuaveVexIntents.EULA_WEB_VIEW_ACTIVITY.getIntentObj(app)
            .putExtra("launch_url", "http://127.0.0.1:18080/eula")
        val first = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
        val second = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()

        // The second screen is backed out of and taken through its full teardown before the first
        // is touched. Anything the two instances share has therefore already been released when
        // the first one handles back.
        second.get().onBackPressed()
        second.pause().stop().destroy()
        first.get().onBackPressed()
        assertTrue(first.get().isFinishing)
    }
}
