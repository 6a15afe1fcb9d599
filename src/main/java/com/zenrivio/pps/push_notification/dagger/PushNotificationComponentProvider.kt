/*
 * Lets code that holds only the application reach the push-notification subcomponent for
 * injection.
 */
package com.zenrivio.pps.push_notification.dagger

/**
 * Implemented by the application: hands out the push-notification component.
 */
interface PushNotificationComponentProvider {
    fun getPushNotificationComponent(): PushNotificationComponent
}
