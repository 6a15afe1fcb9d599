package com.android.mcafee.activation.onboarding

import com.android.mcafee.eventsbus.Event

/**
 * Opens phone number verification in onboarding.
 */
class LaunchPhoneNumberVerificationEvent : Event()
