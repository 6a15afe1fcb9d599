/*
 * Checks how SubscriptionImpl reads stored subscription data under Robolectric with a plain
 * Application. With nothing stored it reports free and not expired. Each updateSubscriptionData
 * call replaces the status that isSubscriptionFree and isSubscriptionExpired judge. The same JSON
 * also carries the device's association status. Package info is read back through a second
 * instance, so both go through storage rather than object fields.
 */
package com.android.mcafee.subscription

import android.app.Application
import com.android.mcafee.storage.AppStateManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionImplTest {

    @Test
    fun statusDecidesFreeAndExpiredAndNothingStoredCountsAsFree() {
        val app = RuntimeEnvironment.getApplication()
        val subscription = SubscriptionImpl(app, AppStateManagerImpl(app))
        assertTrue(subscription.isSubscriptionFree())
        assertFalse(subscription.isSubscriptionExpired())

        subscription.updateSubscriptionData("""{"sub_status":"Paid-Active","asset_association_status":"Removed"}""")
        assertFalse(subscription.isSubscriptionFree())
        assertFalse(subscription.isSubscriptionExpired())
        // A fresh AppStateManagerImpl sees the removed association, so updateSubscriptionData
        // writes it to storage and not only to the object.
        assertEquals(DeviceStatus.REMOVED, DeviceStatus.getDeviceStatus(AppStateManagerImpl(app).deviceStatus))

        subscription.updateSubscriptionData("""{"sub_status":"Trial-Expired"}""")
        assertTrue(subscription.isSubscriptionExpired())
        assertFalse(subscription.isSubscriptionFree())

        // A status the code does not recognise falls back to free.
        subscription.updateSubscriptionData("""{"sub_status":"Unknown"}""")
        assertTrue(subscription.isSubscriptionFree())

        subscription.updatePackageInfo("""{"pkg_id":663,"package_name":"Advanced","pkg_entitled_count":5}""")
        // A new instance reads the package, so updatePackageInfo persists it rather than caching
        // it.
        val pkg = SubscriptionImpl(app, AppStateManagerImpl(app)).getPackageInfo()
        assertEquals(663, pkg?.pkgId)
        assertEquals(5, pkg?.pkgEntitledCount)
    }
}
