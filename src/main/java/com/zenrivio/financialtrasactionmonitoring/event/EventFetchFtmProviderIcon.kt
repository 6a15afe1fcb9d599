package com.zenrivio.financialtrasactionmonitoring.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Fetches a provider's catalog entry (name and logos). The reply comes back in [liveData] as a Bundle: status "SUCCESS" with "response" (the
 * reply's JSON), or "FAILURE" with "error_code" and "error_msg".
 */
class EventFetchFtmProviderIcon(val providerId: Int, liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
