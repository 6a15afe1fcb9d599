/*
 * Lists the subscription status texts and whether each one counts as expired. fromSubStatus
 * matches the text without regard to case and returns null for null or unknown text.
 */
package com.android.mcafee.subscription

/**
 * The subscription statuses, with the text [subStatusType] that SubscriptionData.subStatus holds.
 */
enum class SubscriptionType(val subStatusType: String, val isExpired: Boolean) {
    Free("Free", false),
    TrialActive("Trial-Active", false),
    TrialExpired("Trial-Expired", true),
    PaidActive("Paid-Active", false),
    PaidExpired("Paid-Expired", true),
    ExtendExpiryExpired("ExtendExpiry-Expired", true);

    companion object {
        fun fromSubStatus(subStatus: String?): SubscriptionType? =
            entries.firstOrNull { it.subStatusType.equals(subStatus, ignoreCase = true) }
    }
}
