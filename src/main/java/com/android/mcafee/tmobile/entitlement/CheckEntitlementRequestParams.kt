/*
 * Holds the eula and customer values nested under the request's params key; each one defaults to
 * "".
 */
package com.android.mcafee.tmobile.entitlement

import com.google.gson.annotations.SerializedName

data class CheckEntitlementRequestParams(
    @SerializedName("eula_version") val eulaVersion: String = "",
    @SerializedName("eula_date") val eulaDate: String = "",
    @SerializedName("tmo_customer_id") val PartnerCustomerId: String = ""
)
