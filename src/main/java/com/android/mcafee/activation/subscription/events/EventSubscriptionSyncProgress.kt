package com.android.mcafee.activation.subscription.events

import com.android.mcafee.eventsbus.Event

/**
 * The subscription sync has started.
 */
class EventSubscriptionSyncProgress : Event()
