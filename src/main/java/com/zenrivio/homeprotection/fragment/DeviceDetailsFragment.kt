package com.zenrivio.homeprotection.fragment

import com.android.mcafee.ui.BaseFragment

/**
 * A home network screen that HomeProtectionUIFragmentModule registers for injection; its screen is
 * not in the first commit.
 */
class DeviceDetailsFragment : BaseFragment()
