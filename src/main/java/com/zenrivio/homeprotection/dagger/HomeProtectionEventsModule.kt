/*
 * Adds to the set of event-to-action bindings one binding for ShpStatusEvent. Its action is made
 * by ShpStatusAction's (Application, Event) constructor.
 */
package com.zenrivio.homeprotection.dagger

import com.android.mcafee.eventsbus.ActionBinding
import com.zenrivio.homeprotection.action.ShpStatusAction
import com.zenrivio.homeprotection.event.ShpStatusEvent
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/** The home protection action of the event the screen and the dashboard card publish. */
@Module
class HomeProtectionEventsModule {

    @Provides
    @IntoSet
    fun shpStatus(): ActionBinding = ActionBinding.of(ShpStatusEvent::class.java, ::ShpStatusAction)
}
