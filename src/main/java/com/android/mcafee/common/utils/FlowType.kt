/*
 * Plain enum with no fields: each entry carries only its name and ordinal.
 */
package com.android.mcafee.common.utils

/**
 * The flow that opened the notification-permission screen; the screen returns to it.
 */
enum class FlowType {
    AV,
    AV_CELEBRATION,
    WIFI,
    WIFI_SCAN_START,
    WIFI_SETTING,
    VPN,
    ONBOARDING
}
