package com.android.mcafee.ui.framework

import com.android.mcafee.eventsbus.Event

/**
 * Opens the subscription introduction of onboarding (North Star flow) (published by the onboarding navigation).
 */
class LaunchOnBoardingSubscriptionIntroEx1 : Event()
