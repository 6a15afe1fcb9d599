package com.android.mcafee.purchase.data

import android.os.Parcelable
import com.android.mcafee.features.FeaturesData
import com.android.mcafee.subscription.PackageInfo
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The product features of a plan (product-features response): its feature rows and package.
 */
@Parcelize
data class PFResponse(
    @SerializedName("features") var features: List<FeaturesData> = emptyList(),
    @SerializedName("package_info") val packageInfo: PackageInfo? = null
) : Parcelable
