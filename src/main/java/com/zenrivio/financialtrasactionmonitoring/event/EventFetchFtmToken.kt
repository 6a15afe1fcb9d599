package com.zenrivio.financialtrasactionmonitoring.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData

/**
 * Enrols the user in transaction monitoring and fetches the token that opens the account-linking page. The reply comes back in [liveData] as a Bundle: status "SUCCESS" with "response" (the
 * reply's JSON), or "FAILURE" with "error_code" and "error_msg".
 */
class EventFetchFtmToken(liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
