/*
 * Packs every field of one shown notification into the event's data map under the companion keys,
 * so a handler can rebuild the notification record from the map alone. The payload map is put in
 * as given. Each value keeps the type it was put in with, so readers cast it back to Int, Long,
 * String or Map.
 */
package com.android.mcafee.common.event

import com.android.mcafee.eventsbus.Event

/**
 * Records a notification that the app showed in the notification inbox.
 */
class InsertNotificationEvent(
    notificationId: Int, title: String, message: String, category: String, eventName: String,
    eventTime: Long, payload: Map<String, Any>, contentIntent: String, accountId: String
) : Event() {
    /**
     * All nine keys are always set. Nothing here checks the strings, so empty titles or ids pass
     * through unchanged.
     */
    init {
        data[KEY_NOTIFICATION_ID] = notificationId
        data[KEY_TITLE] = title
        data[KEY_MESSAGE] = message
        data[KEY_CATEGORY] = category
        data[KEY_EVENT] = eventName
        data[KEY_EVENT_TIME] = eventTime
        data[KEY_PAYLOAD] = payload
        data[KEY_CONTENT_INTENT] = contentIntent
        data[KEY_ACCOUNT_ID] = accountId
    }

    companion object {
        const val KEY_NOTIFICATION_ID = "notificationId"
        const val KEY_TITLE = "title"
        const val KEY_MESSAGE = "message"
        const val KEY_CATEGORY = "category"
        const val KEY_EVENT = "event"
        const val KEY_EVENT_TIME = "eventTime"
        const val KEY_PAYLOAD = "payload"
        const val KEY_CONTENT_INTENT = "contentIntent"
        const val KEY_ACCOUNT_ID = "accountId"
    }
}
