/*
 * Bridges an events-bus request to PFManager and back to the caller through the event's LiveData.
 * It first injects its PFManager from the activation component, then reads the feature code and
 * plan name from the event. Whichever callback answers, it is turned into one Bundle posted to the
 * LiveData.
 */
package com.android.mcafee.activation.productfeature.action

import android.app.Application
import androidx.core.os.bundleOf
import com.android.mcafee.activation.dagger.ActivationComponentProvider
import com.android.mcafee.activation.productfeature.PFCallback
import com.android.mcafee.activation.productfeature.PFManager
import com.android.mcafee.common.event.EventGetProductFeatureWithFeatureCode
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.android.mcafee.purchase.data.PFResponse
import com.android.mcafee.sdk.eventbus.actions.AndroidActionASyncWithLiveData
import javax.inject.Inject

/**
 * On EventGetProductFeatureWithFeatureCode: fetches the product features of a catalogue plan and
 * posts a Bundle: "status" "success" with the PFResponse under "response", or "failed" with
 * "error_code" and "error_msg".
 */
class GetProductFeatureWithFeatureCodeAction(application: Application, event: EventWithLiveData) :
    AndroidActionASyncWithLiveData(application, event) {

    @Inject
    lateinit var mPFManager: PFManager

    override fun run() {
        super.run()
        (application as ActivationComponentProvider).activationComponent.inject(this)
        // A missing or non-String value becomes an empty string instead of failing the cast, so
        // the request still goes out, with an empty feature code; the plan name below is handled
        // the same way.
        val featureCode = event.data[EventGetProductFeatureWithFeatureCode.KEY_FEATURE_CODE] as? String ?: ""
        val plan = event.data[EventGetProductFeatureWithFeatureCode.KEY_PLAN_NAME] as? String ?: ""
        mPFManager.getProductFeaturesWithCatalogueFeatureCode(featureCode, object : PFCallback {
            override fun onSuccess(pfResponse: PFResponse, plan: String) {
                // postValue can be called from any thread, so it does not matter which thread
                // PFManager answers on; the plan posted is the one the callback reports.
                liveData.postValue(bundleOf("status" to "success", "response" to pfResponse, "plan" to plan))
            }

            // On failure the Bundle has no "response" or "plan" entry, only the code and message
            // as given.
            override fun onFailed(code: String, message: String) {
                liveData.postValue(bundleOf("status" to "failed", "error_code" to code, "error_msg" to message))
            }
        }, plan)
    }
}
