package com.android.mcafee.dashboard.model

/**
 * The subscription banner of a builder, or null when it is not shown.
 */
class ChangedSubscriptionBannerCard(val card: SubscriptionBannerCard?) : ChangedCardWithNoContext()
