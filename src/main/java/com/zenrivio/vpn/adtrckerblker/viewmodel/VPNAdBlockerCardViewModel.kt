package com.zenrivio.vpn.adtrckerblker.viewmodel

import androidx.lifecycle.ViewModel

/**
 * View model of the VPN ad-blocker card (vpn_ad_blocker_layout); the layout binds it as its model
 * and reads none of its members.
 */
class VPNAdBlockerCardViewModel : ViewModel()
