/*
 * Contributes one entry to the Dagger set of ActionBinding, mapping LaunchVSMMainScanEvent to
 * LaunchVSMMainScanAction; the constructor reference serves as the action factory.
 */
package com.zenrivio.activity.dagger

import com.android.mcafee.events.LaunchVSMMainScanEvent
import com.android.mcafee.eventsbus.ActionBinding
import com.zenrivio.activity.LaunchVSMMainScanAction
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The Actions of the device scan screen's Events.
 */
@Module
class MainScanEventsModule {

    @Provides
    @IntoSet
    fun launchVsmMainScan(): ActionBinding =
        ActionBinding.of(LaunchVSMMainScanEvent::class.java, ::LaunchVSMMainScanAction)
}
