/*
 * Saves the email and the push and email toggles through the repository, and reports back through
 * a SettingsCallbackListener. Every callback logs its own name with Tracer.d when isLoggable
 * allows level 3 for the view model's tag. The settings-data success sends an update event with an
 * empty error. Failure sends an event with the joined code and message, then posts FAILURE.
 * updateStatus receives SUCCESS only from the argument-less onSuccess.
 */
package com.zenrivio.identity.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zenrivio.android.debug.Tracer
import com.zenrivio.identity.ui.listeners.SettingsCallbackListener
import com.zenrivio.identity.util.DWMServiceStatus
import com.zenrivio.sdk.settingsstore.Settings
import com.zenrivio.sdk.settingsstore.SettingsService

fun updateSettingStore(
    viewModel: DWSMainViewModel,
    email: String,
    pushEnabled: Boolean,
    emailEnabled: Boolean,
    updateStatus: MutableLiveData<DWMServiceStatus>,
    screenName: String,
    oldPrimaryEMail: String
) {
    viewModel.repository.addSetting(
        email, pushEnabled, emailEnabled, object : SettingsCallbackListener {
            // This overload leaves updateStatus alone and only reports the event.
            override fun onSuccess(settings: Settings?) {
                if (Tracer.isLoggable(viewModel.logTag, 3)) {
                    Tracer.d(viewModel.logTag, "onSuccess")
                }
                viewModel.sendUpdateSettingStoreEvent(
                    screenName, email,
                    oldPrimaryEMail, ""
                )
            }

            override fun onFailure(dwsError: SettingsService.SettingsStoreError) {
                if (Tracer.isLoggable(viewModel.logTag, 3)) {
                    Tracer.d(viewModel.logTag, "onFailure")
                }
                // For example, code 12 with message "x" gives "12-x".
                val error =
                    dwsError.error.errorCode.toString() + "-" + dwsError.errorMsg
                viewModel.sendUpdateSettingStoreEvent(
                    screenName, email, oldPrimaryEMail,
                    error
                )
                updateStatus.postValue(DWMServiceStatus.FAILURE)
            }

            override fun onProgress() {
                if (Tracer.isLoggable(viewModel.logTag, 3)) {
                    Tracer.d(viewModel.logTag, "onProgress")
                }
            }


            // A failure to read settings is only logged; no event or status is posted.
            override fun onGetSettingFailure(dwsError: SettingsService.SettingsStoreError) {
                if (Tracer.isLoggable(viewModel.logTag, 3)) {
                    Tracer.d(viewModel.logTag, "onGetSettingFailure")
                }
            }

            override fun onSuccess() {
                if (Tracer.isLoggable(viewModel.logTag, 3)) {
                    Tracer.d(viewModel.logTag, "onSuccess")
                }
                updateStatus.postValue(DWMServiceStatus.SUCCESS)
            }

        })
}
