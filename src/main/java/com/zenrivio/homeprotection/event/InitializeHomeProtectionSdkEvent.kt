package com.zenrivio.homeprotection.event

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the home-protection (router) SDK to be initialized, published when a router push
 * notification is opened.
 */
class InitializeHomeProtectionSdkEvent : Event()
