package com.android.mcafee.activation.productfeature.event

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the feature list (Einstein) to be synced.
 */
class EventFeatureListSync : Event()
