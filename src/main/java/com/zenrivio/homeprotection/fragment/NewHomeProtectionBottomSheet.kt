package com.zenrivio.homeprotection.fragment

import com.android.mcafee.widget.BaseBottomSheetDialogFragment

/**
 * The "tell me more" sheet of the home network screen, registered for injection by
 * HomeProtectionUIFragmentModule; its content is not in the first commit.
 */
class NewHomeProtectionBottomSheet : BaseBottomSheetDialogFragment()
