/*
 * Builds CustomExpandableAdapter with one bureau group holding one site and checks the views it
 * returns. The adapter gets a ConfigProvider whose icon base URL points at the CloudStandIn server
 * and a click listener that forwards the tapped item. It also gets an AccessTokenFactory assembled
 * from app-state, ledger, claims, auth and product-settings objects. Group and child views are
 * requested straight from the adapter with a bare FrameLayout parent, so no list view is involved.
 */
package com.zenrivio.creditmonitoring

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.android.mcafee.ledger.LedgerManagerImpl
import com.android.mcafee.productsettings.ProductSettingsImpl
import com.android.mcafee.providers.ConfigManagerImpl
import com.android.mcafee.storage.AppStateManagerImpl
import com.zenrivio.creditmonitoring.provider.ConfigProvider
import com.zenrivio.creditmonitoring.ui.R
import com.zenrivio.creditmonitoring.ui.adapter.CustomExpandableAdapter
import com.zenrivio.creditmonitoring.ui.viewmodel.AccountFreezeViewModel.IdentityFreezeItem
import com.zenrivio.oauth.auth0.AuthOManager
import com.zenrivio.oauth.cloudservice.auth0customclaims.Auth0CustomClaimsManager
import com.zenrivio.oauth.tokenproviders.AccessTokenFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn

/** The security-freeze list: bureaus as groups, their sites as rows that report the tapped site. */
@RunWith(RobolectricTestRunner::class)
class FreezeListAdapterTest {

    /** The adapter as the freeze screen builds it: one bureau group holding the given site. */
    private fun adapter(site: IdentityFreezeItem, onTap: (IdentityFreezeItem) -> Unit): CustomExpandableAdapter {
        val app = RuntimeEnvironment.getApplication()
        val state = AppStateManagerImpl(app)
        // The claims manager is built on the same AppStateManagerImpl that is passed to the
        // factory.
        val tokens = AccessTokenFactory(app, state, LedgerManagerImpl(app), Auth0CustomClaimsManager(state),
            AuthOManager(app, ConfigManagerImpl(app)), ProductSettingsImpl(app))
        val bureau = IdentityFreezeItem("Credit bureaus", "https://bureaus.example")
        // The only override is the icon base URL, under the server's BASE_URL.
        return CustomExpandableAdapter(object : ConfigProvider {
            override val iconProviderBaseUrl = CloudStandIn.BASE_URL + "icons"
        }, app, mutableListOf(bureau), mapOf(bureau to mutableListOf(site)),
            object : CustomExpandableAdapter.OnSecurityFreezeItemClickListener {
                override fun onSecurityFreezeItemClick(securityFreezeItem: IdentityFreezeItem) {
                    onTap(securityFreezeItem)
                }
            }, null, tokens)
    }

    @Test
    fun groupsAndSitesShowTheirNamesAndATapReportsTheSite() {
        val app = RuntimeEnvironment.getApplication()
        val site = IdentityFreezeItem("Bureau One", "https://one.example/freeze")
        var tapped: IdentityFreezeItem? = null
        val adapter = adapter(site) { tapped = it }
        val parent = FrameLayout(app)

        // Group 0 is the only bureau; convertView is null, so the adapter builds a new view.
        val group = adapter.getGroupView(0, false, null, parent)
        assertEquals("Credit bureaus", group.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(1, adapter.getChildrenCount(0))
        val row = adapter.getChildView(0, 0, true, null, parent)
        assertEquals("Bureau One", row.findViewById<TextView>(R.id.title).text.toString())
        // The tap target is the row's container, not its title; its click hands the site to the
        // listener.
        row.findViewById<android.view.View>(R.id.securityFreezeChildContainer).performClick()
        assertEquals(site, tapped)
        // A logo drawable is already set on the row when getChildView returns.
        assertEquals(true, row.findViewById<ImageView>(R.id.img_site_logo).drawable != null)
    }

    @Test
    fun aSiteWithoutAnAddressStillShowsItsRow() {
        val app = RuntimeEnvironment.getApplication()
        // An empty address is the edge case: the row must still be built and show the name.
        val adapter = adapter(IdentityFreezeItem("Bureau Two", "")) {}

        val row = adapter.getChildView(0, 0, true, null, FrameLayout(app))
        assertEquals("Bureau Two", row.findViewById<TextView>(R.id.title).text.toString())
    }
}
