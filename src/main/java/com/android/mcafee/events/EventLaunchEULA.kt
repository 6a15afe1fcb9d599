package com.android.mcafee.events

import com.android.mcafee.eventsbus.Event

/**
 * Opens the licence agreement screen of onboarding.
 */
class EventLaunchEULA : Event()
