/*
 * Puts its arguments in the data map at construction: asset_type always, holding the AssetType
 * object itself, and public_id only when one is given.
 */
package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.dws.einstein.data.AssetType

/**
 * Fetches the monitored assets of [type] (one asset when [publicId] is given); the response comes
 * back in the LiveData.
 */
class EventGetAsset(publicId: String?, type: AssetType, liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData) {
    init {
        // A null publicId leaves the key absent rather than mapped to null.
        publicId?.let { data["public_id"] = it }
        data["asset_type"] = type
    }
}
