package com.zenrivio.homeprotection.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks for the home network profile; the answer comes back in [liveData] as a Bundle whose "data"
 * is the profile JSON (empty when the call failed).
 */
class ShpStatusEvent(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
