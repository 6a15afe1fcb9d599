/*
 * Serves a ShpStatusEvent by fetching the network profile and posting it back to the event. run
 * injects its dependencies from the application's subcomponent and builds a ShpCloud with them. It
 * then makes the blocking profile call and posts a Bundle into the event's LiveData.
 */
package com.zenrivio.homeprotection.action

import android.app.Application
import android.os.Bundle
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.homeprotection.ShpCloud
import com.zenrivio.homeprotection.dagger.SHPUIComponentProvider
import javax.inject.Inject

/**
 * Handles ShpStatusEvent: reads the home network profile and posts it as "data" into the event's
 * LiveData ("" when the call failed).
 */
class ShpStatusAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var configManager: ConfigManager

    @Inject
    lateinit var appStateManager: AppStateManager

    override fun run() {
        super.run()
        (application as SHPUIComponentProvider).getSHPUIComponent().inject(this)
        // On an HTTP error "data" holds the status code text, for example "401", not JSON.
        // postValue is used because it may be called off the main thread.
        val profile = ShpCloud(configManager, appStateManager).fetchProfile()
        (event as EventWithLiveData).liveData.postValue(Bundle().apply { putString("data", profile) })
    }
}
