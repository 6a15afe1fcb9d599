/*
 * Drives the ISP subscription verification screen through MainScreens. A first visit with no phone
 * number ends with the loader hidden. A second visit, with a number that has a subscriber record,
 * provisions it on the server and publishes LaunchPostEulaServicesEvent.
 */
package com.android.mcafee.activation.phonenumberverification

import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.activation.R
import com.android.mcafee.activation.listenFor
import com.android.mcafee.activation.next
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.common.event.LaunchPostEulaServicesEvent
import com.android.mcafee.storage.AppStateManager.Config
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.ui.MainScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.cloud.CloudStandIn

@RunWith(RobolectricTestRunner::class)
class VerifyIspSubscriptionTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplicationWithDagger
    private val server = CloudStandIn.start().apply { reset() }

    @Test
    fun unknownNumberStopsTheLoaderAndAnEntitledOneIsProvisioned() {
        // The key is country code 1 followed by the 5550100 set below, so the lookup for 15550100
        // finds this record.
        server.store()["/ispsdk/subscriber/15550100"] = """{"partner_customer_identifier":"c-9",
            "plan":{"id":"pl-1","name":"Protection"},"info":{"carrier_id":"310","package_type":"12"}}"""
        val events = listenFor(app, LaunchPostEulaServicesEvent::class.java)
        val screens = MainScreens.open(R.id.verifyIspSubscriptionFragment)
        val loader = screens.fragment.requireView().findViewById<android.view.View>(R.id.rlProgressLayout)
        // First visit: with nothing entitled found, the loader is expected to end up GONE rather
        // than stay shown.
        assertNotNull(com.android.mcafee.activation.waitFor { loader.takeIf { it.visibility == android.view.View.GONE } })

        // the number the phone number screen left in the activity's view model
        val model = ViewModelProvider(screens.fragment.requireActivity())[PhoneNumberVerificationViewModel::class.java]
        model.mCountryCode = 1
        model.mPhoneNumberWithoutCode = "5550100"
        // Navigating to the same destination again makes the fragment read the number that is now
        // in the view model.
        screens.navController.navigate(R.id.verifyIspSubscriptionFragment)

        assertNotNull(events.next(LaunchPostEulaServicesEvent::class.java))
        val state = AppStateManagerImpl(app)
        val provisioned = server.store().entries.first { it.key.startsWith("ispsdk/provision/") }.value
        // The provision record should be the full number and the stored activation code joined by
        // a bar, and package_type 12 becomes the partner package id.
        assertEquals("15550100|" + state.getString(Config.ACTIVATION_CODE.key, ""), provisioned)
        assertEquals(12, state.partnerPackageId)
    }
}
