/*
 * Fetches one public breach's details for an asset and mirrors the call's lifecycle into two
 * LiveData streams: serviceStatus carries the bare state, and serviceStatusWithData carries the
 * state plus an error string. The trigger string is passed straight through to the repository. A
 * 200 response is converted with DWSBreachDataUtil, using the asset's email and remediated flag,
 * and is posted to publicBreachData.
 */
package com.zenrivio.identity.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zenrivio.identity.util.DWMServiceStatus
import com.zenrivio.identity.util.DWMServiceStatusWithData
import com.zenrivio.identity.util.DWSBreachDataUtil
import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.ids.BreachDetailsResponse
import com.zenrivio.sdk.dws.ids.BreachDetailsService

fun loadPublicBreachDetail(
    viewModel: DWSMainViewModel,
    breachRefId: String,
    assetPublicId: String,
    serviceStatus: MutableLiveData<DWMServiceStatus>,
    serviceStatusWithData: MutableLiveData<DWMServiceStatusWithData>,
    trigger: String
) {
    viewModel.repository.getPublicBreachDetail(breachRefId, assetPublicId,
        object : BreachDetailsService.BreachDetailsListener {
            override fun onProgress() {
                serviceStatus.postValue(DWMServiceStatus.IN_PROGRESS)
                serviceStatusWithData.postValue(
                    DWMServiceStatusWithData(
                        DWMServiceStatus.IN_PROGRESS, ""
                    )
                )
            }

            override fun onSuccess(response: BreachDetailsResponse?) {
                if (null != response) {
                    // Only a 200 header posts breach data; a null response or any other code still
                    // falls through to SUCCESS below, with nothing posted.
                    if (response.responseHeader.responseCode == 200) {
                        val emailId = viewModel.getEmailValueByAssetId(assetPublicId)
                        val breachDetailResponse = DWSBreachDataUtil.getDWSBreachDetail(
                            response, assetPublicId, emailId,
                            viewModel.isBreachRemediated(response.breachInfo[0].breachRefId)
                        )
                        viewModel.publicBreachData.postValue(breachDetailResponse)
                    }

                }
                serviceStatus.postValue(DWMServiceStatus.SUCCESS)
                serviceStatusWithData.postValue(
                    DWMServiceStatusWithData(
                        DWMServiceStatus.SUCCESS, ""
                    )
                )
            }

            override fun onFailure(dwsError: DWSService.DWSError) {
                serviceStatus.postValue(DWMServiceStatus.FAILURE)
                // The failure text is the error code and message joined by a dash, and only the
                // with-data stream carries it.
                val error =
                    dwsError.error.errorCode.toString() + "-" + dwsError.errorMsg
                serviceStatusWithData.postValue(
                    DWMServiceStatusWithData(
                        DWMServiceStatus.FAILURE, error
                    )
                )
            }
        }, trigger)
}
