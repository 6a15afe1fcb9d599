package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Loads the dashboard cards.
 */
class EventLoadDashboardCards : Event()
