package com.android.mcafee.events

import com.android.mcafee.eventsbus.Event

/**
 * Opens the scan celebration screen.
 */
class LaunchVSMCelebrationEvent : Event()
