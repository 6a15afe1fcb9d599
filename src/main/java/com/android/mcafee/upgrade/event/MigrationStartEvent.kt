package com.android.mcafee.upgrade.event

import com.android.mcafee.eventsbus.Event

/**
 * The legacy app's data has been copied over; the migration flow starts.
 */
class MigrationStartEvent : Event()
