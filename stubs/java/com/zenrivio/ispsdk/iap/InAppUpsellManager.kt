package com.zenrivio.ispsdk.iap

import com.zenrivio.ispsdk.config.IdentifierType
import com.zenrivio.ispsdk.iap.model.PlanResponse
import com.zenrivio.ispsdk.iap.model.UpsellResponse
import com.zenrivio.ispsdk.internal.IspClient
import com.zenrivio.ispsdk.model.Callback
import org.json.JSONObject

/**
 * Stand-in for the carrier ISP SDK (not served by any registry): the plans a subscriber can move
 * to, and the move itself, billed by the carrier.
 */
class InAppUpsellManager internal constructor(private val client: IspClient) {

    fun getPlan(identifier: String, identifierType: IdentifierType, dialingCode: Int,
                clientMetaData: JSONObject? = null, callback: Callback<PlanResponse>) {
        client.post("plans", JSONObject().put("identifier", identifier)
            .put("identifier_type", identifierType.value).put("dialing_code", dialingCode)
            .put("client_data", clientMetaData ?: JSONObject()), PlanResponse::class.java, callback)
    }

    fun upsell(identifier: String, identifierType: IdentifierType, dialingCode: Int, targetPlanId: String,
               clientMetaData: JSONObject? = null, callback: Callback<UpsellResponse>) {
        client.post("upsell", JSONObject().put("identifier", identifier)
            .put("identifier_type", identifierType.value).put("dialing_code", dialingCode)
            .put("plan_id", targetPlanId).put("client_data", clientMetaData ?: JSONObject()),
            UpsellResponse::class.java, callback)
    }
}
