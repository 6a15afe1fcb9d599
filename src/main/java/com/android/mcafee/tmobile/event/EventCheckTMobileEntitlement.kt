package com.android.mcafee.tmobile.event

import com.android.mcafee.eventsbus.Event

/**
Defines the events callers can trigger
 */
class EventCheckTMobileEntitlement : Event()
