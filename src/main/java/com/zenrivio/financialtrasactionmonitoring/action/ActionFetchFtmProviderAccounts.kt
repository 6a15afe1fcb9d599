/*
 * Event-bus action that, once the application's FTM component has injected its API client, sends
 * the provider-accounts request carried by the event and leaves the outcome in the event's
 * LiveData through postFtmCallResult.
 */
package com.zenrivio.financialtrasactionmonitoring.action

import android.app.Application
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.financialtrasactionmonitoring.cloudservice.FinancialTransactionMonitoringApi
import com.zenrivio.financialtrasactionmonitoring.dagger.FTMComponentProvider
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmProviderAccounts
import javax.inject.Inject

/**
 * Answers [EventFetchFtmProviderAccounts] with POST /identity/v1/ftm/accounts/provider.
 */
class ActionFetchFtmProviderAccounts(application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {

    @Inject
    lateinit var api: FinancialTransactionMonitoringApi

    override fun run() {
        super.run()
        (application as FTMComponentProvider).getFTMComponent().inject(this)
        // The request is passed on unchanged; the cast relies on the binding pairing this action
        // only with EventFetchFtmProviderAccounts.
        val request = (event as EventFetchFtmProviderAccounts).ftmProviderAccountsRequestModel
        postFtmCallResult("ActionFetchFtmProviderAccounts", api.ftmFetchProviderAccounts(request), liveData)
    }
}
