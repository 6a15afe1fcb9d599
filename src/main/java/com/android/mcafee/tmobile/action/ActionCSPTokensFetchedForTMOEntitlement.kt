package com.android.mcafee.tmobile.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.tmobile.cloudservice.TMobileApiManager
import com.android.mcafee.tmobile.dagger.TMobileComponentProvider
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

/**
 * This action class catch the id token generated from the CSP security service and
 * forward it to T-Mobile check eligibility API
 */
class ActionCSPTokensFetchedForTMOEntitlement constructor(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var tmoApiManager: TMobileApiManager

    override fun run() {
        val component =
            (application as TMobileComponentProvider).getTMobileComponent()
        component.inject(this)
        super.run()
        // Only the check entitlement token is handled here; CSID enrolment tokens share this event
        // and return early.
        if (event.data["id"].toString() != "CSPSecurityTokenForCheckEntitlement") {
            return
        }
        //Received the CSP secuity token, now call the check eligibility API.
        McLog.d(
            "ActionCSPTokensFetchedForTMOEntitlement",
            "Received CSP security token for Check entitlement API"
        )
        // Both casts throw if the event lacks these keys or holds other types.
        val headerTokenMap =
            event.data["data"] as Map<String, String>
        // The transaction id was generated when the entitlement request was built and travels with
        // the token event, so the response can be matched to that request.
        val payloadValue =
            event.data["transaction_id"] as String
        tmoApiManager.getCheckEligibility(headerTokenMap, payloadValue)
    }

    companion object
}
