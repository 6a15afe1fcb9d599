package com.zenrivio.android.sf.viewmodels

import androidx.lifecycle.ViewModel

/** The view model type that the committed binding of app_detail_layout names; the Safe Family app detail screen is not in the first commit. */
class AppDetailViewModel : ViewModel()
