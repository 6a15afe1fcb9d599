/*
 * Runs the feature-list sync when the event arrives. It injects its FeatureListManager from the
 * activation component first, then calls syncFeatureList; nothing is read from the event.
 */
package com.android.mcafee.activation.productfeature.action

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.productfeature.FeatureListManager
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import javax.inject.Inject

/**
 * On EventFeatureListSync (published by each product features sync): syncs the feature list.
 */
class SyncFeatureListAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mFeatureListManager: FeatureListManager

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)
        // Valid only after the injection above; called before it, the lateinit property would
        // still be uninitialized.
        mFeatureListManager.syncFeatureList()
    }
}
