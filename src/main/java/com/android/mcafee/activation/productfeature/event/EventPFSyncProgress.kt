package com.android.mcafee.activation.productfeature.event

import com.android.mcafee.eventsbus.Event

/**
 * The product features sync has started.
 */
class EventPFSyncProgress : Event()
