package com.android.mcafee.identity.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks how many e-mail assets the plan may monitor; the limit comes back in the LiveData.
 */
class EventGetAssetLimit(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
