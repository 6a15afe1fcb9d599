package com.zenrivio.homeprotection.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import javax.inject.Inject

/** The view model of DeviceDetailsFragment (bound in HomeProtectionUIViewModelModule). */
class DeviceDetailsViewModel @Inject constructor(application: Application) : AndroidViewModel(application)
