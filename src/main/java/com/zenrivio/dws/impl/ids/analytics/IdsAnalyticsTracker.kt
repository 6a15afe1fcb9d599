/*
 * Builds and sends analytics events for identity breach features through the inherited
 * getEventTracker builder. Each method adds fixed feature, category and action fields plus labels
 * specific to the call, then calls finish(). Every public method first checks the inherited
 * isEnabled flag and, when it is false, writes only a debug log and returns. Most methods send one
 * event per call; sendIDBreachLookUpEvent sends one per breach record.
 */
package com.zenrivio.dws.impl.ids.analytics

import com.zenrivio.dws.impl.analytics.AnalyticsTracker
import com.zenrivio.sdk.dws.debug.DWSLogger
import com.zenrivio.sdk.dws.ids.BreachDetails

/**
 * Tracks all events of the identity protection feature.
 */
class IdsAnalyticsTracker : AnalyticsTracker() {

    companion object {}

    /**
     * Joins entries with ", " and no trailing separator: ["a","b"] gives "a, b", and an empty list
     * gives "".
     */
    private fun joinValues(list: List<String>): String {
        val sb = StringBuilder()
        list.forEachIndexed { index, value ->
            if (index > 0) sb.append(", ")
            sb.append(value)
        }
        return sb.toString()
    }

    fun sendRemediationEvent(
        breachRefId: String,
        result: Boolean, reason: String
    ) {
        if (!isEnabled) {
            DWSLogger.d("DWS.IDS.Analytics", "sendRemediationEvent: Analytics not enabled")
            return
        }
        // The result flag is sent as "success" or "failure" in hit_label_2, while the free-text
        // reason goes in hit_label_1.
        val details = if (result) "success" else "failure"
        DWSLogger.d(
            "DWS.IDS.Analytics",
            "sendRemediationEvent called breachRefId:$breachRefId, details:$details, reason:$reason"
        )
        // Unlike the other events in this class, this one is tagged with the "rule_engine" feature
        // and the "engagement" category, and it is built without a trigger argument.
        getEventTracker("remediation_complete").add("hit_feature", "rule_engine")
            .add("hit_category_0", "engagement")
            .add("hit_action", "remediation_complete")
            .add("hit_label_0", breachRefId)
            .add("hit_label_1", reason)
            .add("hit_label_2", details)
            .add("hit_label_3", "id protection")
            .finish()
    }

    fun sendIDBreachLookUpEvent(
        assetPublicId: String,
        breachInfo: List<BreachDetails>, traceId: String, triggerFromPublicApi: Boolean
    ) {
        if (!isEnabled) {
            DWSLogger.d("DWS.IDS.Analytics", "sendIDBreachLookUpEvent: Analytics not enabled")
            return
        }
        DWSLogger.d(
            "DWS.IDS.Analytics",
            "sendIDBreachLookUpEvent histories size:" + breachInfo.size
        )
        // triggerFromPublicApi chooses the trigger string passed as getEventTracker's second
        // argument; false gives "sdk_request_plaintext".
        val trigger = if (triggerFromPublicApi) "sdk_request" else "sdk_request_plaintext"
        var sentCount = 0
        // Sends one event per BreachDetails, with labels 0 to 3 under literal keys and the rest
        // under hitLabel(n) keys. For example, three breaches produce three events that all share
        // assetPublicId and traceId, and an empty list sends nothing and logs a count of 0.
        breachInfo.forEach {
            val tracker = getEventTracker("id_breach_lookup", trigger)
                .add("hit_feature", "id_protection")
                .add("hit_category_0", "protection")
                .add("hit_action", "id_breach_lookup")
                .add("hit_label_0", it.breachRefId)
                .add("hit_label_1", it.severity.toString())
                .add("hit_label_2", it.site)
                .add("hit_label_3", assetPublicId)
                .add(hitLabel(4), it.passwordType)
                .add(hitLabel(5), it.passwordAvailable.toString())
                .add(hitLabel(6), it.firstNameAvailable.toString())
                .add(hitLabel(7), it.lastNameAvailable.toString())
                .add(hitLabel(8), it.dobAvailable.toString())
                .add(hitLabel(9), it.address1Available.toString())
                .add(hitLabel(10), it.ssnLastFourAvailable.toString())
                .add(hitLabel(11), it.bankAcctNumberAvailable.toString())
                .add(hitLabel(12), it.breachDate)
                .add(hitLabel(13), it.confidence.toString())
                .add(hitLabel(14), it.sourceId)
                .add(hitLabel(15), traceId)
                .add(hitLabel(16), it.assets)
                .add(hitLabel(17), it.comboListFlagAvailable.toString())
                .add(hitLabel(18), it.publicDate)
                .add(hitLabel(19), it.siteDescription)
                .add(hitLabel(20), it.title)
                .add(hitLabel(21), it.breachDescription)
                .add(hitLabel(22), it.breachPublishDate)
            tracker.finish()
            // By the end of the loop sentCount equals breachInfo.size, since each iteration
            // increments it exactly once.
            sentCount++
        }
        DWSLogger.d(
            "DWS.IDS.Analytics",
            "sendIDBreachLookUpEvent sendCount size:" + sentCount
        )
    }

    fun sendIDBreachLookUpStartedEvent(
        breachRefId: String,
        assetPublicId: String, triggerFromPublicApi: Boolean
    ) {
        if (!isEnabled) {
            DWSLogger.d("DWS.IDS.Analytics", "Analytics not enabled")
            return
        }
        val trigger = if (triggerFromPublicApi) "sdk_request" else "sdk_request_plaintext"
        DWSLogger.d(
            "DWS.IDS.Analytics",
            "sendIDBreachLookUpStartedEvent called " +
                "breachRefId:$breachRefId, " +
                "assetPublicId:$assetPublicId, triggerForPublic:$triggerFromPublicApi"
        )
        // Only labels 0 and 3 are set, the same positions that hold the breach id and the asset id
        // in the lookup event.
        val tracker = getEventTracker("id_breach_lookup_started", trigger)
            .add("hit_feature", "id_protection")
            .add("hit_category_0", "protection")
            .add("hit_action", "id_breach_lookup_started")
            .add("hit_label_0", breachRefId)
            .add("hit_label_3", assetPublicId)
        tracker.finish()
    }

    fun sendIDBreachHistoryEvent(
        breachRefIdList: List<String>,
        assetPublicIdList: List<String>
    ) {
        if (!isEnabled) {
            DWSLogger.d("DWS.IDS.Analytics", "Analytics not enabled")
            return
        }
        // Both lists are flattened into single label values, so ["b1","b2"] becomes "b1, b2" in
        // hit_label_0. The debug log below prints only the list sizes.
        val joinedBreachId = joinValues(breachRefIdList)
        val joinedAssetIds = joinValues(assetPublicIdList)
        DWSLogger.d(
            "DWS.IDS.Analytics",
            "sendIDBreachHistoryEvent called breachRefId:" + breachRefIdList.size +
                ", assetPublicId:" + assetPublicIdList.size
        )
        val tracker = getEventTracker("id_breach_history")
            .add("hit_feature", "id_protection")
            .add("hit_category_0", "protection")
            .add("hit_action", "id_breach_history")
            .add("hit_label_0", joinedBreachId)
            .add("hit_label_3", joinedAssetIds)
        tracker.finish()
    }

    fun sendBreachSummaryLookupEvent(breachCount: Int) {
        if (!isEnabled) {
            DWSLogger.d("DWS.IDS.Analytics", "sendBreachSummaryLookupEvent: Analytics not enabled")
            return
        }
        DWSLogger.d(
            "DWS.IDS.Analytics",
            "sendBreachSummaryLookupEvent called count:$breachCount"
        )
        // The count is sent as its decimal string; a count of 0 is still sent as "0".
        val tracker = getEventTracker("id_breach_summary")
            .add("hit_feature", "id_protection")
            .add("hit_category_0", "protection")
            .add("hit_action", "id_breach_summary")
            .add("hit_label_0", breachCount.toString())
        tracker.finish()
    }
    fun sendBreachCountEvent(
        uniqueGUID: String,
        scanDuration: Long, emailId: String, breachCount: Int
    ) {
        if (!isEnabled) {
            DWSLogger.d("DWS.IDS.Analytics", "sendBreachCountEvent: Analytics not enabled")
            return
        }
        DWSLogger.d(
            "DWS.IDS.Analytics",
            "sendBreachCountEvent called uniqueId:" +
                uniqueGUID + ", duration:" +
                scanDuration + ", hemailid:" + emailId + ", count:" + breachCount
        )
        // Labels 1, 2 and 4 are set and label 3 is left out. emailId goes under hit_hash_1 rather
        // than a hit_label key.
        val tracker = getEventTracker("id_breach_scan_stats")
            .add("hit_feature", "id_protection")
            .add("hit_category_0", "protection")
            .add("hit_action", "id_breach_scan_stats")
            .add("hit_label_1", uniqueGUID)
            .add("hit_label_2", scanDuration.toString())
            .add("hit_label_4", breachCount.toString())
            .add("hit_hash_1", emailId)
        tracker.finish()
    }
}
