package com.zenrivio.billingui.fragment

import com.android.mcafee.ui.BaseFragment

/**
 * The purchase screen reached from the bottom navigation; BaseActivity counts it among the bottom menu screens.
 */
class LaunchPurchaseFragment : BaseFragment()
