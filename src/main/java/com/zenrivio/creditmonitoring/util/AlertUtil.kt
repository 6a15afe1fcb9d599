/*
 * Derives the credit bureau label of the user's plan from the features that the feature manager
 * reports as visible.
 */
package com.zenrivio.creditmonitoring.util

import com.android.mcafee.features.Feature
import com.android.mcafee.features.FeatureManager

/**
 * Credit-monitoring helpers for the screens that show its alerts.
 */
object AlertUtil {

    /** "3B" when the plan monitors all three credit bureaus, "1B" for one, "" for none. */
    fun getCreditBureauType(featureManager: FeatureManager): String = when {
        // The three-bureau check runs first, so a plan with three-bureau features visible gets
        // "3B" even when its one-bureau features are visible too.
        featureManager.isFeaturesVisible(listOf(Feature.THREE_B_MONITORING, Feature.THREE_B_REPORT, Feature.THREE_B_SCORE)) -> "3B"
        featureManager.isFeaturesVisible(listOf(Feature.ONE_B_LOCK, Feature.ONE_B_REPORT, Feature.ONE_B_SCORE)) -> "1B"
        else -> ""
    }
}
