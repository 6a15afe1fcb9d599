/*
 * Contributes the app's own event-to-action pairs to the ActionBinding set declared in AppModule.
 * Each @IntoSet provider adds one element, pairing an event class with a constructor reference
 * that takes (Application, Event).
 */
package com.android.mcafee.app.dagger

import com.android.mcafee.app.bus.actions.ClearAllNotificationsAction
import com.android.mcafee.app.bus.actions.LogoutAction
import com.android.mcafee.app.bus.events.ClearAllNotificationsEvent
import com.android.mcafee.eventsbus.ActionBinding
import com.android.mcafee.ui.framework.LaunchSplashScreenAction
import com.android.mcafee.ui.framework.LaunchSplashScreenEvent
import com.zenrivio.oauth.event.LogoutEvent
import com.zenrivio.oauth.event.LogoutServiceEvent
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The Actions of the application's own Events.
 */
@Module
class AppEventsModule {

    @Provides
    @IntoSet
    fun clearAllNotifications(): ActionBinding =
        ActionBinding.of(ClearAllNotificationsEvent::class.java, ::ClearAllNotificationsAction)

    @Provides
    @IntoSet
    fun launchSplashScreen(): ActionBinding =
        ActionBinding.of(LaunchSplashScreenEvent::class.java, ::LaunchSplashScreenAction)

    @Provides
    @IntoSet
    fun logout(): ActionBinding =
        ActionBinding.of(LogoutEvent::class.java, ::LogoutAction)

    /**
     * The same action class serves both event classes; the reply is posted only when the event is
     * an EventWithLiveData.
     */
    @Provides
    @IntoSet
    fun logoutService(): ActionBinding =
        ActionBinding.of(LogoutServiceEvent::class.java, ::LogoutAction)
}
