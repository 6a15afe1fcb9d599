package com.zenrivio.pps.settings.events

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Asks for the account's breaches to be fetched again (the primary e-mail has just been verified).
 */
class EventAccountBreaches(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
