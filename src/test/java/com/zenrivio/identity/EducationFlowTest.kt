/*
 * Walks the education pages reached from the feature landing of a signed-in user with no monitored
 * e-mail. On each page it checks the title and description against the string arrays and checks
 * the next button's label, then it follows Continue to the e-mail entry. Setup has the repository
 * fetch its assets and waits until it reports them updated. page() returns a page only when the
 * pager is on it and its view holder is laid out, so waits can poll until a page change has
 * finished.
 */
package com.zenrivio.identity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.identity.ui.IdentityActivity
import com.zenrivio.identity.ui.fragment.DWSEducationFlowFragment
import com.zenrivio.identity.ui.fragment.DWSEnterEmailFragment
import com.zenrivio.identity.ui.fragment.DWSFeatureLandingFragment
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
 * The feature landing of a signed-in user with no monitored e-mail: "learn more" opens the education
 * pages, whose last step returns to the landing, and Continue there asks for the e-mail.
 */
@RunWith(RobolectricTestRunner::class)
class EducationFlowTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start()

    @Before
    fun signInWithNoMonitoredEmail() {
        licenseIdentity(app)
        forgetSdk()
        signIn(app, server)
        // getInstance after forgetSdk makes a fresh repository, and the asset fetch runs on that
        // one.
        DWSMainRepository.getInstance(app).getAsset(null)
        idleUntil(Duration.ofMillis(100)) { DWSMainRepository.getInstance(app).isAssetUpdated() }
    }

    @Test
    fun learnMoreShowsEachPageAndItsLastStepLeadsBackToContinueToTheEmailEntry() {
        val activity = Robolectric.buildActivity(IdentityActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("mfe-mms://dwm/feature-landing")).setClass(app, IdentityActivity::class.java))
            .setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        top(host).requireView().findViewById<View>(R.id.feature_learn_info).performClick()

        idleUntil(Duration.ofMillis(100)) { top(host) is DWSEducationFlowFragment }
        val pager = top(host).requireView().findViewById<ViewPager2>(R.id.education_pager)
        val next = top(host).requireView().findViewById<TextView>(R.id.btn_next)
        val titles = app.resources.getStringArray(R.array.education_flow_title)
        val descriptions = app.resources.getStringArray(R.array.education_flow_desc)
        // Three pages, matching the three labels the loop checks.
        assertEquals(3, pager.adapter!!.itemCount)
        // The labels by page are identity_next, then_what and done; clicking done leaves the
        // education pages.
        for ((index, label) in listOf(R.string.identity_next, R.string.then_what, R.string.done).withIndex()) {
            // Waits until the pager is on this index and the page's title is bound.
            idleUntil(Duration.ofMillis(100)) { page(pager, index)?.findViewById<TextView>(R.id.education_title)?.text == titles[index] }
            assertEquals(descriptions[index], page(pager, index)!!.findViewById<TextView>(R.id.education_desc).text)
            assertEquals(app.getString(label), next.text.toString())
            next.performClick()
        }

        // After done, the navigation returns to the landing.
        idleUntil(Duration.ofMillis(100)) { top(host) is DWSFeatureLandingFragment }
        top(host).requireView().findViewById<View>(R.id.btn_continue).performClick()
        idleUntil(Duration.ofMillis(100)) { top(host) is DWSEnterEmailFragment }
    }

    /** The page the pager shows at [position], once laid out. */
    private fun page(pager: ViewPager2, position: Int): View? =
        if (pager.currentItem != position) null
        else (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)?.itemView
}
