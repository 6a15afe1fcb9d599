package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Starts the services that run once the EULA is accepted.
 */
class LaunchPostEulaServicesEvent : Event()
