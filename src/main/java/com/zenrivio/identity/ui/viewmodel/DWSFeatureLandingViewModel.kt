/*
 * Declares an application-scoped view model with no fields or methods of its own.
 */
package com.zenrivio.identity.ui.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

class DWSFeatureLandingViewModel(application: Application) :
    AndroidViewModel(application) {
}
