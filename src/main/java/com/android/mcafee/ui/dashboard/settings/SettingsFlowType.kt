/*
 * Each screen chooses its flow through setSettingsFlowType; SettingsFragment sets DEFAULT.
 */
package com.android.mcafee.ui.dashboard.settings

/**
 * Which settings screen the view model serves: the classic one or the North Star one (with the
 * subscription banner).
 */
enum class SettingsFlowType {
    DEFAULT,
    NORTH_STAR
}
