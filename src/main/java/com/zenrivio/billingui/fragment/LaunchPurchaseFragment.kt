package com.zenrivio.billingui.fragment

import androidx.fragment.app.Fragment

/**
 * The billing UI's purchase launch screen. The main screen names it by its class (bottom-menu and
 * navigation rules); the store purchase flow behind it is not rebuilt here.
 */
class LaunchPurchaseFragment : Fragment()
