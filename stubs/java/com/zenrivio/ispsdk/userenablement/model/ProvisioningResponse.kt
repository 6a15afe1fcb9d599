package com.zenrivio.ispsdk.userenablement.model

import com.google.gson.annotations.SerializedName

/**
 * Stand-in for the carrier ISP SDK (not served by any registry): a provisioned subscription, with
 * the activation code the app activates with.
 */
data class ProvisioningResponse(
    @SerializedName("activation_code") val activationCode: String = "",
    @SerializedName("provision_id") val provisionId: String = "",
    @SerializedName("info") val info: Map<String, Any>? = null
)
