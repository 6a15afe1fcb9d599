/*
 * Gson model of the CSID enrollment reply; a key missing from the JSON leaves its field at the
 * false or empty default.
 */
package com.android.mcafee.tmobile.csid

import com.google.gson.annotations.SerializedName

data class CsidResponseModel(
    @SerializedName("is_active_enrollment")
    var isActiveEnrolement: Boolean = false,
    @SerializedName("is_profile_created")
    var isProfileCreated: Boolean = false,
    @SerializedName("subscriber_number")
    var subscriberNumber: String = "",
)
