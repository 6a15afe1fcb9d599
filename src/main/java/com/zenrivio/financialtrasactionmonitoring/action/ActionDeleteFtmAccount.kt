/*
 * Event-bus action that, when run, gets its API client injected from the application's FTM
 * component, sends the delete for the event's account id, and leaves the outcome in the event's
 * LiveData through postFtmCallResult.
 */
package com.zenrivio.financialtrasactionmonitoring.action

import android.app.Application
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.financialtrasactionmonitoring.cloudservice.FinancialTransactionMonitoringApi
import com.zenrivio.financialtrasactionmonitoring.dagger.FTMComponentProvider
import com.zenrivio.financialtrasactionmonitoring.event.EventDeleteFtmAccount
import javax.inject.Inject

/**
 * Answers [EventDeleteFtmAccount] with DELETE identity/v1/ftm/accounts/{account_id}.
 */
class ActionDeleteFtmAccount(application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {

    @Inject
    lateinit var api: FinancialTransactionMonitoringApi

    override fun run() {
        super.run()
        (application as FTMComponentProvider).getFTMComponent().inject(this)
        // api is lateinit, so the injection above must come first or reading it throws; the
        // success flag is ignored because nothing is recorded after a delete.
        postFtmCallResult("ActionDeleteFtmAccount", api.deleteFtmAccount((event as EventDeleteFtmAccount).accountId), liveData)
    }
}
