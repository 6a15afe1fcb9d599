/*
 * Starts the same subscription sync as SyncSubscriptionAction but reports its progress to
 * observers by posting bundles to the action's liveData. run injects dependencies, reads the
 * optional after-sign-in flag and starts a non-silent sync with syncListener. The listener turns
 * each callback into a bundle whose "status" key holds one of the companion constants.
 */
package com.android.mcafee.activation.subscription.actions

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.scheduler.ScheduledRefresh
import com.android.mcafee.activation.subscription.SubscriptionManager
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import com.zenrivio.android.debug.McLog
import javax.inject.Inject

class SyncSubscriptionActionWithLiveData(application: Application, eventWithLiveData: EventWithLiveData) :
        AndroidActionASyncWithLiveData(application, eventWithLiveData) {

    /**
     * Values written under the "status" key of each posted bundle.
     */
    companion object {
        const val PROGRESS = "progress"
        const val SUCCESS = "success"
        const val FAILED = "failed"
    }
    
    @Inject
    lateinit var mSubscriptionManager: SubscriptionManager

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).getActivationComponent().inject(this)

        // Uses the key from SyncSubscriptionAction, so both actions read the same event field; the
        // flag is null when the key is absent or not a Boolean.
        val afterSignIn = event.getData().get(SyncSubscriptionAction.KEY_IS_AFTER_SIGN_IN) as? Boolean
        McLog.d("SyncSubscriptionActionW", "Sync Subscription Action is invoked")
        // Silent is hard-coded to false here, unlike SyncSubscriptionAction, which reads it from
        // the event.
        mSubscriptionManager.syncSubscription(syncListener, false, afterSignIn)

    }

    /**
     * Built during construction, before run, so it exists when syncSubscription receives it;
     * postValue lets callbacks arrive on any thread.
     */
    private val syncListener = object : ScheduledRefresh.OnSyncListener {
        override fun onSyncProgress() {
            McLog.d("SyncSubscriptionActionW", "onSyncProgress()")
            liveData.postValue(bundleOf(Pair("status", PROGRESS)))
        }

        override fun onSyncSuccess() {
            McLog.d("SyncSubscriptionActionW", "onSyncSuccess()")
            liveData.postValue(bundleOf(Pair("status", SUCCESS)))
         }

        // Only the failure bundle has three keys: status "failed", plus error_code and error_msg,
        // which carry the callback's arguments.
        override fun onSyncFailed(code: String, message: String) {
            McLog.d("SyncSubscriptionActionW", "onSyncFailed()")
                        liveData.postValue(
                    bundleOf(Pair("status", FAILED),
                            Pair("error_code", code),
                            Pair("error_msg", message)))
        }
    }

}
