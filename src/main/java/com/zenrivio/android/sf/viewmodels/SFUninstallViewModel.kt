package com.zenrivio.android.sf.viewmodels

import androidx.lifecycle.ViewModel

/** The view model type that the committed binding of activity_sf_uninstall names; the Safe Family uninstall screen is not in the first commit. */
class SFUninstallViewModel : ViewModel()
