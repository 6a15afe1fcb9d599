/*
 * Printed in ProtectionMenuCard's string, so switching kind counts as a change.
 */
package com.android.mcafee.dashboard.model

/**
 * A protection menu card either invites to set the feature up or reports it active.
 */
enum class ProtectionCardType {
    SETUP, ACTIVE
}
