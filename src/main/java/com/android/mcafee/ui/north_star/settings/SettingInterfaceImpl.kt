/*
 * Wraps the two tap callbacks so the composables only forward events. Each method simply invokes
 * its lambda.
 */
package com.android.mcafee.ui.north_star.settings

import com.android.mcafee.ui.dashboard.settings.SettingDataModel

/**
 * What the North Star settings rows do when tapped: open a setting, sign out.
 */
class SettingInterfaceImpl(
    private val onItemClicked: (SettingDataModel) -> Unit,
    private val onSignOutClicked: () -> Unit
) {
    fun onItemClick(item: SettingDataModel) = onItemClicked(item)

    fun onSignOutClick() = onSignOutClicked()
}
