package com.android.mcafee.common.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Counts the unread notifications; the count comes back as a Bundle in the LiveData.
 */
class FetchNotificationCountEvent(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
