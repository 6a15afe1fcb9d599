package com.zenrivio.parental.fragment

import com.android.mcafee.ui.BaseFragment

/**
 * The family screen (the child users of parental controls), the North Star bottom navigation's
 * Family item; BaseActivity counts it among the bottom menu screens.
 */
class ChildUsersFragment : BaseFragment()
