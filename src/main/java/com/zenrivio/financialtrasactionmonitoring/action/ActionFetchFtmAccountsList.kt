/*
 * Event-bus action that injects its API client and AppStateManager from the application's FTM
 * component, runs the accounts call through postFtmCallResult into the event's LiveData, and then
 * stores the fetch time.
 */
package com.zenrivio.financialtrasactionmonitoring.action

import android.app.Application
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.financialtrasactionmonitoring.cloudservice.FinancialTransactionMonitoringApi
import com.zenrivio.financialtrasactionmonitoring.dagger.FTMComponentProvider
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

/**
 * Answers [com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmAccountsList] with GET /identity/v1/ftm/accounts and notes when the accounts were fetched.
 */
class ActionFetchFtmAccountsList(application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {

    @Inject
    lateinit var api: FinancialTransactionMonitoringApi

    @Inject
    lateinit var appStateManager: AppStateManager

    override fun run() {
        super.run()
        (application as FTMComponentProvider).getFTMComponent().inject(this)
        // Only a successful reply stores the time, in epoch milliseconds; a failed call keeps the
        // earlier value, so it always marks the last good fetch.
        if (postFtmCallResult("ActionFetchFtmAccountsList", api.getFtmAccountsList(), liveData)) {
            appStateManager.setFtmAccountsAPIFetchTime(System.currentTimeMillis())
        }
    }
}
