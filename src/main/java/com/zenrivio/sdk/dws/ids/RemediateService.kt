/*
 * Declares the contract for reporting a remediation status on a breach. A caller builds a
 * RemediateRequest from a claim reference, a key and status pair, and a header context, then
 * passes it to remediate with a listener.
 */
package com.zenrivio.sdk.dws.ids

import android.os.Parcelable
import com.zenrivio.sdk.dws.DWSService
import kotlinx.parcelize.Parcelize

interface RemediateService : DWSService {
    /**
     * The listener is nullable, so an implementation must cope with a call that has no callback.
     */
    fun remediate(remediateRequest: RemediateRequest, remediateListener: RemediateListener?)

    @Parcelize
    data class RemediateResponse(val responseHeader: ResponseHeader): Parcelable

    enum class Status(val value: Int) {
        NOT_ACTED(0),
        SHOWN(1),
        ACTED(2)
    }

    data class RemediationAttribute(
        val remediationKey: String,
        val remediationStatus: Int
    )

    data class RemediateRequest(
        val claimByReference: BreachDetailsService.ClaimByReference,
        val remediationAttribute: RemediationAttribute,
        val apiHeaderContext: BreachDetailsService.APIHeaderContext
    )

    interface RemediateListener : DWSService.BaseListener {
        /**
         * The response may be null even on success.
         */
        fun onSuccess(remediateResponse: RemediateResponse?)
    }
}
