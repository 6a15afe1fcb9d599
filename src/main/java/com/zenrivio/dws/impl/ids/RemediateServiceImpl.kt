/*
 * Sends one remediation request for a breach claim through BreachHistoryApi without blocking, and
 * reports the outcome to an optional listener and to analytics. remediate calls onProgress, maps
 * the public request into a RemediateRequestModel and enqueues the call. The Retrofit callback
 * then takes one of three paths: transport failure, HTTP 200 with a body, or any other response.
 * Each path sends exactly one remediation analytics event keyed by the claim's breach reference
 * id.
 */
package com.zenrivio.dws.impl.ids

import com.zenrivio.dws.impl.common.DWSUtility
import com.zenrivio.dws.impl.ids.analytics.IdsAnalyticsTracker
import com.zenrivio.dws.impl.ids.cloudservices.BreachHistoryApi
import com.zenrivio.dws.impl.ids.cloudservices.remediate.RemediateRequestModel
import com.zenrivio.dws.impl.ids.cloudservices.remediate.RemediateResponseModel
import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.debug.DWSLogger
import com.zenrivio.sdk.dws.ids.RemediateService
import com.zenrivio.sdk.dws.ids.ResponseHeader
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Remediation service for user initiated remediation processing.
 * This class sends remediation data to cloud services
 * and sends on success and on failure events to caller using listeners.
 */
class RemediateServiceImpl internal constructor(private val mBreachHistoryApi: BreachHistoryApi) : RemediateService {
    /**
     * Remediation service for user initiated remediation processing.
     * It takes request from caller and sends async with listener as callback.
     * It will trigger on success on failure automatically
     *  @param remediateRequest Request parameter for remediation.
     *  @param remediateListener to provide callback for remediation.
     */
    override fun remediate(
        remediateRequest: RemediateService.RemediateRequest,
        remediateListener: RemediateService.RemediateListener?
    ) {
        DWSLogger.d("DWS.RemediateSvc", "remediate is called")
        // onProgress fires synchronously before the call is enqueued, so a listener sees progress
        // before any success or failure callback.
        remediateListener?.onProgress()
        // The remediation status is sent as its toString() text, so the value the server receives
        // follows that type's string form.
        val request = RemediateRequestModel(
            remediateRequest.claimByReference.assetPublicId,
            remediateRequest.claimByReference.breachRefId,
            remediateRequest.remediationAttribute.remediationKey,
            remediateRequest.remediationAttribute.remediationStatus.toString()
        )

        // A null client context is sent as an empty string rather than omitted.
        val clientContext =
            remediateRequest.apiHeaderContext.clientContext ?: ""
        mBreachHistoryApi.remediateBreach(
            remediateRequestModel = request,
            traceId = remediateRequest.apiHeaderContext.traceId,
            clientContext = clientContext
        ).enqueue(object : Callback<RemediateResponseModel> {
            override fun onFailure(call: Call<RemediateResponseModel>, aThrowable: Throwable) {
                DWSLogger.e("DWS.RemediateSvc", "remediate:[FAILED]onFailure: Throwable:$aThrowable")
                // When the throwable has no message, its toString() text is used for both the
                // listener error and the analytics reason.
                val errorMessage: String? = aThrowable.message
                DWSUtility.notifyErrorListener(
                    remediateListener, DWSService.DWSError(errorMsg = errorMessage ?: "$aThrowable")
                )
                IdsAnalyticsTracker().sendRemediationEvent(
                    remediateRequest.claimByReference.breachRefId, false, errorMessage ?: "$aThrowable"
                )
            }

            override fun onResponse(
                call: Call<RemediateResponseModel>,
                response: Response<RemediateResponseModel>
            ) {
                val responseCode = response.code()
                DWSLogger.i("DWS.RemediateSvc", "remediate:onResponse: Code:$responseCode")
                var failureReason = ""
                // Success needs both status 200 and a non-null body; a 200 response with an empty
                // body falls through to the error path below.
                if (HttpURLConnection.HTTP_OK == responseCode) {
                    val remediateResponseEntry = response.body()
                    if (remediateResponseEntry != null) {
                        // The success event carries an empty reason, because failureReason still
                        // holds its initial "" at this point.
                        IdsAnalyticsTracker().sendRemediationEvent(
                            remediateRequest.claimByReference.breachRefId, true, failureReason
                        )
                        val responseHeader = toResponseHeader(
                            remediateResponseEntry
                        )
                        remediateListener?.onSuccess(
                            RemediateService.RemediateResponse(
                                responseHeader
                            )
                        )
                        // Returning here keeps the success path from also running the shared error
                        // handling below.
                        return
                    }
                }

                // Any non-200 code, or a 200 without a body, goes to
                // DWSUtility.notifyErrorListener together with the listener. The message of the
                // returned error, or "" when it is null, becomes the analytics failure reason.
                val error = DWSUtility.notifyErrorListener(remediateListener, response)
                failureReason = error.errorMsg ?: ""
                IdsAnalyticsTracker().sendRemediationEvent(
                    remediateRequest.claimByReference.breachRefId, false, failureReason
                )
            }
        })
    }

    private fun toResponseHeader(model: RemediateResponseModel): ResponseHeader {
        // Copies the server header's code, message and trace id into the public ResponseHeader
        // type, converting the code with toInt().
        return model.responseHeader.let {
            ResponseHeader(
                it.responseCode.toInt(),
                it.message, it.traceId
            )
        }
    }

    companion object
}
