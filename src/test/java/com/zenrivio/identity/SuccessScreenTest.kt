/*
 * Seeds one breach with a leaked password for the monitored e-mail, loads the assets into
 * DWSMainRepository, and then walks the remediation flow from BreachDetailsFragment. The
 * unknown-site test picks the primary action on WhatCanIDoFragment and checks the success screen's
 * two texts and the remediation record in the server store. It then returns to the breach, whose
 * button panel is gone and whose label reads resolved. The known-site test expects the primary
 * action to launch the web view with the site URL. It then pauses and resumes the activity, so the
 * return prompt shows and its positive button confirms the change.
 */
package com.zenrivio.identity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixsarix.utils.QuaveVexIntents
import com.zenrivio.app.AlertDialog
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.identity.ui.fragment.BreachDetailsFragment
import com.zenrivio.identity.ui.fragment.SuccessfulActionFragment
import com.zenrivio.identity.ui.fragment.WhatCanIDoFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.cloud.CloudStandIn

/**
 * A stolen password of an unknown site: the user says it is no longer used, the breach is remediated
 * in the cloud, the success screen shows and leads back to the breach, now resolved. A known site's
 * password: the site opens, and on return the user confirms the change, with the same result.
 */
@RunWith(RobolectricTestRunner::class)
class SuccessScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start()

    @Before
    fun signInWithAMonitoredEmailWhosePasswordLeaked() {
        licenseIdentity(app)
        forgetSdk()
        signIn(app, server)
        monitorEmail(server)
        server.store()["dws/breaches/me@example.com"] = JSONArray().put(JSONObject().put("breach_ref_id", "b-1")
            .put("site", "unknown").put("breach_date", "03/01/2024 10:00:00").put("password_available", true)
            .put("password_type", "plaintext").put("password", "hunter2").put("email_available", true)).toString()
        // getAsset(null) starts the load. Waiting for the cache to fill keeps the tests from
        // opening the details before the assets are there.
        DWSMainRepository.getInstance(app).getAsset(null)
        idleUntil { DWSMainRepository.getInstance(app).getAssetListFromCache().isNotEmpty() }
    }

    @Test
    fun passwordNoLongerUsedIsRemediatedAndSuccessLeadsBackToTheResolvedBreach() {
        val host = navHost(openBreachDetails(app, "b-1"))
        top(host).requireView().findViewById<View>(R.id.btnActionPrimary).performClick()

        idleUntil { top(host) is WhatCanIDoFragment }
        val primary = top(host).requireView().findViewById<TextView>(R.id.primaryAction)
        // For a breach seeded with site set to unknown, the primary action is expected to be the
        // no-longer-used choice.
        assertEquals(app.getString(R.string.i_dont_use_this_pwd_anymore), primary.text.toString())
        primary.performClick()

        idleUntil { top(host) is SuccessfulActionFragment }
        val success = top(host).requireView() as ViewGroup
        // The success view's first two children are read as TextViews, in order title then
        // description, so reordering that layout breaks this check.
        assertEquals(listOf(R.string.dws_action_success_title, R.string.dws_action_success_desc).map(app::getString),
            (0 until 2).map { (success.getChildAt(it) as TextView).text.toString() })
        // The remediation record is keyed by the signed-in user and the breach_ref_id.
        assertEquals("2", JSONObject(server.store()["dws/remediation/user@example.com/b-1"]!!)
            .getJSONObject("password_available").getString("status")) // acted on
        success.findViewById<View>(R.id.btn_view_summary).performClick()

        idleUntil { top(host) is BreachDetailsFragment }
        val details = top(host).requireView()
        // The test waits for buttonPanel to become GONE before it reads the label on the returned
        // details screen.
        idleUntil { details.findViewById<View>(R.id.buttonPanel).visibility == View.GONE }
        assertEquals(app.getString(R.string.resolved), details.findViewById<TextView>(R.id.confidence).text.toString())
    }

    @Test
    fun passwordOfAKnownSiteIsChangedOnTheSiteAndConfirmedOnReturn() {
        // For this test only, this replaces the breach list seeded in @Before, before the details
        // open, so b-2 with a site URL is the breach shown.
        server.store()["dws/breaches/me@example.com"] = JSONArray().put(JSONObject().put("breach_ref_id", "b-2")
            .put("site", "https://shop.example.com").put("title", "Shop").put("breach_date", "03/01/2024 10:00:00")
            .put("password_available", true).put("password_type", "plaintext").put("password", "hunter2")
            .put("email_available", true)).toString()
        val controller = openBreachDetails(app, "b-2")
        val host = navHost(controller)
        top(host).requireView().findViewById<View>(R.id.btnActionPrimary).performClick()

        idleUntil { top(host) is WhatCanIDoFragment }
        val primary = top(host).requireView().findViewById<TextView>(R.id.primaryAction)
        assertEquals(app.getString(R.string.change_my_password_next), primary.text.toString())
        primary.performClick()
        // nextStartedActivity takes the most recent started intent off the shadow application's
        // queue.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(QuaveVexIntents.EULA_WEB_VIEW_ACTIVITY.toString(), opened.action)
        assertEquals("https://shop.example.com", opened.getStringExtra("launch_url"))

        // Pausing and resuming the same controller stands for leaving for the site and coming
        // back, and the prompt is expected on resume.
        controller.pause().resume()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.did_you_change),
            ((prompt.buttonPanel.parent as ViewGroup).getChildAt(0) as TextView).text.toString())
        prompt.positiveButton.performClick()

        idleUntil { top(host) is SuccessfulActionFragment }
        assertEquals("2", JSONObject(server.store()["dws/remediation/user@example.com/b-2"]!!)
            .getJSONObject("password_available").getString("status")) // acted on
    }
}
