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
 * forward it to T-Mobile CSID enrollment API
 */
class ActionCSPTokensFetchedForTMOCsid constructor(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var tmoApiManager: TMobileApiManager

    override fun run() {
        // Injection must happen before the manager is touched, and the cast throws if the
        // Application is not a TMobileComponentProvider.
        val component =
            (application as TMobileComponentProvider).getTMobileComponent()
        component.inject(this)
        super.run()
        // Both token actions receive the same CSP token event, so each one drops events whose id
        // is meant for the other request.
        if (event.data["id"].toString() != "CSPSecurityTokenForCSIDEnrolment") {
            return
        }
        //Received the CSP secuity token, now call the CSID enrollement API.
        McLog.d("ActionCSPTokensFetchedForTMOCsid", "Received CSP security token for CSID API")
        // The unchecked cast assumes the event carries a string header map under "data"; another
        // type throws ClassCastException here.
        val headerTokenMap =
            event.data["data"] as Map<String, String>
        // A missing trigger becomes the text "null", because toString on null yields that.
        val triggerOrigin =
            event.data["trigger"].toString()
        tmoApiManager.getCsidEnrolement(triggerOrigin, headerTokenMap)
    }

    companion object
}
