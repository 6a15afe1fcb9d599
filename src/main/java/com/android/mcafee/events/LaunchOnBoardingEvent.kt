package com.android.mcafee.events

import com.android.mcafee.eventsbus.Event

/**
 * Continues onboarding after the notification-permission screen.
 */
class LaunchOnBoardingEvent : Event()
