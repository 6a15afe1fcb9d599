/*
 * Builds the argument-free navigation actions from the screen-time-not-set screen to app
 * filtering, the screen-time schedule and the web filter. The private constructor leaves the
 * companion as the only entry point.
 */
package com.zenrivio.parental.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenrivio.parental.R

class ScreenTimeNotSetFragmentDirections private constructor() {
  companion object {
    fun actionScreenTimeNotSetToAppFilteringFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_screenTimeNotSet_to_appFilteringFragment)

    fun actionScreenTimeNotSetToScreenTimeScheduleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_screenTimeNotSet_to_screenTimeScheduleFragment)

    fun actionScreenTimeNotSetToWebFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_screenTimeNotSet_to_webFilterFragment)
  }
}
