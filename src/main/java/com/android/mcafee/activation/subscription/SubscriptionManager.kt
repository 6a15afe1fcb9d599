/*
 * Declares a single subscription sync call whose parameters all have defaults, so callers may pass
 * none.
 */
package com.android.mcafee.activation.subscription

import com.android.mcafee.activation.scheduler.ScheduledRefresh

interface SubscriptionManager {
    fun syncSubscription(listener: ScheduledRefresh.OnSyncListener? = null,
                         silent: Boolean = false, isAfterSignIn: Boolean? = null)
}
