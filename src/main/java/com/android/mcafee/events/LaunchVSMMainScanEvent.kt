package com.android.mcafee.events

import com.android.mcafee.eventsbus.Event

/**
 * Opens the device scan screen.
 */
class LaunchVSMMainScanEvent : Event()
