package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Opens the dashboard.
 */
class LaunchDashboardEvent : Event()
