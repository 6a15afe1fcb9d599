package com.zenrivio.vpn.vpn.ui

import androidx.fragment.app.Fragment

/** The fragment type that the committed binding of vpn_fragment_home names; the VPN home screen is not in the first commit. */
class VPNHomeFragment : Fragment()
