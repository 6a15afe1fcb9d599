/*
 * Dagger module that provides one shared notification database and the DBManager over its DAO. It
 * also adds four event-to-action bindings to the app's multibound set of ActionBindings. The
 * database singleton feeds the manager, so all inbox access goes through one Room instance. Each
 * binding pairs an event class with the constructor of the action that handles it.
 */
package com.android.mcafee.notificationRoomStorage.dagger

import android.app.Application
import com.android.mcafee.common.action.DeleteNotificationAnyAction
import com.android.mcafee.common.action.DeleteNotificationVSMAction
import com.android.mcafee.common.action.FetchNotificationCountAction
import com.android.mcafee.common.action.InsertNotificationAction
import com.android.mcafee.common.event.DeleteNotificationAny
import com.android.mcafee.common.event.DeleteNotificationVSM
import com.android.mcafee.common.event.FetchNotificationCountEvent
import com.android.mcafee.common.event.InsertNotificationEvent
import com.android.mcafee.eventsbus.ActionBinding
import com.android.mcafee.notificationRoomStorage.NotificationDBManager
import com.android.mcafee.notificationRoomStorage.NotificationDBManagerImpl
import com.android.mcafee.notificationRoomStorage.NotificationDatabase
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton

/**
 * The notification inbox: its Room database, the manager over it, and the actions that fill,
 * empty and count it.
 */
@Module
class NotificationStorageModule {

    @Provides
    @Singleton
    fun provideNotificationDatabase(application: Application): NotificationDatabase =
        NotificationDatabase.create(application)

    @Provides
    @Singleton
    fun provideNotificationDBManager(database: NotificationDatabase): NotificationDBManager =
        NotificationDBManagerImpl(database.notificationDao())

    @Provides
    @IntoSet
    fun insertNotification(): ActionBinding =
        ActionBinding.of(InsertNotificationEvent::class.java, ::InsertNotificationAction)

    @Provides
    @IntoSet
    fun deleteNotificationAny(): ActionBinding =
        ActionBinding.of(DeleteNotificationAny::class.java, ::DeleteNotificationAnyAction)

    @Provides
    @IntoSet
    fun deleteNotificationVSM(): ActionBinding =
        ActionBinding.of(DeleteNotificationVSM::class.java, ::DeleteNotificationVSMAction)

    @Provides
    @IntoSet
    fun fetchNotificationCount(): ActionBinding =
        ActionBinding.of(FetchNotificationCountEvent::class.java, ::FetchNotificationCountAction)
}
