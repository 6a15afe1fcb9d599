/*
 * Walks one SubscriptionImpl and ProductSettingsImpl pair through four stages: no data, an expired
 * basic plan, an active basic plan, and an active advanced plan. After each stage it checks the
 * level, state and eligible plans that SubscriptionUtils derives. Each update keeps the earlier
 * ones, so the advanced stage still runs with Paid-Active status.
 */
package com.android.mcafee.util

import android.app.Application
import com.android.mcafee.productsettings.ProductSettingsImpl
import com.android.mcafee.storage.AppStateManagerImpl
import com.android.mcafee.subscription.SubscriptionImpl
import com.android.mcafee.util.SubscriptionUtils.SubscriptionLevel
import com.android.mcafee.util.SubscriptionUtils.SubscriptionState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionUtilsTest {

    @Test
    fun levelStateAndUpgradesFollowTheStatusAndThePlan() {
        val app = RuntimeEnvironment.getApplication()
        val subscription = SubscriptionImpl(app, AppStateManagerImpl(app))
        val settings = ProductSettingsImpl(app)

        // With neither subscription nor plan data the level is TRY_FOR_FREE, and with an empty
        // current plan both plans are eligible, basic first.
        assertEquals(SubscriptionLevel.TRY_FOR_FREE, SubscriptionUtils.getSubscriptionLevel(subscription, settings))
        assertEquals(listOf("basic", "advanced"), SubscriptionUtils.getEligibleSubscriptionPlans(subscription, ""))

        // The plan is set to basic first; the Paid-Expired status then yields LEAVE_BEHIND_USER
        // and EXPIRED.
        settings.updateProductSettings("""{"current_subs_plan":"basic"}""", true)
        subscription.updateSubscriptionData("""{"sub_status":"Paid-Expired"}""")
        assertEquals(SubscriptionLevel.LEAVE_BEHIND_USER, SubscriptionUtils.getSubscriptionLevel(subscription, settings))
        assertEquals(SubscriptionState.EXPIRED, SubscriptionUtils.getSubscriptionState(subscription, settings))

        subscription.updateSubscriptionData("""{"sub_status":"Paid-Active"}""")
        // Paid-Active on the basic plan gives BASIC.
        assertEquals(SubscriptionState.BASIC, SubscriptionUtils.getSubscriptionState(subscription, settings))
        // Only plans above the current one are eligible: from basic only advanced remains, and
        // from advanced the list is empty.
        assertEquals(listOf("advanced"), SubscriptionUtils.getEligibleSubscriptionPlans(subscription, "basic"))
        assertEquals(emptyList<String>(), SubscriptionUtils.getEligibleSubscriptionPlans(subscription, "advanced"))

        settings.updateProductSettings("""{"current_subs_plan":"advanced"}""", true)
        assertEquals(SubscriptionLevel.PAID_ADVANCED, SubscriptionUtils.getSubscriptionLevel(subscription, settings))
        // 2 × 86400 + 5 gives the seconds string 172805, which comes out as 2 days.
        assertEquals(2, SubscriptionUtils.getTimeToExpiryInDays((2 * 86400 + 5).toString()))
    }
}
