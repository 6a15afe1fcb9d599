package com.zenrivio.android.sf.viewmodels

import androidx.lifecycle.ViewModel

/** The view model type that the committed binding of activity_sf_request_permission_dialog names; the Safe Family permission request screen is not in the first commit. */
class SFPermissionRequestDialogViewModel : ViewModel()
