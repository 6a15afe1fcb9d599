/*
 * Runs the product-features sync when the event arrives. It injects PFManager from the activation
 * component and passes along whether the sync follows a sign-in.
 */
package com.android.mcafee.activation.productfeature.action

import android.app.Application
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.productfeature.PFManager
import com.android.mcafee.common.event.SyncProductFeaturesEvent
import com.android.mcafee.eventsbus.Event
import com.android.mcafee.eventsbus.actions.android.AndroidActionASync
import javax.inject.Inject

/**
 * On SyncProductFeaturesEvent: syncs the product features (after sign-in when the event says so).
 */
class SyncProductFeaturesAction(application: Application, event: Event) :
    AndroidActionASync(application, event) {

    @Inject
    lateinit var mPFManager: PFManager

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)
        // A missing flag, or one that is not a Boolean, counts as false, that is, a sync that does
        // not follow a sign-in.
        val isAfterSignIn = event.data[SyncProductFeaturesEvent.KEY_IS_AFTER_SIGN_IN] as? Boolean ?: false
        mPFManager.syncProductFeatures(isAfterSignIn)
    }
}
