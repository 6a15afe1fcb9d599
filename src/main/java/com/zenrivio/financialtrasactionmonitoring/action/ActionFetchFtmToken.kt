/*
 * Event-bus action that, once the application's FTM component has injected its API client, sends
 * the enrolment call and leaves the reply, token included, in the event's LiveData through
 * postFtmCallResult.
 */
package com.zenrivio.financialtrasactionmonitoring.action

import android.app.Application
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.financialtrasactionmonitoring.cloudservice.FinancialTransactionMonitoringApi
import com.zenrivio.financialtrasactionmonitoring.dagger.FTMComponentProvider
import com.zenrivio.financialtrasactionmonitoring.data.FtmTokenRequest
import javax.inject.Inject

/**
 * Answers [com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmToken] with PUT /identity/v1/credit/enroll/ftm, which enrols the user and returns the account-linking token.
 */
class ActionFetchFtmToken(application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {

    @Inject
    lateinit var api: FinancialTransactionMonitoringApi

    override fun run() {
        super.run()
        (application as FTMComponentProvider).getFTMComponent().inject(this)
        // Each run builds a new FtmTokenRequest with its default product "ftm"; nothing is read
        // from the event besides its LiveData.
        postFtmCallResult("ActionFetchFtmToken", api.getFtmToken(FtmTokenRequest()), liveData)
    }
}
