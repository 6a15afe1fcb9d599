/*
 * Adds two event-to-action bindings to Dagger's set of ActionBinding, so each event type is paired
 * with the action class that handles it.
 */
package com.zenrivio.parental.dagger

import com.android.mcafee.common.event.PermissionApprovalEvent
import com.android.mcafee.eventsbus.ActionBinding
import com.zenrivio.parental.action.GetChildUsersAction
import com.zenrivio.parental.action.PermissionApprovalAction
import com.zenrivio.parental.event.GetChildUsersEvent
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The parental controls actions of the events the dashboard card and the permission-slip
 * notification publish.
 */
@Module
class ParentalControlsEventsModule {

    @Provides
    @IntoSet
    fun getChildUsers(): ActionBinding =
        ActionBinding.of(GetChildUsersEvent::class.java, ::GetChildUsersAction)

    @Provides
    @IntoSet
    fun permissionApproval(): ActionBinding =
        ActionBinding.of(PermissionApprovalEvent::class.java, ::PermissionApprovalAction)
}
