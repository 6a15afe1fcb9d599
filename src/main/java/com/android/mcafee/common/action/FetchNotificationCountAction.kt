/*
 * Injects its NotificationDBManager through the FrameworkComponent reached from the application,
 * then posts the record count under "notificationCount" to the event's LiveData. postValue hands
 * the value to observers on the main thread even when run is called on another thread.
 */
package com.android.mcafee.common.action

import android.app.Application

import androidx.core.os.bundleOf

import com.android.mcafee.dagger.FrameworkComponentProvider
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.notificationRoomStorage.NotificationDBManager
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData

import javax.inject.Inject

/**
 * Answers FetchNotificationCountEvent with the number of notifications in the inbox
 * ("notificationCount"), the badge of the bottom navigation.
 */
class FetchNotificationCountAction(application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {

    @Inject
    lateinit var mNotificationDBManager: NotificationDBManager

    override fun run() {
        super.run()
        (application as FrameworkComponentProvider).provideFrameworkComponent().inject(this)
        liveData.postValue(bundleOf("notificationCount" to mNotificationDBManager.fetchTotalRecords()))
    }
}
