/*
 * Carries a feature code and a plan name to the handler of this event through the data map. The
 * result comes back through the LiveData held by the EventWithLiveData base.
 */
package com.android.mcafee.common.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Fetches the product features of the plan with [featureCode]; the PFResponse comes back under "response" in a Bundle in the LiveData.
 */
class EventGetProductFeatureWithFeatureCode(
    featureCode: String,
    liveData: MutableLiveData<Bundle>,
    planName: String
) : EventWithLiveData(liveData) {
    /**
     * Both values are always stored, even when empty, and readers look them up by the keys below.
     */
    init {
        data[KEY_FEATURE_CODE] = featureCode
        data[KEY_PLAN_NAME] = planName
    }

    companion object {
        const val KEY_FEATURE_CODE = "feature_code"
        const val KEY_PLAN_NAME = "plan_name"
    }
}
