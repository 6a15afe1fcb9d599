/*
 * Both lists are read from SharedPreferences once, at construction. After that, each is replaced
 * whole by its update method, which parses the JSON, swaps the volatile map, then stores the raw
 * text. Every query reads the two maps, keyed by Feature.name. Data and limits come from the
 * definitions first, a feature is visible with a row in either list, and it is enabled with an
 * "enabled" status in either. Enablement is reported together with the lists that gave it.
 */
package com.android.mcafee.features

import android.content.Context
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.ledger.common.LedgerStates
import com.android.mcafee.storage.AppStateManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * FeatureManager over the feature definitions of the product-features response and the Einstein
 * feature list, both kept in SharedPreferences as received. A feature is visible when either list
 * names it and enabled only when a list gives it the "enabled" status: with no lists, none is.
 */
class FeatureManagerImpl(
    context: Context,
    private val ledgerManager: LedgerManager,
    private val appStateManager: AppStateManager
) : FeatureManager {

    /**
     * Uses the application context, so the manager holds on to no shorter-lived context.
     */
    private val prefs =
        context.applicationContext.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    @Volatile
    private var definitions: Map<String, FeaturesData> =
        parseDefinitions(prefs.getString(KEY_DEFINITIONS, null))

    @Volatile
    private var einsteinFeatures: Map<String, FeaturesData> =
        parseEinstein(prefs.getString(KEY_EINSTEIN, null))

    /**
     * A definitions row hides an Einstein row of the same name, even one with a different status
     * or limit.
     */
    override fun getFeatureData(feature: Feature): FeatureDetails? =
        definitions[feature.name] ?: einsteinFeatures[feature.name]

    override fun getLimit(feature: Feature): String? = getFeatureData(feature)?.limit

    override fun getDisplayLimit(feature: Feature): String? = getFeatureData(feature)?.displayLimit

    /**
     * Returns the first visible feature, or else the list's first. An empty list throws
     * NoSuchElementException.
     */
    override fun getVisibleFeatureName(features: List<Feature>): Feature =
        features.firstOrNull { isFeatureVisible(it) } ?: features.first()

    /**
     * For example, a feature enabled in both lists gives (true, PRODUCT_FEATURES), and one enabled
     * in neither gives (false, null).
     */
    override fun isFeatureEnabled(feature: Feature): Pair<Boolean, FeatureEnabler?> {
        val enablers = enablersOf(feature)
        return Pair(enablers.isNotEmpty(), enablers.firstOrNull())
    }

    override fun isFeatureEnabledExt(feature: Feature): Pair<Boolean, List<FeatureEnabler?>> {
        val enablers = enablersOf(feature)
        return Pair(enablers.isNotEmpty(), enablers)
    }

    override fun isUserAuthenticated(): Boolean =
        ledgerManager.isStatePresent(LedgerStates.OnBoarding.USER_AUTHENTICATED)

    override fun isPhoneVerificationDone(): Boolean =
        ledgerManager.isStatePresent(LedgerStates.OnBoarding.PHONE_VERIFICATION_DONE)

    /**
     * A row counts even with status "disabled", so a feature can be visible without being enabled.
     */
    override fun isFeatureVisible(feature: Feature): Boolean =
        definitions.containsKey(feature.name) || einsteinFeatures.containsKey(feature.name)

    override fun isFeautresEnabled(features: List<Feature>): Boolean =
        features.any { isFeatureEnabled(it).first }

    override fun isFeaturesVisible(features: List<Feature>): Boolean =
        features.any { isFeatureVisible(it) }

    override fun updateFeaturesDefinition(fdJson: String) {
        // Parsing comes first, so JSON that Gson rejects throws before either the map or the
        // stored text changes. apply then writes the text asynchronously.
        definitions = parseDefinitions(fdJson)
        prefs.edit().putString(KEY_DEFINITIONS, fdJson).apply()
    }

    override fun updateEinsteinFeatureListData(einsteinFeatureListJson: String) {
        einsteinFeatures = parseEinstein(einsteinFeatureListJson)
        prefs.edit().putString(KEY_EINSTEIN, einsteinFeatureListJson).apply()
    }

    override fun isTMOPremiumUser(): Boolean = appStateManager.isTMOPremiumUser()

    private fun enablersOf(feature: Feature): List<FeatureEnabler> {
        val enablers = ArrayList<FeatureEnabler>()
        if (definitions[feature.name]?.isEnabled == true) {
            enablers.add(FeatureEnabler.PRODUCT_FEATURES)
        }
        if (einsteinFeatures[feature.name]?.isEnabled == true) {
            enablers.add(FeatureEnabler.EINSTEIN_FEATURE_LIST)
        }
        return enablers
    }

    /** A JSON array of feature rows. */
    private fun parseDefinitions(json: String?): Map<String, FeaturesData> {
        // Null or empty text, including an empty value stored by an update, means no rows.
        if (json.isNullOrEmpty()) return emptyMap()
        val rows: List<FeaturesData> =
            gson.fromJson(json, object : TypeToken<List<FeaturesData>>() {}.type) ?: emptyList()
        // Each name keeps one row, so when names repeat, the last row in the array wins.
        return rows.associateBy { it.name }
    }

    /** A JSON object of feature rows by feature name. */
    private fun parseEinstein(json: String?): Map<String, FeaturesData> {
        if (json.isNullOrEmpty()) return emptyMap()
        val rows: Map<String, FeaturesData> =
            gson.fromJson(json, object : TypeToken<Map<String, FeaturesData>>() {}.type) ?: emptyMap()
        // A row with no name takes its map key, so {"VPN":{"status":"enabled"}} becomes a VPN row,
        // and getFeatureData returns a row that names its feature.
        return rows.mapValues { (name, row) -> if (row.name.isEmpty()) row.copy(name = name) else row }
    }

    companion object {
        const val STORAGE_NAME = "features"
        private const val KEY_DEFINITIONS = "feature_definitions"
        private const val KEY_EINSTEIN = "einstein_feature_list"
    }
}
