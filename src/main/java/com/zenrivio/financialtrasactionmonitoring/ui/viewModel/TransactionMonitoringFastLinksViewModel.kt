/*
 * Turns a token request into an event and hands back the LiveData that the event's handler fills.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.viewModel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.mcafee.storage.AppStateManager
import com.zenrivio.financialtrasactionmonitoring.event.EventFetchFtmToken
import javax.inject.Inject

/**
 * The account-linking (FastLink) screen: enrols the user and fetches the token that opens the
 * linking page.
 */
class TransactionMonitoringFastLinksViewModel @Inject constructor(
    context: Application,
    val mStateManager: AppStateManager
) : AndroidViewModel(context) {

    /**
     * Each call publishes a new event with a new LiveData; the fragment reads the Bundle's status
     * and response keys from it.
     */
    fun getFtmToken(): LiveData<Bundle> {
        val data = MutableLiveData<Bundle>()
        EventFetchFtmToken(data).publish()
        return data
    }
}
