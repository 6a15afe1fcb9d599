package com.android.mcafee.ui.framework

import com.android.mcafee.eventsbus.Event

/**
 * Opens the subscription introduction of onboarding (published by the onboarding navigation).
 */
class LaunchOnBoardingSubscriptionIntro : Event()
