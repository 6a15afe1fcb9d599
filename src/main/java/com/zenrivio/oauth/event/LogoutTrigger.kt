/*
 * The logout events store the constant itself under their trigger key.
 */
package com.zenrivio.oauth.event

/**
 * What caused a logout: the token could not be renewed, the user asked for it, or the device was
 * removed from the subscription.
 */
enum class LogoutTrigger {
    TOKEN,
    MANUAL,
    DEVICE_REMOVED
}
