package com.android.mcafee.ui.framework

import com.android.mcafee.eventsbus.Event

/**
 * Opens the onboarding education screen (published by the onboarding navigation).
 */
class LaunchOnboardingEducationEvent : Event()
