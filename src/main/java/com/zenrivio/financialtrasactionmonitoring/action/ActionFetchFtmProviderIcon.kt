/*
 * Event-bus action that, once the application's FTM component has injected its API client, asks
 * for one provider's catalog entry and leaves the outcome in the event's LiveData through
 * postFtmCallResult.
 */
package com.zenrivio.financialtrasactionmonitoring.action

import android.app.Application
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.financialtrasactionmonitoring.cloudservice.FinancialTransactionMonitoringApi
import com.zenrivio.financialtrasactionmonitoring.dagger.FTMComponentProvider
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmProviderIcon
import javax.inject.Inject

/**
 * Answers [EventFetchFtmProviderIcon] with GET identity/v1/ftm/catalog/{provider_id}.
 */
class ActionFetchFtmProviderIcon(application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {

    @Inject
    lateinit var api: FinancialTransactionMonitoringApi

    override fun run() {
        super.run()
        (application as FTMComponentProvider).getFTMComponent().inject(this)
        // The event's provider id goes into the request path as given; the cast relies on the
        // binding pairing this action only with EventFetchFtmProviderIcon.
        postFtmCallResult("ActionFetchFtmProviderIcon", api.getFtmProviderIcon((event as EventFetchFtmProviderIcon).providerId), liveData)
    }
}
