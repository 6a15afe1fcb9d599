package com.zenrivio.billingui.fragment

import com.android.mcafee.ui.BaseFragment

/**
 * The plan details screen of the purchase flow; BaseActivity shows no subscription-expired routing over it.
 */
class PlanDetailsFragment : BaseFragment()
