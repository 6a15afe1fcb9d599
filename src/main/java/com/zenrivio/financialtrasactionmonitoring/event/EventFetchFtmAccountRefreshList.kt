package com.zenrivio.financialtrasactionmonitoring.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.financialtrasactionmonitoring.data.FtmAccountsRefreshRequestModel

/**
 * Asks the backend to refresh the linked accounts from their banks. The reply comes back in [liveData] as a Bundle: status "SUCCESS" with "response" (the
 * reply's JSON), or "FAILURE" with "error_code" and "error_msg".
 */
class EventFetchFtmAccountRefreshList(val ftmAccountsRefreshRequestModel: FtmAccountsRefreshRequestModel, liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
