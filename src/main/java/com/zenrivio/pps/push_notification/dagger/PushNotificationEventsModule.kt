/*
 * Contributes one ActionBinding that pairs the permission-slip notification event class with a
 * factory making a new PermissionSlipNotificationAction.
 */
package com.zenrivio.pps.push_notification.dagger

import com.android.mcafee.eventsbus.ActionBinding
import com.zenrivio.pps.push_notification.actions.PermissionSlipNotificationAction
import com.zenrivio.pps.push_notification.events.EventPermissionSlipNotification
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The actions of the push-notification events.
 */
@Module
class PushNotificationEventsModule {

    @Provides
    @IntoSet
    fun permissionSlipNotification(): ActionBinding =
        ActionBinding.of(EventPermissionSlipNotification::class.java, ::PermissionSlipNotificationAction)
}
