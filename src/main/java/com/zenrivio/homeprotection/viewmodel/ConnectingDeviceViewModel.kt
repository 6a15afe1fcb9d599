package com.zenrivio.homeprotection.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import javax.inject.Inject

/** The view model of ConnectingDeviceFragment (bound in HomeProtectionUIViewModelModule). */
class ConnectingDeviceViewModel @Inject constructor(application: Application) : AndroidViewModel(application)
