/*
 * Declares the queries the app uses to decide whether features are shown, enabled and limited,
 * plus calls that replace feature definitions from JSON and report account state.
 */
package com.android.mcafee.features

interface FeatureManager {

    fun getFeatureData(feature: Feature): FeatureDetails?

    fun getLimit(feature: Feature): String?
    fun getDisplayLimit(feature: Feature): String?

    fun getVisibleFeatureName(features: List<Feature>): Feature

    /**
     * Pairs the enabled flag with a FeatureEnabler that may be null.
     */
    fun isFeatureEnabled(feature: Feature): Pair<Boolean, FeatureEnabler?>

    fun isUserAuthenticated() : Boolean

    fun isPhoneVerificationDone() : Boolean

    fun isFeatureVisible(feature: Feature): Boolean

    fun isFeautresEnabled(features: List<Feature>): Boolean

    /**
     * Same question as isFeatureEnabled, but pairs the flag with a list whose FeatureEnabler
     * entries may each be null.
     */
    fun isFeatureEnabledExt(feature: Feature): Pair<Boolean, List<FeatureEnabler?>>

    fun isFeaturesVisible(features: List<Feature>): Boolean

    fun updateFeaturesDefinition(fdJson: String)

    fun updateEinsteinFeatureListData(einsteinFeatureListJson: String)

    fun isTMOPremiumUser(): Boolean
}
