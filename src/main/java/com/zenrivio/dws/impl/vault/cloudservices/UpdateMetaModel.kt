/*
 * Gson-mapped payload of optional asset metadata, holding a monitor value, a type, an
 * owner-validated flag and tags, each defaulting to null.
 */
package com.zenrivio.dws.impl.vault.cloudservices

import com.google.gson.annotations.SerializedName

data class UpdateMetaModel(
        @SerializedName("dwsMonitor")
        val dwsMonitor: String? = null,

        @SerializedName("type")
        val type: String? = null,

        @SerializedName("ownerValidated")
        val ownerValidated: Boolean? = null,

        @SerializedName("tags")
        val tags : List<String>? = null
        )
