/*
 * Holds one plan entry from an entitlement check response, which Gson maps from the JSON keys
 * named in each annotation.
 */
package com.android.mcafee.tmobile.entitlement

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The no-arg constructor lets Gson start from these defaults, so keys absent from the JSON leave 0
 * or "".
 */
class CheckEligibilityPlan {
    @SerializedName("priority")
    @Expose
    var priority = 0
    @SerializedName("platform")
    @Expose
    var platform = 0
    @SerializedName("id")
    @Expose
    var id: String = ""
    @SerializedName("name")
    @Expose
    var name: String = ""
    @SerializedName("feature_code")
    @Expose
    var featureCode: String = ""
    @SerializedName("price")
    @Expose
    var price: String = ""
}
