package com.android.mcafee.ui.dashboard.settings

/**
 * One row of the settings list: a section header (listType 0) or an item of a kind (listType)
 * with its id ([type], SettingsViewModel's *_ID), icon, title and section ([sectorTitle]).
 * [showActiveIcon] marks a feature that is set up; [shouldShowBottomDivider] draws a line under
 * the row.
 */
data class SettingDataModel(
    val listType: Int,
    val type: Int,
    val icon: Int,
    val title: String,
    val sectorTitle: Int,
    val showActiveIcon: Boolean = true,
    var shouldShowBottomDivider: Boolean = true
)
