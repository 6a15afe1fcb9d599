package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Opens the subscription-expired screen.
 */
class LaunchSubscriptionExpiredEvent : Event()
