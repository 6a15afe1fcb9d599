package com.zenrivio.financialtrasactionmonitoring.event

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.eventsbus.events.android.EventWithLiveData
import com.zenrivio.financialtrasactionmonitoring.data.provider.FtmProviderAccountsRequestModel

/**
 * Fetches the aggregation status of the user's provider accounts. The reply comes back in [liveData] as a Bundle: status "SUCCESS" with "response" (the
 * reply's JSON), or "FAILURE" with "error_code" and "error_msg".
 */
class EventFetchFtmProviderAccounts(val ftmProviderAccountsRequestModel: FtmProviderAccountsRequestModel, liveData: MutableLiveData<Bundle>) : EventWithLiveData(liveData)
