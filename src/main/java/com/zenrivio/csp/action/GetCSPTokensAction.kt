/*
 * Runs as an asynchronous event action that injects a CSPTokenManager and asks it for tokens for
 * the event's request. It republishes the result as an EventCSPTokensFetched that echoes the
 * event's id, trigger and transaction id.
 */
package com.zenrivio.csp.action

import android.app.Application
import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.csp.dagger.CSPComponentProvider
import com.zenrivio.csp.event.EventCSPTokensFetched
import com.zenrivio.csp.services.CSPTokenManager
import java.util.HashMap
import javax.inject.Inject

/**
 * Gets CSP tokens with the app's own CSP keys for the event's request ("body" for a POST, none
 * for a GET) and publishes them with the event's id, trigger and transaction_id.
 */
class GetCSPTokensAction(application: Application, event: Event) : AndroidActionASync(application, event) {

    @Inject
    lateinit var cspManager: CSPTokenManager

    override fun run() {
        super.run()
        (application as CSPComponentProvider).cspComponent.inject(this)
        // toString on a missing entry gives the text "null", so an event without an id still
        // publishes, with the id "null".
        val id = event.data["id"].toString()
        val trigger = event.data["trigger"].toString()
        val transactionId = event.data["transaction_id"].toString()
        val listener = object : CSPTokenManager.OnTokensFetchListener {
            override fun onTokensFetched(tokens: HashMap<String, String>) {
                Command.publish(EventCSPTokensFetched(id, tokens, trigger, transactionId))
            }
        }
        // The safe call makes a missing body choose the GET tokens instead of posting the text
        // "null".
        val body = event.data["body"]?.toString()
        if (body != null) {
            cspManager.getTokensForPostAsync(body, listener)
        } else {
            cspManager.getTokensForGETAsync(listener)
        }
    }
}
