/*
 * Stores publicId as public_id and dwsMonitor as the boxed Boolean dws_monitor in the data map.
 * Both keys are always set, whether the flag is true or false.
 */
package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Turns dark web monitoring of the asset [publicId] on or off; the updated asset comes back in
 * the LiveData.
 */
class EventUpdateAsset(publicId: String, dwsMonitor: Boolean, liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData) {
    init {
        data["public_id"] = publicId
        data["dws_monitor"] = dwsMonitor
    }
}
