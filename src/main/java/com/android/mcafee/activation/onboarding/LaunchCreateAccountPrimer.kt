package com.android.mcafee.activation.onboarding

import com.android.mcafee.eventsbus.Event

/**
 * Opens the screen that introduces account creation (phone number flow).
 */
class LaunchCreateAccountPrimer : Event()
