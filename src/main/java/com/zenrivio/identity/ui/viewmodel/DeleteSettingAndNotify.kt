/*
 * Deletes the stored settings through the repository and reports the outcome. deleteStatus
 * receives SUCCESS or FAILURE, and in both cases the view model sends a delete event carrying the
 * screen name and old primary email.
 */
package com.zenrivio.identity.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zenrivio.identity.data.DWSSetting
import com.zenrivio.identity.util.DWMServiceStatus
import com.zenrivio.sdk.settingsstore.SettingsService

fun deleteSettingAndNotify(
    viewModel: DWSMainViewModel,
    deleteStatus: MutableLiveData<DWMServiceStatus>,
    screenName: String,
    oldPrimaryEmail: String
) {
    viewModel.repository.deleteSetting(object : SettingsService.SettingsChangeListener {
        override fun onProgress() {
            //When call in progress
        }

        override fun onSuccess() {
            deleteStatus.postValue(DWMServiceStatus.SUCCESS)
            // On success the local copy is replaced by an empty, all-disabled setting.
            val setting = DWSSetting("", false, false, false)
            viewModel.repository.saveDWSSetting(setting)
            viewModel.sendDeleteSettingStoreEvent(screenName, oldPrimaryEmail, "")
        }

        override fun onFailure(dwsError: SettingsService.SettingsStoreError) {
            deleteStatus.postValue(DWMServiceStatus.FAILURE)
            // The error text joins the code and message with a dash; on success the event gets an
            // empty string instead.
            val error =
                dwsError.error.errorCode.toString() + "-" + dwsError.errorMsg
            viewModel.sendDeleteSettingStoreEvent(screenName, oldPrimaryEmail, error)
        }
    })
}
