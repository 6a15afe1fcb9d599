package com.zenrivio.android.sf.viewmodels

import androidx.lifecycle.ViewModel

/** The view model type that the committed binding of safe_family_entry_fragment_layout names; the Safe Family home screen is not in the first commit. */
class KidScreenTimeAndAppViewModel : ViewModel()
