package com.android.mcafee.activation.onboarding.event

import com.android.mcafee.eventsbus.Event

/**
 * The legacy data migration is complete (for its analytics).
 */
class SendMigrationCompleteEvent : Event()
