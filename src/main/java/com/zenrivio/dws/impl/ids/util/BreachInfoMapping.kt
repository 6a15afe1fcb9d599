/*
 * Copies every field of a cloud breach-history response onto a new SDK BreachInfo, one plain
 * assignment per field with no checks or conversions, so the result mirrors the model's values,
 * nulls included.
 */
package com.zenrivio.dws.impl.ids.util

import com.zenrivio.dws.impl.ids.cloudservices.breachhistory.BreachInfoModel
import com.zenrivio.sdk.dws.ids.BreachInfo

internal object BreachInfoMapping {

    /**
     * Converts a cloud service api response [BreachInfoModel]
     * to a [BreachInfo]
     * @param model the cloud service api response
     * @return the DWS sdk model.
     */
    fun getAsBreachInfo(model: BreachInfoModel) : BreachInfo {
        val breachInfo = BreachInfo()
        breachInfo.assetPublicId = model.assetPublicId
        breachInfo.title = model.title
        breachInfo.site = model.site
        breachInfo.type = model.type
        breachInfo.numRecords = model.numRecords
        breachInfo.breachPublishDate = model.breachPublishDate
        breachInfo.acquisitionDate = model.acquisitionDate
        breachInfo.breachDate = model.breachDate
        breachInfo.publicDate = model.publicDate
        breachInfo.mediaUrls = model.mediaUrls
        breachInfo.assets = model.assets
        breachInfo.passwordType = model.passwordType
        breachInfo.sourceId = model.sourceId
        breachInfo.breachRefId = model.breachRefId
        breachInfo.confidence = model.confidence
        breachInfo.severity = model.severity
        // This is the only field whose name differs between the two sides: the model's
        // comboListFlag feeds comboListFlagAvailable, and every other field keeps the same name.
        breachInfo.comboListFlagAvailable = model.comboListFlag
        breachInfo.passwordAvailable = model.passwordAvailable
        return breachInfo
    }
}
