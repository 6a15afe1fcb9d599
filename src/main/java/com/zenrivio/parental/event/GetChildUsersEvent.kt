package com.zenrivio.parental.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks for the account's users; the answer comes back in [liveData] as a Bundle whose "response"
 * is the users JSON (empty when the call failed).
 */
class GetChildUsersEvent(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
