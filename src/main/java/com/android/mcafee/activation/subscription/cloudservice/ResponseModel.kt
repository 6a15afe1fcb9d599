package com.android.mcafee.activation.subscription.cloudservice

import com.android.mcafee.subscription.SubscriptionData
import com.google.gson.annotations.SerializedName

/**
 * The subscription details: the subscription, and how long (seconds) until it is synced again.
 */
data class ResponseModel(
    @SerializedName("subscription_info") val subscriptionInfo: SubscriptionData? = null,
    @SerializedName("feature_ttl_in_seconds") val featureTtlInSeconds: Long? = null
)
