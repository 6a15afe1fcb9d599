package com.android.mcafee.ui.framework

import com.android.mcafee.eventsbus.Event

/**
 * Opens the onboarding welcome screen (published by the onboarding navigation).
 */
class LaunchOnboardingWelcomeEvent : Event()
