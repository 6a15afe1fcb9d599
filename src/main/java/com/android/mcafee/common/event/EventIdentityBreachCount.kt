package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Refreshes the identity breach count.
 */
class EventIdentityBreachCount : Event()
