package com.zenrivio.homeprotection.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import javax.inject.Inject

/** The view model of EditDeviceFragment (bound in HomeProtectionUIViewModelModule). */
class EditDeviceViewModel @Inject constructor(application: Application) : AndroidViewModel(application)
