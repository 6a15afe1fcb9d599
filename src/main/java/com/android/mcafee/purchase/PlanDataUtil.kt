package com.android.mcafee.purchase

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeaturesData

/** Helpers for the plans and their product features. */
object PlanDataUtil {

    /**
     * The [Feature] name of a product-feature row, whatever the case the server wrote it in
     * (e.g. "vpn" is VPN); a name that is no known feature is kept as it is.
     */
    fun getFeatureName(featuresData: FeaturesData): String =
        Feature.entries.firstOrNull { it.name.equals(featuresData.name, ignoreCase = true) }?.name
            ?: featuresData.name
}
