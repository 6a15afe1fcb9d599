package com.android.mcafee.dashboard.model

/**
 * The protect-more-devices banner of a builder, or null when it is not shown.
 */
class ChangedProtectMoreDeviceCard(val cardContext: CardContext, val card: ProtectMoreDeviceCard?) : ChangedCardWithNoContext()
