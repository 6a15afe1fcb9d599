/*
 * Builds navigation actions out of this screen for the navigation component. The class cannot be
 * instantiated, so callers use the companion factories. The download action carries one boolean
 * argument, and the bottom sheet action carries none.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenrivio.parental.R

class CheckChildAddedFragmentDirections private constructor() {
  /**
   * A data class, so two actions with the same flag compare as equal.
   */
  private data class ActionCheckChildAddedFragmentToChildLinkDownloadFragment(
    public val isFromAndroid: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_checkChildAddedFragment_to_childLinkDownloadFragment

    /**
     * Builds a new Bundle on every read, holding the flag under the key "isFromAndroid", so
     * changing the returned bundle has no effect on the action.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFromAndroid", this.isFromAndroid)
        return result
      }
  }

  public companion object {
    public fun actionCheckChildAddedFragmentToChildLinkDownloadFragment(isFromAndroid: Boolean =
        false): NavDirections = ActionCheckChildAddedFragmentToChildLinkDownloadFragment(isFromAndroid)

    /**
     * ActionOnlyNavDirections carries only the action id and an empty argument bundle.
     */
    public fun actionCheckChildAddedFragmentToAddAppleIdBottomSheet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_checkChildAddedFragment_to_addAppleIdBottomSheet)
  }
}
