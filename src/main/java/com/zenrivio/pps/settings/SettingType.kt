/*
 * Separates settings kept per device from settings kept on the account.
 */
package com.zenrivio.pps.settings

/**
 * Where a setting lives: on this device only, or on the user's account (all devices).
 */
enum class SettingType {
    DEVICE,
    ACCOUNT
}
