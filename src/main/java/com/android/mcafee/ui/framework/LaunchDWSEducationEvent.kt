package com.android.mcafee.ui.framework

import com.android.mcafee.eventsbus.Event

/**
 * Opens the dark web monitoring education screen (published by the onboarding navigation).
 */
class LaunchDWSEducationEvent : Event()
