/*
 * Runs every Feature entry through FeatureManager.isFeatureEnabled, keeping declaration order and
 * ignoring which list enabled it.
 */
package com.android.mcafee.entitlement

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager
import javax.inject.Inject

/**
 * The features the user is entitled to now, as the FeatureManager tells them.
 */
class EntitledFeatures @Inject constructor(private val featureManager: FeatureManager) {

    /**
     * For example, VPN enabled only by the Einstein feature list still counts.
     */
    fun getFeatures(): List<Feature> = Feature.entries.filter { featureManager.isFeatureEnabled(it).first }
}
