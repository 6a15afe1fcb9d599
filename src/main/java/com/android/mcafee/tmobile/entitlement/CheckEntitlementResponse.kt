/*
 * Holds the entitlement check result; every field has a default, so keys missing from the JSON
 * leave "" or null.
 */
package com.android.mcafee.tmobile.entitlement

import com.google.gson.annotations.SerializedName

data class CheckEntitlementResponse(
    @SerializedName("partner_customer_identifier") val partnerCustomerId: String = "",
    @SerializedName("info") var info: Map<String, Any>? = null,
    @SerializedName("mcafee_plan") var plan: CheckEligibilityPlan? = null
)
