/*
 * Maps the device-status text in the subscription data to an enum constant, matching without
 * regard to case.
 */
package com.android.mcafee.subscription

/**
 * The status of this device in the user's subscription (SubscriptionData.assetAssociationStatus).
 */
enum class DeviceStatus(val status: String) {
    ACTIVE("Active"),
    DEACTIVATED("Deactivated"),
    REMOVED("Removed");

    /**
     * A null argument matches no constant, because equals returns false for it, so the result is
     * null.
     */
    companion object {
        /**
         * The status of that text (any case), or null for an unknown one.
         */
        @JvmStatic
        fun getDeviceStatus(status: String?): DeviceStatus? =
            entries.firstOrNull { it.status.equals(status, ignoreCase = true) }
    }
}
