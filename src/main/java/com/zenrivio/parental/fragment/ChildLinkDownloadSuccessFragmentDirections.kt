/*
 * Builds the NavDirections for leaving the success screen. The resend action returns to the link
 * screen with the platform flag, and two actions without arguments open the child OS selection and
 * COPPA screens. The constructor is private, so only the companion factories create these objects.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenrivio.parental.R

class ChildLinkDownloadSuccessFragmentDirections private constructor() {
    private data class ActionToChildLinkDownloadFragment(
        private val fromAndroid: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_childLinkDownloadSuccessFragment_to_childLinkDownloadFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // This uses the "isFromAndroid" key that ChildLinkDownloadFragmentArgs reads.
                // ChildLinkDownloadSuccessFragment does not call this factory; it builds its own
                // bundle.
                result.putBoolean("isFromAndroid", this.fromAndroid)
                return result
            }

        override fun toString(): String =
                "ActionChildLinkDownloadSuccessFragmentToChildLinkDownloadFragment(isFromAndroid=$fromAndroid)"
    }

    companion object {
        fun actionChildLinkDownloadSuccessFragmentToChildLinkDownloadFragment(
            isFromAndroid: Boolean = false
        ): NavDirections = ActionToChildLinkDownloadFragment(isFromAndroid)

        fun actionChildLinkDownloadSuccessFragmentToChildOsSelectionFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_childLinkDownloadSuccessFragment_to_childOsSelectionFragment)

        fun actionChildLinkDownloadSuccessFragmentToCoppaFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_childLinkDownloadSuccessFragment_to_coppaFragment)
    }
}
