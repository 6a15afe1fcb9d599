package com.zenrivio.homeprotection.event

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the home network (SHP) SDK to be set up before a router screen opens.
 */
class InitializeHomeProtectionSdkEvent : Event()
