/*
 * Constants are declared in order ACCOUNT, DEVICE, MEMBER, which fixes their ordinal values.
 */
package com.zenrivio.sdk.settingsstore

/**
 * Where a setting is kept: for the whole account, for one device (SettingsRequest.settingsLevelValue
 * is the device id) or for one member (the member id).
 */
enum class SettingsLevel {
    ACCOUNT,
    DEVICE,
    MEMBER
}
