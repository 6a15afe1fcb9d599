/*
 * Holds a key and its status string, both required constructor values without defaults.
 */
package com.zenrivio.dws.impl.ids.cloudservices.remediate

import com.google.gson.annotations.SerializedName

data class RemediationStatusModel(
    @SerializedName("key")
    val key: String,
    @SerializedName("status")
    val status: String
)
