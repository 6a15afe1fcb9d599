/*
 * Keeps a registry of feature screen data keyed by string, filled once when the object is first
 * used; callers read entries by key.
 */
package com.zenrivio.identity.data

import com.zenrivio.identity.R

object DWMFeatureDataUtils {
    private val features = mutableMapOf<String, DWMFeatureData>()

    init {
        val featureKey = "dws"
        // The arguments are positional: completeInfo gets a string-array resource, and
        // upgradeBtnTextId gets the "next" label.
        val feature = DWMFeatureData(
            R.string.dmw_feature_title, R.string.dmw_feature_short_info,
            R.array.dwm_intro_info, R.string.next,R.drawable.ic_identity_lrg,R.string.dmw_toolbar_title
        )
        features[featureKey] = feature
    }

    /**
     * Only "dws" is ever added, so every other key returns null; the containsKey check returns the
     * same result as features[key] alone.
     */
    fun getFeatureData(key: String): DWMFeatureData? {
        return if (features.containsKey(key)) {
            features[key]
        } else null
    }
}
