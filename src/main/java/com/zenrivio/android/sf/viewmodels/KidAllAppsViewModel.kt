package com.zenrivio.android.sf.viewmodels

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

/** The view model type that the committed binding of sfkid_all_apps_fragment_layout names; the Safe Family kid all-apps screen is not in the first commit. */
class KidAllAppsViewModel : ViewModel() {
    /** The text the layout shows when the list is empty. */
    val noAppsPresentText = ObservableField<String>()
}
