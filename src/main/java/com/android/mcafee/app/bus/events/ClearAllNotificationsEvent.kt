package com.android.mcafee.app.bus.events

import com.android.mcafee.eventsbus.Event

/**
 * Asks that every notification the app is showing be removed.
 */
class ClearAllNotificationsEvent : Event()
