package com.android.mcafee.common.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Initializes the ISP SDK; the result comes back as a Bundle in the LiveData.
 */
class EventISPSDKInitializeWithLiveData(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
