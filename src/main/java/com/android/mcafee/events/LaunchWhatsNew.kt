package com.android.mcafee.events

import com.android.mcafee.eventsbus.Event

/**
 * Opens the What's new screen (after an upgrade or a legacy data migration).
 */
class LaunchWhatsNew : Event()
