package com.zenrivio.ispsdk.userenablement

import com.zenrivio.ispsdk.config.IdentifierType
import com.zenrivio.ispsdk.internal.IspClient
import com.zenrivio.ispsdk.model.Callback
import com.zenrivio.ispsdk.userenablement.model.EntitlementResponse
import com.zenrivio.ispsdk.userenablement.model.ProvisioningResponse
import org.json.JSONObject

/**
 * Stand-in for the carrier ISP SDK (not served by any registry): asks the carrier whether a
 * subscriber is entitled to the product, and provisions it.
 */
class UserEnablementManager internal constructor(private val client: IspClient) {

    fun checkEntitlement(dialingCode: Int, identifier: String, identifierType: IdentifierType,
                         clientData: JSONObject?, callback: Callback<EntitlementResponse>) {
        client.post("entitlement", JSONObject().put("dialing_code", dialingCode)
            .put("identifier", identifier).put("identifier_type", identifierType.value)
            .put("client_data", clientData ?: JSONObject()), EntitlementResponse::class.java, callback)
    }

    /**
     * @param provisionId  the provision to renew, or null for a new one
     * @param activationCode the activation code to keep, or null
     * @param clientData   extra data for the carrier, or null
     */
    fun getProvision(partnerCustomerId: String, dialingCode: Int, identifier: String,
                     identifierType: IdentifierType, planId: String, provisionId: String?,
                     activationCode: String?, clientData: JSONObject?,
                     callback: Callback<ProvisioningResponse>) {
        val body = JSONObject().put("partner_customer_identifier", partnerCustomerId)
            .put("dialing_code", dialingCode).put("identifier", identifier)
            .put("identifier_type", identifierType.value).put("plan_id", planId)
            .put("client_data", clientData ?: JSONObject())
        provisionId?.let { body.put("provision_id", it) }
        activationCode?.let { body.put("activation_code", it) }
        client.post("provision", body, ProvisioningResponse::class.java, callback)
    }
}
