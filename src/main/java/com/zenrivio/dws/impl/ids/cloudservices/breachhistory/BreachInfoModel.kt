/*
 * Gson model for one breach record in a breach-history reply. Dates, counts and lists such as
 * media_urls and assets stay plain strings, with no parsing here. Confidence, severity and the two
 * flags are primitives.
 */
package com.zenrivio.dws.impl.ids.cloudservices.breachhistory

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. Gson uses that
 * constructor, so a key missing from the JSON leaves "", 0 or false rather than null.
 */
class BreachInfoModel(
    @SerializedName("asset_public_id")
    var assetPublicId: String = "",
    @SerializedName("title")
    var title: String = "",
    @SerializedName("site")
    var site: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("num_records")
    var numRecords: String = "",
    @SerializedName("breach_publish_date")
    var breachPublishDate: String = "",
    @SerializedName("acquisition_date")
    var acquisitionDate: String = "",
    @SerializedName("breach_date")
    var breachDate: String = "",
    @SerializedName("public_date")
    var publicDate: String = "",
    @SerializedName("media_urls")
    var mediaUrls: String = "",
    @SerializedName("assets")
    var assets: String = "",
    @SerializedName("password_type")
    var passwordType: String = "",
    @SerializedName("source_id")
    var sourceId: String = "",
    @SerializedName("breach_ref_id")
    var breachRefId: String = "",
    @SerializedName("confidence")
    var confidence: Int = 0,
    @SerializedName("severity")
    var severity: Int = 0,
    @SerializedName("combo_list_flag")
    var comboListFlag: Boolean = false,
    @SerializedName("password_available")
    var passwordAvailable: Boolean = false
)
