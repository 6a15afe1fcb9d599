package com.android.mcafee.ui.framework

import com.android.mcafee.eventsbus.Event

/**
 * Opens the set-up screen that follows registration (published by the onboarding navigation).
 */
class LaunchOnboardingPostRegistrationSetUpEvent : Event()
