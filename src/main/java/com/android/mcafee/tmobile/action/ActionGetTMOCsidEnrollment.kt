/*
 * Builds the CSID enrollment request and, only when it has both an email address and a product
 * key, serializes it to JSON and publishes a CSP token request. The request is tagged
 * CSPSecurityTokenForCSIDEnrolment, the same id that ActionCSPTokensFetchedForTMOCsid checks
 * before it calls the enrollment API.
 */
package com.android.mcafee.tmobile.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.tmobile.cloudservice.TMobileApiManager
import com.android.mcafee.tmobile.dagger.TMobileComponentProvider
import com.android.mcafee.tmobile.event.EventGetCSPTokenForTMOApi
import com.android.mcafee.tmobile.storage.ModuleStateManager
import com.google.gson.GsonBuilder
import com.zenrivio.android.debug.McLog

import javax.inject.Inject

/**
 * Creates CSID enrollment request and sends a request for CSP tokens
 */
class ActionGetTMOCsidEnrollment constructor(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var tmoApiManager: TMobileApiManager

    @Inject
    lateinit var mModuleStateManager: ModuleStateManager

    companion object {
        const val FLOW_TRIGGER = "flow_trigger"
    }

    override fun run() {
        val daggerComponent =
            (application as TMobileComponentProvider).getTMobileComponent()
        daggerComponent.inject(this)
        super.run()

        McLog.d("ActionTmoCSIDEnrolement", "Calling CSID enrolement API")
        // Falls back to "registration_complete" when the event has no flow_trigger key. A key that
        // is present but not a String throws on the cast.
        val trigger =
            if (event.data.containsKey(FLOW_TRIGGER)) event.data[FLOW_TRIGGER] as String
             else "registration_complete"

        val gson = GsonBuilder().disableHtmlEscaping().create()
        val csidEnrolementRequest = tmoApiManager.getCsidRequest()
        // If either field is empty, the flow stops here with only a debug log and no token request
        // is published.
        if(csidEnrolementRequest.emailAddress.length >0 && csidEnrolementRequest.productKey.length > 0 ) {
            val jsonCsidEnrollmentrequest = gson.toJson(csidEnrolementRequest)
            EventGetCSPTokenForTMOApi(
                "CSPSecurityTokenForCSIDEnrolment",
                jsonCsidEnrollmentrequest, trigger,"").publish()
        }
        else{
            McLog.d("ActionTmoCSIDEnrolement", "  CSID enrolement API - emailId or productkey is empty")
        }
    }
}
