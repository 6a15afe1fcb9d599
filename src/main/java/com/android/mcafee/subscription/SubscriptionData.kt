package com.android.mcafee.subscription

import com.google.gson.annotations.SerializedName

/**
 * The subscription info of the subscription and product-features responses.
 */
data class SubscriptionData(
    @SerializedName("provision_id") val provisionId: String? = null,
    /** One of the [SubscriptionType] status texts. */
    @SerializedName("sub_status") val subStatus: String? = null,
    @SerializedName("sub_length") val subLength: Int? = null,
    @SerializedName("time_to_expiry_in_seconds") val timeToExpiryInSeconds: Long? = null,
    @SerializedName("device_license_count") val deviceLicenseCount: Int? = null,
    @SerializedName("auto_renewal_flag") val autoRenewalFlag: String? = null,
    /** The device's [DeviceStatus] text. */
    @SerializedName("asset_association_status") val assetAssociationStatus: String? = null,
    @SerializedName("has_sub_transitioned") val hasSubTransitioned: Boolean? = null,
    @SerializedName("destination_provision_id") val destinationProvisionId: String = ""
)
