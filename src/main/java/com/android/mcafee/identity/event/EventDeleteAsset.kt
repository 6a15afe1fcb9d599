/*
 * Stores publicId under "public_id" in the event's data map, the only value it carries; that key
 * text is what the handling action must read.
 */
package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Stops monitoring the asset [publicId] and deletes it; the outcome comes back in the LiveData.
 */
class EventDeleteAsset(publicId: String, liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData) {
    init {
        data["public_id"] = publicId
    }
}
