/*
 * Gson model for one dataset entry of a provider account; each field maps to its JSON key through
 * @SerializedName and keeps the raw string value.
 */
package com.zenrivio.financialtrasactionmonitoring.data.provider

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so keys missing from the JSON leave their fields null.
 */
data class Dataset(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("additionalStatus")
    var additionalStatus: String? = null,
    @SerializedName("updateEligibility")
    var updateEligibility: String? = null,
    @SerializedName("lastUpdated")
    var lastUpdated: String? = null,
    @SerializedName("lastUpdateAttempt")
    var lastUpdateAttempt: String? = null,
    @SerializedName("nextUpdateScheduled")
    var nextUpdateScheduled: String? = null
)
