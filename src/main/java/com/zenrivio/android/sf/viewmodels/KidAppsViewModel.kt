package com.zenrivio.android.sf.viewmodels

import androidx.lifecycle.ViewModel

/** The view model type that the committed binding of sfkid_apps_fragment_layout and sf_notification_fragment_layout names; the Safe Family kid apps screen is not in the first commit. */
class KidAppsViewModel : ViewModel()
