/*
 * Asynchronous event-bus action that fetches T-Mobile CSP tokens and republishes them as an
 * EventTMobileCSPTokensFetched. run() first injects the token manager through the application's
 * CSP component. It then reads id, trigger, an optional body and transaction_id from the incoming
 * event. It asks the manager for tokens by POST when a body is present and by GET otherwise. Both
 * listeners log the token count and publish the same result event, which carries id, trigger and
 * transaction id back so subscribers can match the reply to its request.
 */
package com.zenrivio.csp.action

import android.app.Application
import android.util.Log

import com.android.mcafee.eventsbus.Command
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.Tracer
import com.zenrivio.csp.dagger.CSPComponentProvider
import com.zenrivio.csp.event.EventTMobileCSPTokensFetched
import com.zenrivio.csp.services.TMobileCSPTokenManager

import java.util.HashMap

import javax.inject.Inject

class GetTMobileCSPTokensAction(
    application: Application,
    event: Event
) : AndroidActionASync(application, event) {

    @Inject
    lateinit var cspManager: TMobileCSPTokenManager

    val TAG = "GetTMobileCSPTokensAction"

    override fun run() {
        super.run()

        // The cast throws ClassCastException if the Application does not implement
        // CSPComponentProvider, and injection must happen before cspManager is touched.
        val cspComponent = (application as CSPComponentProvider).cspComponent

        cspComponent.inject(this)

        // toString() on a missing key yields the text "null". Body uses ?. instead, so a missing
        // body stays null and selects the GET path.
        val id = event.data["id"].toString()
        val trigger = event.data["trigger"].toString()
        val body = event.data["body"]?.toString()
        val transactionId = event.data["transaction_id"].toString()

        if (body != null) {
            cspManager.getTokensForPostAsync(body, object : TMobileCSPTokenManager.OnTokensFetchListener {
                override fun onTokensFetched(tokens: HashMap<String, String>) {
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(
                            TAG,
                            "GetTMobileCSPTokensAction Tokens = Success:::: Tokens size = ${tokens.size} and $id"
                        )
                    }
                    Command.publish(EventTMobileCSPTokensFetched(id, tokens, trigger, transactionId))
                }
            })
        } else {
            cspManager.getTokensForGETAsync(object : TMobileCSPTokenManager.OnTokensFetchListener {
                override fun onTokensFetched(tokens: HashMap<String, String>) {
                    if (Tracer.isLoggable(TAG, Log.DEBUG)) {
                        Tracer.d(
                            TAG,
                            "GetTMobileCSPTokensAction Tokens = Success:::: Tokens size = ${tokens.size} and $id"
                        )
                    }
                    Command.publish(EventTMobileCSPTokensFetched(id, tokens, trigger, transactionId))
                }
            })
        }
    }
}
