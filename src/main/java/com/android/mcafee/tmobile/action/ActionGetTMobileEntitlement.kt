/*
 * Starts the check-entitlement flow. When the device is online, it generates a random UUID as the
 * transaction id and builds the entitlement request with it. It then publishes a CSP token request
 * tagged CSPSecurityTokenForCheckEntitlement that carries the JSON request and the same id.
 * ActionCSPTokensFetchedForTMOEntitlement checks that tag and reads a transaction_id when it calls
 * the eligibility API. Being offline, an identifier too short or any exception each end the run
 * with nothing published.
 */
package com.android.mcafee.tmobile.action

import android.app.Application

import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.android.mcafee.tmobile.cloudservice.TMobileApiManager
import com.android.mcafee.tmobile.dagger.TMobileComponentProvider
import com.android.mcafee.tmobile.event.EventGetCSPTokenForTMOApi
import com.android.mcafee.util.CommonPhoneUtils
import com.google.gson.GsonBuilder
import com.zenrivio.android.debug.McLog

import java.util.UUID

import javax.inject.Inject

/**
 * Creates entitlement request and sends a request for CSP tokens
 */
class ActionGetTMobileEntitlement constructor(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var tmoApiManager: TMobileApiManager

    @Inject
    lateinit var commonPhoneUtils: CommonPhoneUtils

    companion object {}

    override fun run() {
        val daggerComponent = (application as TMobileComponentProvider).getTMobileComponent()
        daggerComponent.inject(this)
        super.run()
        McLog.d("ActionGetTMobileEntitlement", "check entitlement")
        try
        {
            if (commonPhoneUtils.isConnectedToInternet(application.applicationContext))
            {
                val gson = GsonBuilder().disableHtmlEscaping().create()
                McLog.d("ActionGetTMobileEntitlement", "Calling check entitlement tokens")
                // A new id is made on every run and passed both into the request and into the
                // published event.
                val transaction_id = UUID.randomUUID().toString()
                val checksEntitlementRequest =
                    tmoApiManager.getCheckEntitlementRequest(transaction_id)

                // Identifiers of length 0, 1 or 2 are skipped without a log; for example, a
                // 3-character identifier passes.
                if(checksEntitlementRequest.identifier.length > 2) {
                    val jsonCheckEntitlementRequest =
                        gson.toJson(checksEntitlementRequest)
                    EventGetCSPTokenForTMOApi(
                        "CSPSecurityTokenForCheckEntitlement",
                        jsonCheckEntitlementRequest, "", transaction_id
                    ).publish()
                }
            }
        }
        catch (e :Exception)
        {
            // Only a fixed message is logged and the exception itself is dropped, so run returns
            // normally.
            McLog.d("ActionGetTMobileEntitlement", "Exception in get entitlement")
        }

    }
}
