/*
 * Event-bus action that injects its API client and AppStateManager from the application's FTM
 * component, sends the event's transaction request through postFtmCallResult into the event's
 * LiveData, and then stores the fetch time.
 */
package com.zenrivio.financialtrasactionmonitoring.action

import android.app.Application
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.financialtrasactionmonitoring.cloudservice.FinancialTransactionMonitoringApi
import com.zenrivio.financialtrasactionmonitoring.dagger.FTMComponentProvider
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmTransactionsList
import javax.inject.Inject

/**
 * Answers [EventFetchFtmTransactionsList] with POST /identity/v1/ftm/accounts/transactions and notes when the transactions were fetched.
 */
class ActionFetchFtmTransactionsList(application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {

    @Inject
    lateinit var api: FinancialTransactionMonitoringApi

    @Inject
    lateinit var appStateManager: AppStateManager

    override fun run() {
        super.run()
        (application as FTMComponentProvider).getFTMComponent().inject(this)
        // The cast relies on the binding pairing this action only with
        // EventFetchFtmTransactionsList; the request model is passed on unchanged.
        val request = (event as EventFetchFtmTransactionsList).transactionRequestModel
        // Only a successful reply stores the time, in epoch milliseconds; on failure the earlier
        // value stays, so it marks the last good fetch.
        if (postFtmCallResult("ActionFetchFtmTransactionsList", api.getFtmTransactionsList(request), liveData)) {
            appStateManager.setFtmTransactionsAPIFetchTime(System.currentTimeMillis())
        }
    }
}
