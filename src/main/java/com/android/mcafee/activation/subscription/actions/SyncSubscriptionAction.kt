/*
 * Runs an asynchronous event-bus action that starts a subscription sync with no listener, taking
 * two optional flags from the event's data. Injection happens inside run, so mSubscriptionManager
 * can only be used after that call.
 */
package com.android.mcafee.activation.subscription.actions

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.subscription.SubscriptionManager
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class SyncSubscriptionAction(application: Application, aEvent: Event) :
    AndroidActionASync(application, aEvent) {
    @Inject
    lateinit var mSubscriptionManager: SubscriptionManager

    companion object {
        const val REQ_PERFORM_SILENTLY : String = "do_silently"
        const val KEY_IS_AFTER_SIGN_IN: String = "isAfterSignIn"
    }

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).getActivationComponent().inject(this)

        McLog.d("SyncSubscriptionAction", "Sync Subscription Action is invoked")

        // Defaults to false, so an event without this key gets a non-silent sync.
        var doSilently : Boolean = false
        if(event.getData().containsKey(REQ_PERFORM_SILENTLY))
            doSilently = event.getData().get(REQ_PERFORM_SILENTLY) as Boolean

        // as? gives null instead of throwing when the key is missing or holds a non-Boolean, so
        // the manager receives a nullable flag.
        val afterSignIn = event.getData().get(KEY_IS_AFTER_SIGN_IN) as? Boolean
        // The null listener means no progress or result callbacks come back from this sync.
        mSubscriptionManager.syncSubscription(null, doSilently, afterSignIn)

    }
}
