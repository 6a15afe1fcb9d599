/*
 * Supplies the consent screen with the app's label, loaded through the package manager of the
 * given context, and with the privacy notice URL stored in the app state.
 */
package com.zenrivio.parental.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.android.mcafee.storage.AppStateManager
import javax.inject.Inject

/**
 * The COPPA consent screen's texts: the app's name and the privacy notice link of the app state.
 */
class CoppaViewModel @Inject constructor(
    application: Application,
    private val appStateManager: AppStateManager
) : AndroidViewModel(application) {

    fun getAppName(context: Context): String = context.applicationInfo.loadLabel(context.packageManager).toString()

    fun getPrivacyNoticeURL(): String = appStateManager.getPrivacyURL()
}
