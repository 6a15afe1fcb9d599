package com.zenrivio.identityinsurancerestoration.data

/**
 * One row of the subscription-details list: the feature it stands for, its title and its text.
 */
data class SubscriptionDetailsItem(
    val featureId: Int,
    val subTitle: String,
    val desc: String
)
