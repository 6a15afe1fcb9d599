package com.android.mcafee.activation.onboarding.event

import com.android.mcafee.eventsbus.Event

/**
 * The user signed in or up (for its analytics).
 */
class SendSignInSignUpAnalyticsEvent : Event()
