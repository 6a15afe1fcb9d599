/*
 * Builds the NavDirections for leaving the child link download screen. One action goes to the
 * error screen with no arguments, and one goes to the success screen with two booleans. The
 * constructor is private, so callers get these objects only through the companion factories.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenrivio.parental.R

class ChildLinkDownloadFragmentDirections private constructor() {
    /**
     * This class is private, so callers see the success action only as a NavDirections from the
     * factory below. Both flags default to false.
     */
    private data class ActionToChildLinkDownloadSuccessFragment(
        private val fromAndroid: Boolean = false,
        private val fromResendLink: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_childLinkDownloadFragment_to_childLinkDownloadSuccessFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The bundle keys are "isFromAndroid" and "isFromResendLink". The destination has
                // to read these exact strings.
                result.putBoolean("isFromAndroid", this.fromAndroid)
                result.putBoolean("isFromResendLink", this.fromResendLink)
                return result
            }

        override fun toString(): String =
                "ActionChildLinkDownloadFragmentToChildLinkDownloadSuccessFragment(isFromAndroid=$fromAndroid, isFromResendLink=$fromResendLink)"
    }

    companion object {
        fun actionChildLinkDownloadFragmentToChildLinkDownloadErrorFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_childLinkDownloadFragment_to_childLinkDownloadErrorFragment)

        fun actionChildLinkDownloadFragmentToChildLinkDownloadSuccessFragment(
            isFromAndroid: Boolean = false,
            isFromResendLink: Boolean = false
        ): NavDirections = ActionToChildLinkDownloadSuccessFragment(isFromAndroid,
                isFromResendLink)
    }
}
