/*
 * Collects the fields of one analytics hit. On publish, it copies them into a key-value map under
 * fixed keys and hands the map to SendAnalyticsEvent.
 */
package com.zenrivio.billingui.analytics

import com.zenrivio.android.analytics.event.SendAnalyticsEvent
import com.zenrivio.billingui.viewmodel.UpsellVIewModel

/**
 * An analytics hit of the upsell catalog (get plan, upgrade), sent on the event bus.
 */
class UpsellAnalyticsEvents(
    private val name: String,
    private val flow: UpsellVIewModel.UpsellFlow,
    private val type: String? = null,
    private val upgradeType: String? = null,
    private val result: String? = null,
    private val resultReason: String? = null,
    private val userInitiated: Int = 0,
    private val failedApi: String? = null,
    private val srcProductPlanID: String? = null,
    private val srcProductPlanName: String? = null,
    private val upgradeToPlanID: String? = null,
    private val upgradeToProductPlanName: String? = null,
    private val upgradeToProductPrice: String? = null,
    private val responseCode: String? = null
) {
    fun publish() {
        // A new map is built on each call, so the same instance can be published more than once.
        // Optional fields that were not set are stored as null values under their keys.
        val data = HashMap<String, Any?>()
        data["event"] = name
        data["hit_event_id"] = name
        // Kotlin's lowercase() is locale-independent, so an enum constant named FOO_BAR always
        // becomes foo_bar.
        data["hit_trigger"] = flow.name.lowercase()
        data["hit_type"] = type
        data["upgrade_type"] = upgradeType
        data["hit_label_0"] = result
        data["hit_label_1"] = resultReason
        data["engagement_interactive"] = userInitiated
        data["failed_api"] = failedApi
        data["src_product_plan_id"] = srcProductPlanID
        data["src_product_plan_name"] = srcProductPlanName
        data["upgrade_to_plan_id"] = upgradeToPlanID
        data["upgrade_to_product_plan_name"] = upgradeToProductPlanName
        data["upgrade_to_product_price"] = upgradeToProductPrice
        data["response_code"] = responseCode
        SendAnalyticsEvent(data).publish()
    }
}
