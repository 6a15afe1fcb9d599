package com.zenrivio.vpn.vpn.ui.viewmodel

import androidx.lifecycle.ViewModel

/** The view model type that the committed binding of vpn_fragment_home names; the VPN home screen is not in the first commit. */
class VPNHomeViewModel : ViewModel()
