/*
 * Signs in with a monitored e-mail and seeds one breach that exposes an e-mail, an about-me field
 * and an account secret. It then checks that the breach details screen links to a list of exactly
 * those three kinds of data. The before method waits until the repository's asset cache is filled,
 * so the details screen can find breach b-1.
 */
package com.zenrivio.identity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.identity.ui.fragment.AdditionalBreachDetailsFragment
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn

/**
 * A breach that leaked more than an e-mail address: its details offer the additional breached data,
 * which lists every kind of data the breach holds.
 */
@RunWith(RobolectricTestRunner::class)
class AdditionalBreachDataTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = CloudStandIn.start()

    @Before
    fun signInWithAMonitoredEmailInABreachWithExtraData() {
        licenseIdentity(app)
        forgetSdk()
        signIn(app, server)
        monitorEmail(server)
        // Three available flags, so the additional data list is expected to hold three rows.
        server.store()["dws/breaches/me@example.com"] = JSONArray().put(JSONObject().put("breach_ref_id", "b-1")
            .put("title", "Shop Forum").put("site", "shop.example").put("breach_date", "03/01/2024 10:00:00")
            .put("email_available", true).put("social_aboutme_available", true).put("account_secret_available", true))
            .toString()
        // Fetches the assets, then waits until the cache holds them.
        DWSMainRepository.getInstance(app).getAsset(null)
        idleUntil { DWSMainRepository.getInstance(app).getAssetListFromCache().isNotEmpty() }
    }

    @Test
    fun extraLeakedItemsAreListedBehindTheAdditionalDataLink() {
        val host = navHost(openBreachDetails(app, "b-1"))
        val link = top(host).requireView().findViewById<TextView>(R.id.additionalInfoText)
        assertEquals(View.VISIBLE, link.visibility)
        assertEquals(app.getString(R.string.dws_additional_breached_data), link.text.toString())
        link.performClick()

        // The click navigates; this waits until the additional details fragment is on top.
        idleUntil { top(host) is AdditionalBreachDetailsFragment }
        val list = top(host).requireView().findViewById<RecyclerView>(R.id.infoStolenList)
        idleUntil { list.childCount == 3 }
        // Rows come in the order username, secret answer, e-mail, which differs from the order of
        // the flags above.
        assertEquals(listOf(R.string.about_me_user_name, R.string.account_answer_to_secret_question, R.string.email)
            .map(app::getString), (0 until 3).map { list.getChildAt(it).findViewById<TextView>(R.id.piiData).text.toString() })
    }
}
