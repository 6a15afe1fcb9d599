/*
 * Two origins only; each CardContext records which one its card has.
 */
package com.android.mcafee.dashboard.model

/**
 * Where a card comes from: built on the device, or sent by the cloud.
 */
enum class CardType {
    LOCAL, CLOUD
}
