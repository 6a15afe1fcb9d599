/*
 * An event tied to a MutableLiveData whose second constructor adds the after-sign-in flag under
 * SyncProductFeaturesEvent's key, so all three events share one key.
 */
package com.android.mcafee.common.event

import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.android.mcafee.eventsbus.events.android.EventWithLiveData

class SyncSubscriptionWithLiveDataEvent(liveData: MutableLiveData<Bundle>) :
    EventWithLiveData(liveData) {

    constructor(liveData: MutableLiveData<Bundle>, isAfterSignIn: Boolean) : this(liveData) {
        data[SyncProductFeaturesEvent.KEY_IS_AFTER_SIGN_IN] = isAfterSignIn
    }

}
