/*
 * Handles a child-users request off the events bus. It first injects its service through the
 * application's parental controls component, then asks that service to fill the event's LiveData.
 */
package com.zenrivio.parental.action

import android.app.Application
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.parental.networkservice.ParentalControlsService
import javax.inject.Inject

/**
 * Handles GetChildUsersEvent: fetches the account's users and posts them into the event's
 * LiveData.
 */
class GetChildUsersAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var parentalControlsService: ParentalControlsService

    override fun run() {
        super.run()
        (application as BaseApplicationWithDagger).appComponents.parentalControlsComponent().inject(this)
        parentalControlsService.getChildUsers((event as EventWithLiveData).liveData)
    }
}
