/*
 * Copies the fields of an InsertNotificationEvent into a single insertNotificationRecord call and
 * gives a default to each field that is missing or of the wrong type, so a partly filled event
 * still produces a record.
 */
package com.android.mcafee.common.action

import android.app.Application

import com.android.mcafee.common.event.InsertNotificationEvent
import com.android.mcafee.dagger.FrameworkComponentProvider
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.notificationRoomStorage.NotificationDBManager
import com.android.mcafee.ruleengine.AppLocalStateManager

import javax.inject.Inject

import kotlin.jvm.internal.Ref

/**
 * Stores the notification of an [InsertNotificationEvent] in the inbox (insertNotificationRecord).
 */
class InsertNotificationAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var mNotificationDBManager: NotificationDBManager

    @Inject
    lateinit var mAppLocalStateManager: AppLocalStateManager

    override fun run() {
        super.run()
        (application as FrameworkComponentProvider).provideFrameworkComponent().inject(this)
        val data = event.data
        // A payload that is not a Map becomes an empty map; toMutableMap passes a copy, so the
        // insert cannot change the event's own map.
        @Suppress("UNCHECKED_CAST")
        val payload = (data[InsertNotificationEvent.KEY_PAYLOAD] as? Map<String, Any>)?.toMutableMap() ?: mutableMapOf()
        // The defaults are 0 for the id, empty strings for the text fields and the current time
        // for the event time; a time stored as Int fails the as? Long cast and so also takes the
        // current time.
        insertNotificationRecord(
            data[InsertNotificationEvent.KEY_NOTIFICATION_ID] as? Int ?: 0,
            data[InsertNotificationEvent.KEY_MESSAGE] as? String ?: "",
            data[InsertNotificationEvent.KEY_TITLE] as? String ?: "",
            data[InsertNotificationEvent.KEY_CATEGORY] as? String ?: "",
            data[InsertNotificationEvent.KEY_EVENT] as? String ?: "",
            data[InsertNotificationEvent.KEY_EVENT_TIME] as? Long ?: System.currentTimeMillis(),
            Ref.ObjectRef<String>().apply { element = "" },
            payload,
            data[InsertNotificationEvent.KEY_CONTENT_INTENT] as? String ?: "",
            data[InsertNotificationEvent.KEY_ACCOUNT_ID] as? String ?: ""
        )
    }
}
