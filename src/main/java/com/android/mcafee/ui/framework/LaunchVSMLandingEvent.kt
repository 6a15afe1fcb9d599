package com.android.mcafee.ui.framework

import com.android.mcafee.eventsbus.Event

/**
 * Opens the device scan (VSM) landing screen (published by the onboarding navigation).
 */
class LaunchVSMLandingEvent : Event()
