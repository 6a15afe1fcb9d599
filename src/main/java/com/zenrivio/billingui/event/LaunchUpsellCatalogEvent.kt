package com.zenrivio.billingui.event

import com.android.mcafee.eventsbus.Event

/**
 * Asks for the upsell catalog (the purchase screen) to be shown; [flow] says where it was asked
 * from ("onboarding", "dashboard", "inapp", "notification").
 */
class LaunchUpsellCatalogEvent(val flow: String) : Event()
