/*
 * Requests the breach count for an email through the shared DWSMainRepository on the IO
 * dispatcher, stores the returned total in DWMConfigSetting under "breach_count" and reports
 * request status through a LiveData the caller observes. breachCount reads that stored total back,
 * so it reflects the last successful request, or 0 before any. onCleared drops the repository
 * reference, after which the ?. call skips the request and the returned LiveData never gets a
 * value.
 */
package com.zenrivio.identity.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenrivio.identity.analytics.BreachCountTrigger
import com.zenrivio.identity.repository.DWSMainRepository
import com.zenrivio.identity.storage.DWMConfigSetting
import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.ids.BreachDetailsService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DWSScanningViewModel(application: Application) : AndroidViewModel(application) {
    private var repository: DWSMainRepository? = DWSMainRepository.getInstance(application)

    fun breachCount(): Int {
        return DWMConfigSetting.getInt(getApplication(), "breach_count", 0)
    }

    // Posts -1 on failure, 0 while in progress and 1 on success
    fun callBreachCountAPI(email:String, aIsOnBoarding:Boolean): MutableLiveData<Int>{
        // A new LiveData per call, so an observer sees only this request's status values.
        val result = MutableLiveData<Int>()

        viewModelScope.launch(Dispatchers.IO){
            repository?.getBreachCount(email,
                object : BreachDetailsService.BreachesCountListener {
                    override fun onFailure(error: DWSService.DWSError) {
                        result.postValue(-1)
                    }

                    override fun onProgress() {
                        result.postValue(0)
                    }

                    override fun onSuccess(response: BreachDetailsService.BreachCountResponse?) {
                        // A null response stores 0, overwriting any earlier total.
                        DWMConfigSetting.setInt(getApplication(), "breach_count", response?.totalBreaches ?: 0)
                        result.postValue(1)
                    }

                }, if(aIsOnBoarding) BreachCountTrigger.ONBOARDING else BreachCountTrigger.MONITOR_NEW_EMAIL)
        }

        return result
    }

    override fun onCleared() {
        super.onCleared()
        repository = null
    }

}
