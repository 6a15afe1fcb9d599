/*
 * Copies every non-empty string entry of the triggering event's data into the external data
 * provider, after injecting that provider from the application's CSP component.
 */
package com.zenrivio.csp.action

import android.app.Application
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.csp.dagger.CSPComponentProvider
import com.zenrivio.csp.data.ExternalDataProvider
import javax.inject.Inject

/**
 * Stores the service addresses the event carries (its data, key to URL) in the app's
 * configuration, where the cloud clients read their base URLs.
 */
class InitServiceDiscoveryAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var externalDataProvider: ExternalDataProvider

    override fun run() {
        super.run()
        (application as CSPComponentProvider).cspComponent.inject(this)
        for ((key, value) in event.data) {
            // Non-string values and empty strings are skipped, so they never reach setString.
            if (value is String && value.isNotEmpty()) {
                externalDataProvider.setString(key, value)
            }
        }
    }
}
