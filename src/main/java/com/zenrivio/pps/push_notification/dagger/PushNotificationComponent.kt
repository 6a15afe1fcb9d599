/*
 * A Dagger subcomponent that fills the injected members of PermissionSlipNotificationAction
 * instances, which are built outside the Dagger graph.
 */
package com.zenrivio.pps.push_notification.dagger

import com.zenrivio.pps.push_notification.actions.PermissionSlipNotificationAction
import dagger.Subcomponent

/**
 * Injects the push-notification actions (a subcomponent of the root component).
 */
@Subcomponent
interface PushNotificationComponent {
    fun inject(action: PermissionSlipNotificationAction)
}
