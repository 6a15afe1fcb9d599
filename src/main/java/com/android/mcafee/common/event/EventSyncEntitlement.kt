package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Syncs the user's entitlement.
 */
class EventSyncEntitlement : Event()
