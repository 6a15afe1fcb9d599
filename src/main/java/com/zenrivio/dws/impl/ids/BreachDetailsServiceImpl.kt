/*
 * Looks up identity breach data for a claim or breach reference by turning SDK request objects
 * into cloud request models and sending them asynchronously through the Retrofit services grouped
 * in IdsApis. Each public method calls the listener's onProgress, builds the request, and enqueues
 * it. The callback passes HTTP 200 to a notify helper inside a try/catch, where a thrown exception
 * becomes a 500 error. HTTP 204 goes to the same helper with a null body, any other code goes to
 * BreachUtility.notifyErrorListener, and transport failures reach DWSUtility.notifyErrorListener
 * with a null error code. The notify helpers resolve the final status through parseResponseCode,
 * map breach and remediation models only when that status is not 204, and send analytics events
 * through new IdsAnalyticsTracker instances. The class keeps no state beyond its two constructor
 * values.
 */
package com.zenrivio.dws.impl.ids

import com.zenrivio.dws.impl.auth.interceptor.AccessTokenInterceptor
import com.zenrivio.dws.impl.common.DWSUtility
import com.zenrivio.dws.impl.ids.analytics.IdsAnalyticsTracker
import com.zenrivio.dws.impl.ids.cloudservices.BreachDetailOnetimeApi
import com.zenrivio.dws.impl.ids.cloudservices.BreachHistoryApi
import com.zenrivio.dws.impl.ids.cloudservices.PrivateBreachDetailOnetimeApi
import com.zenrivio.dws.impl.ids.cloudservices.PrivateBreachHistoryApi
import com.zenrivio.dws.impl.ids.cloudservices.breachcount.BreachCountRequestModel
import com.zenrivio.dws.impl.ids.cloudservices.breachcount.BreachCountResponseModel
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.BreachDetailsModel
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.BreachDetailsRequestModel
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.BreachDetailsResponseModel
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.private_.PrivateBreachDetailsRequestModel
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.private_.PrivateBreachDetailsResponseModel
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.public_.PublicBreachDetailsRequestModel
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.public_.PublicBreachDetailsResponseModel
import com.zenrivio.dws.impl.ids.cloudservices.breachhistory.BreachHistoryRequestModel
import com.zenrivio.dws.impl.ids.cloudservices.breachhistory.BreachHistoryResponseModel
import com.zenrivio.dws.impl.ids.cloudservices.remediate.RemediationInfoModel
import com.zenrivio.dws.impl.ids.util.BreachDetailsMapping
import com.zenrivio.dws.impl.ids.util.BreachInfoConverter
import com.zenrivio.dws.impl.ids.util.BreachInfoMapping
import com.zenrivio.dws.impl.ids.util.BreachUtility
import com.zenrivio.sdk.dws.DWSService
import com.zenrivio.sdk.dws.auth.AccessTokenProvider
import com.zenrivio.sdk.dws.debug.DWSLogger
import com.zenrivio.sdk.dws.ids.AccountBreachesResponse
import com.zenrivio.sdk.dws.ids.BreachDetailBase
import com.zenrivio.sdk.dws.ids.BreachDetailsResponse
import com.zenrivio.sdk.dws.ids.BreachDetailsResponseHeader
import com.zenrivio.sdk.dws.ids.BreachDetailsService
import com.zenrivio.sdk.dws.ids.BreachDetailsService.*
import com.zenrivio.sdk.dws.ids.BreachInfo
import com.zenrivio.sdk.dws.ids.RemediateService
import com.zenrivio.sdk.dws.ids.RemediationInfo
import com.zenrivio.sdk.dws.ids.RemediationStatus
import com.zenrivio.sdk.dws.ids.ResponseHeader
import com.zenrivio.sdk.dws.ids.SensitiveBreachDetailsResponse
import com.zenrivio.sdk.dws.ids.UserBreachesResponse

import java.util.UUID

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * <code>BreachDetailsServiceImpl</code> is the implemented class for <code>BreachDetailsService</code>.
 */
class BreachDetailsServiceImpl
/**
 * Holds only the Retrofit service bundle and the token provider, both read-only, so concurrent
 * calls share no mutable data here. The token provider is used only to obtain the remediate
 * service.
 */
internal constructor(private val idsApis: IdsApis,
            private val accessTokenProvider: AccessTokenProvider) : BreachDetailsService {
    
    // Fetches the breach list for one claim (type and value) through the private one-time details
    // endpoint, passing the caller's token. The result reaches the listener as a
    // UserBreachesResponse, null, or an error.
    override fun getUserBreaches(userBreachesRequest: UserBreachesRequest,
            userBreachesListener: UserBreachesListener) {
        // onProgress is called synchronously before the request is built, so the listener sees it
        // before any success or error callback.
        userBreachesListener.onProgress()
        
        // An absent or empty page reference is sent as null, which requests the first page. An
        // empty string is never forwarded to the server.
        val pageReferenceStr = if(null != userBreachesRequest.pageReference &&
                userBreachesRequest.pageReference.pageReference.isNotEmpty())
            userBreachesRequest.pageReference.pageReference
        else
            null
        
        // The arguments are positional: transaction id, claim type string, claim value, then the
        // optional page reference. Reordering them would silently send wrong fields.
        val detailsReq = BreachDetailsRequestModel(
                userBreachesRequest.authorization.transactionId,
                userBreachesRequest.claim.type.typeAsString,
                userBreachesRequest.claim.value,
                pageReferenceStr)
        val clientContext = userBreachesRequest.apiHeaderContext.clientContext
        // A null client context is sent as an empty string, so the header argument is never null.
        val clientContextStr = clientContext ?: ""
        val traceId = userBreachesRequest.apiHeaderContext.traceId
        
        // This is the only lookup here that passes the caller's token to the private one-time
        // details API, through AccessTokenInterceptor.getToken with the flag true.
        idsApis.privateBreachDetailOnetimeApi
                .getBreachDetails(detailsReq,
                        AccessTokenInterceptor.getToken(userBreachesRequest.authorization.token, true),
                        traceId, clientContextStr)
                .enqueue(object : Callback<BreachDetailsResponseModel> {
                    // Reached on transport-level failures with no HTTP response. The error carries
                    // no HTTP code, only the throwable's message.
                    override fun onFailure(call: Call<BreachDetailsResponseModel>, aThrowable: Throwable) {
                        //Log the error
                        DWSLogger.e(TAG, "[FAILED]getUserBreaches:onFailure Throwable:$aThrowable")
                        DWSUtility.notifyErrorListener(userBreachesListener,
                                DWSService.DWSError(null, aThrowable.message))
                    }
                    
                    override fun onResponse(call: Call<BreachDetailsResponseModel>,
                            response: Response<BreachDetailsResponseModel>) {
                        val responseCode = response.code()
                        DWSLogger.i(TAG, "getUserBreaches:onResponse Code:$responseCode")
                        // 200 and 204 both count as success. Every other status, including other
                        // 2xx codes, is reported as an error built from the raw response.
                        when (responseCode) {
                            HTTP_200 -> {
                                // Any exception during mapping, such as from the model converters,
                                // becomes a 500 error for the listener instead of escaping into
                                // the Retrofit callback thread.
                                try {
                                    notifyUserBreaches(userBreachesListener, responseCode,
                                            response.body())
                                } catch (e: Exception) {
                                    DWSUtility.notifyErrorListener(userBreachesListener,
                                            DWSService.DWSError(DWSUtility.getError(HTTP_500),
                                                    e.message))
                                }
                                
                            }
                            // A 204 carries no body, so the helper gets null and the listener
                            // receives onSuccess(null).
                            HTTP_204 -> {
                                notifyUserBreaches(userBreachesListener, responseCode, null)
                            }
                            else -> {
                                DWSLogger.e(TAG, "getUserBreaches:onResponse error:" +
                                        response.errorBody())
                                BreachUtility.notifyErrorListener(userBreachesListener, response)
                            }
                        }
                    }
                })
    }
    
    // Fetches paged breach history for the account through the public breach history API. The
    // result reaches the listener as an AccountBreachesResponse, null, or an error.
    override fun getAccountBreaches(accountBreachRequest: AccountBreachesRequest,
            accountBreachesListener: AccountBreachesListener) {
        accountBreachesListener.onProgress()
        
        //construct request to get breach history
        val pageReferenceStr = if(null != accountBreachRequest.pageReference &&
                accountBreachRequest.pageReference.pageReference.isNotEmpty())
            accountBreachRequest.pageReference.pageReference
        else
            null
        // The history request carries only the optional page reference. The claim and token are
        // not part of this call's arguments.
        val request = BreachHistoryRequestModel(pageReferenceStr)
        val clientContext = accountBreachRequest.apiHeaderContext.clientContext
        val clientContextStr = clientContext ?: ""
        val traceId = accountBreachRequest.apiHeaderContext.traceId
        
        // The call gets no explicit token argument, unlike the private lookups.
        idsApis.breachHistoryApi
                .getBreachHistory(request, traceId, clientContextStr)
                .enqueue(object : Callback<BreachHistoryResponseModel> {
                    override fun onFailure(call: Call<BreachHistoryResponseModel>, aThrowable: Throwable) {
                        //Log the error
                        DWSLogger.e(TAG, "[FAILED]getAccountBreaches:onFailure Throwable:" +
                                "$aThrowable")
                        DWSUtility.notifyErrorListener(accountBreachesListener,
                                DWSService.DWSError(null, aThrowable.message))
                    }
                    
                    override fun onResponse(call: Call<BreachHistoryResponseModel>, response: Response<BreachHistoryResponseModel>) {
                        val responseCode = response.code()
                        DWSLogger.i(TAG, "getAccountBreaches:onResponse Code:$responseCode")
                        // This uses the same status routing as getUserBreaches: 200 maps inside a
                        // try/catch, 204 passes null, and anything else is an error.
                        when (responseCode) {
                            HTTP_200 -> {
                                try {
                                    notifyAccountBreaches(accountBreachesListener, responseCode,
                                            response.body())
                                } catch (e: Exception) {
                                    DWSUtility.notifyErrorListener(accountBreachesListener,
                                            DWSService.DWSError(DWSUtility.getError(HTTP_500),
                                                    e.message))
                                }
                                
                            }
                            HTTP_204 -> {
                                notifyAccountBreaches(accountBreachesListener, responseCode, null)
                            }
                            else -> {
                                DWSLogger.e(TAG, "getAccountBreaches:onResponse error:" +
                                        response.errorBody())
                                BreachUtility.notifyErrorListener(accountBreachesListener,
                                        response)
                            }
                        }
                    }
                })
    }
    
    // Fetches the total breach count for a claim. When a count is resolved, it also sends two
    // analytics events with the elapsed request time.
    override fun getBreachCount(breachCountRequest: BreachCountRequest, breachesCountListener: BreachesCountListener) {
        // The start time is captured before onProgress and request building, so the measured
        // duration includes them as well as the network round trip.
        val initialTime = System.currentTimeMillis()
        breachesCountListener.onProgress()
        
        //construct request to get breach count
        val request = BreachCountRequestModel(
                breachCountRequest.claim.value,
                breachCountRequest.claim.type.typeAsString)
        val clientContext = breachCountRequest.apiHeaderContext.clientContext
        val clientContextStr = clientContext ?: ""
        val traceId = breachCountRequest.apiHeaderContext.traceId
        
        idsApis.breachDetailOnetimeApi
                .getTotalBreaches(request, traceId, clientContextStr)
                .enqueue(object : Callback<BreachCountResponseModel> {
                    // No analytics event is sent on transport failure, because the count logic
                    // lives only in onResponse.
                    override fun onFailure(call: Call<BreachCountResponseModel>, aThrowable: Throwable) {
                        //Log the error
                        DWSLogger.e(TAG, "[FAILED]getBreachCount:onFailure Throwable:" +
                                "$aThrowable")
                        DWSUtility.notifyErrorListener(breachesCountListener,
                                DWSService.DWSError(null, aThrowable.message))
                    }
                    
                    override fun onResponse(call: Call<BreachCountResponseModel>, response: Response<BreachCountResponseModel>) {
                        // The end time is taken as soon as the response arrives, before any
                        // mapping. For example, a start time of 1000 and an end time of 1450 gives
                        // a 450 ms duration.
                        val finalTime = System.currentTimeMillis()
                        val responseCode = response.code()
                        DWSLogger.i(TAG, "getBreachCount:onResponse Code:$responseCode")
                        // -1 means that no count was resolved, which keeps it apart from a real
                        // count of 0.
                        var responseBreachCount = -1
                        when (responseCode) {
                            HTTP_200 -> {
                                try {
                                    // The helper both notifies the listener and returns the count
                                    // that is reused for analytics. If it throws, the value stays
                                    // -1.
                                    responseBreachCount = notifyBreachCount(breachesCountListener,
                                            responseCode, response.body())
                                } catch (e: Exception) {
                                    DWSUtility.notifyErrorListener(breachesCountListener,
                                            DWSService.DWSError(DWSUtility.getError(HTTP_500),
                                                    e.message))
                                }
                                
                            }
                            HTTP_204 -> {
                                // With a null body the helper reports onSuccess(null) and returns
                                // 0, so a 204 still triggers analytics with a count of 0.
                                responseBreachCount = notifyBreachCount(breachesCountListener,
                                        responseCode, null)
                            }
                            else -> {
                                DWSLogger.e(TAG, "getBreachCount:onResponse notifying error:$responseCode")
                                BreachUtility.notifyErrorListener(breachesCountListener,
                                        response)
                            }
                        }
                        // Analytics fires for 200 and 204 results only. Error statuses and mapping
                        // exceptions leave the value at -1 and skip both events.
                        if (responseBreachCount > -1) {
                            // A fresh random UUID is generated per count event, so request ids are
                            // not tied to the trace id.
                            val requestId = generateRequestId()
                            
                            // Each event uses a new tracker instance. The count event carries the
                            // raw claim value and the measured duration.
                            IdsAnalyticsTracker()
                                    .sendBreachCountEvent(
                                            requestId,
                                            finalTime - initialTime,
                                            breachCountRequest.claim.value,
                                            responseBreachCount)
                            
                            IdsAnalyticsTracker()
                                    .sendBreachSummaryLookupEvent(responseBreachCount)
                        }
                    }
                })
    }
    
    // Fetches public details for one breach reference and asset id through the breach history API,
    // without a token. It records a lookup-started event before sending.
    override fun getBreachDetails(breachDetailsRequest: BreachDetailsRequest,
            breachDetailsListener: BreachDetailsListener) {
        breachDetailsListener.onProgress()
        val request = PublicBreachDetailsRequestModel(
                breachDetailsRequest.claimByReference.breachRefId,
                breachDetailsRequest.claimByReference.assetPublicId)
    
        // The lookup-started event is sent before the network call, with the public flag true. It
        // fires even if the request later fails.
        IdsAnalyticsTracker().sendIDBreachLookUpStartedEvent(request.breachRefId, request.assetPublicId, true)
        
        val clientContext = breachDetailsRequest.apiHeaderContext.clientContext
        val clientContextStr = clientContext ?: ""
        val traceId = breachDetailsRequest.apiHeaderContext.traceId
        
        idsApis.breachHistoryApi
                .getPublicBreachDetails(request, traceId, clientContextStr)
                .enqueue(object : Callback<PublicBreachDetailsResponseModel> {
                    override fun onFailure(call: Call<PublicBreachDetailsResponseModel>, aThrowable: Throwable) {
                        //Log the error
                        DWSLogger.e(TAG, "[FAILED]getBreachDetails:onFailure Throwable:" +
                                "$aThrowable")
                        DWSUtility.notifyErrorListener(breachDetailsListener,
                                DWSService.DWSError(null, aThrowable.message))
                    }
                    override fun onResponse(call: Call<PublicBreachDetailsResponseModel>,
                            response: Response<PublicBreachDetailsResponseModel>) {
                        val responseCode = response.code()
                        DWSLogger.i(TAG, "getBreachDetails:onResponse Code:$responseCode")
                        // On 200 the mapped response also triggers a lookup analytics event inside
                        // notifyBreachDetails. On 204 no event fires, because the body is null.
                        when (responseCode) {
                            HTTP_200 -> {
                                try {
                                    notifyBreachDetails(request, breachDetailsListener, responseCode,
                                            response.body())
                                } catch (e: Exception) {
                                    DWSUtility.notifyErrorListener(breachDetailsListener,
                                            DWSService.DWSError(DWSUtility.getError(HTTP_500),
                                                    e.message))
                                }
                                
                            }
                            HTTP_204 -> {
                                notifyBreachDetails(request, breachDetailsListener, responseCode, null)
                            }
                            else -> {
                                DWSLogger.e(TAG, "getBreachDetails:onResponse error:" +
                                        response.errorBody())
                                BreachUtility.notifyErrorListener(breachDetailsListener,
                                        response)
                            }
                        }
                    }
                })
    }
    
    // Fetches sensitive details for one breach reference through the private breach history API,
    // adding the transaction id and the caller's token. Results reach the listener as a
    // SensitiveBreachDetailsResponse, null, or an error.
    override fun getSensitiveBreachDetails(sensitiveBreachDetailRequest: SensitiveBreachDetailRequest,
            sensitiveBreachDetailsListener: SensitiveBreachDetailsListener) {
        sensitiveBreachDetailsListener.onProgress()
    
        // Unlike the public request, the private request also carries the authorization
        // transaction id as its third argument.
        val request = PrivateBreachDetailsRequestModel(
                sensitiveBreachDetailRequest.claimByReference.breachRefId,
                sensitiveBreachDetailRequest.claimByReference.assetPublicId,
                sensitiveBreachDetailRequest.authorization.transactionId)
    
        // Same started event as the public lookup, but with the public flag false, so analytics
        // can tell the two apart.
        IdsAnalyticsTracker().sendIDBreachLookUpStartedEvent(request.breachRefId, request.assetPublicId, false)
    
        val clientContext = sensitiveBreachDetailRequest.apiHeaderContext.clientContext
        val clientContextStr = clientContext ?: ""
        val traceId = sensitiveBreachDetailRequest.apiHeaderContext.traceId
        
        // The token goes through AccessTokenInterceptor.getToken with the flag true, as in
        // getUserBreaches.
        idsApis.privateBreachHistoryApi
                .getPrivateBreachDetails(
                        request,
                        AccessTokenInterceptor.getToken(sensitiveBreachDetailRequest.authorization.token, true),
                        traceId,
                        clientContextStr)
                .enqueue(object : Callback<PrivateBreachDetailsResponseModel> {
                    override fun onFailure(call: Call<PrivateBreachDetailsResponseModel>, aThrowable: Throwable) {
                        //Log the error
                        DWSLogger.e(TAG, "[FAILED]getSensitiveBreachDetails:onFailure " +
                                "Throwable:$aThrowable")
                        DWSUtility.notifyErrorListener(sensitiveBreachDetailsListener,
                                DWSService.DWSError(null, aThrowable.message))
                    }
                    override fun onResponse(call: Call<PrivateBreachDetailsResponseModel>,
                            response: Response<PrivateBreachDetailsResponseModel>) {
                        val responseCode = response.code()
                        DWSLogger.i(TAG, "getSensitiveBreachDetails:onResponse Code:$responseCode")
                        // The same success and error routing as the other lookups, with the
                        // exception caught and turned into a 500 error only on the 200 path.
                        when (responseCode) {
                            HTTP_200 -> {
                                try {
                                    notifySensitiveBreachDetails(request, sensitiveBreachDetailsListener,
                                            responseCode, response.body())
                                } catch (e: Exception) {
                                    DWSUtility.notifyErrorListener(sensitiveBreachDetailsListener,
                                            DWSService.DWSError(DWSUtility.getError(HTTP_500),
                                                    e.message))
                                }
                            }
                            HTTP_204 -> {
                                notifySensitiveBreachDetails(request, sensitiveBreachDetailsListener,
                                        responseCode, null)
                            }
                            else -> {
                                DWSLogger.e(TAG, "getSensitiveBreachDetails:onResponse error:" +
                                        response.errorBody())
                                BreachUtility.notifyErrorListener(sensitiveBreachDetailsListener,
                                        response)
                            }
                        }
                    }
                })
    }
    
    // The remediate service comes from DWSFactory, which is given this instance's token provider.
    override fun getRemediateService(): RemediateService = DWSFactory.getRemediateServiceInstance(accessTokenProvider)
    
    /**
     * Getting user breaches based on the response code and notifying the result through user breaches
     * listener.
     *
     * @param userBreachesListener [UserBreachesListener]
     * @param responseCode         HTTP response code.
     * @param responseModel        [BreachDetailsResponseModel]
     */
    private fun notifyUserBreaches(userBreachesListener: UserBreachesListener,
            responseCode: Int,
            responseModel: BreachDetailsResponseModel?) {
        // A null body (a 204, or a 200 without a body) yields a null response, and the listener is
        // still called through onSuccess.
        val userBreachesResponse: UserBreachesResponse? = if (responseModel != null) {
            val responseHeaderModel = responseModel.responseHeader
            // Paging continues only when recordsAvailable is "yes", in any letter case, and a page
            // reference is present. For example, "YES" with "p2" gives PageReference("p2"), while
            // "no" with "p2" gives null.
            val pageReference = if ("yes".equals(responseHeaderModel.recordsAvailable, ignoreCase = true) &&
                    responseHeaderModel.pageReference.isNotEmpty())
                PageReference(responseHeaderModel.pageReference)
            else
                null
            // The code from the body header takes priority over the HTTP code. An HTTP 200 whose
            // header says "204" becomes 204 here.
            val parsedCode: Int = parseResponseCode(responseCode, responseHeaderModel.responseCode)
            val responseHeader = BreachDetailsResponseHeader(
                    parsedCode,
                    responseHeaderModel.message,
                    responseHeaderModel.traceId,
                    pageReference)
    
            UserBreachesResponse(responseHeader).apply {
                // When the resolved code is 204, the header is still returned but no breaches are
                // mapped, even if the body contains breach entries.
                if (HTTP_204 != parsedCode) {
                    addUserBreaches(this, responseModel.breachInfo)
                }
            }
        } else {
            null
        }
        // The listener is always notified once from here, with either the built response or null.
        userBreachesListener.onSuccess(userBreachesResponse)
    }
    
    /**
     * Getting count of user breaches based on the response code and notifying the result through breaches
     * count listener.
     *
     * @param breachesCountListener [BreachesCountListener]
     * @param responseCode          HTTP response code.
     * @param responseModel         [BreachCountResponseModel]
     */
    private fun notifyBreachCount(breachesCountListener: BreachesCountListener,
            responseCode: Int,
            responseModel: BreachCountResponseModel?): Int {
        // The helper builds the count response from the body header and breach info, or null when
        // there is no body.
        val breachesCountResponse = if (responseModel != null) {
            val responseHeaderModel = responseModel.responseHeader
            val parsedCode = parseResponseCode(responseCode, responseHeaderModel.responseCode)
            val responseHeader = ResponseHeader(
                    parsedCode,
                    responseHeaderModel.message,
                    responseHeaderModel.traceId)
    
            val breachInfoModel = responseModel.breachInfo
            // The total arrives as a string and may be missing, either because breachInfo is null
            // or because the field is null.
            val totalBreaches = breachInfoModel?.totalBreaches
            // A resolved status of 204 or a missing total gives 0. Otherwise the string is parsed,
            // for example "7" gives 7. A non-numeric string throws NumberFormatException, which
            // the 200 path in getBreachCount turns into a 500 error.
            val numberOfBreaches = if (HTTP_204 != responseHeader.responseCode && totalBreaches != null)
                java.lang.Integer.parseInt(totalBreaches)
            else 0
    
            BreachCountResponse(responseHeader, numberOfBreaches)
        } else {
            null
        }
        // The listener is notified before the count is returned, so a successful callback comes
        // before any analytics events.
        breachesCountListener.onSuccess(breachesCountResponse)
    
        // A null response returns 0, not -1, which is why a 204 still leads to analytics in
        // getBreachCount.
        return breachesCountResponse?.totalBreaches ?: 0
    }
    
    /**
     * get sensitive Breach details based on the response code and notifying the result through sensitive breach
     * details listener.
     *
     * @param request                  [PrivateBreachDetailsRequestModel]
     * @param sensitiveBreachListener [SensitiveBreachDetailsListener]
     * @param responseCode             HTTP response code.
     * @param responseModel            [PrivateBreachDetailsResponseModel]
     */
    private fun notifySensitiveBreachDetails(request: PrivateBreachDetailsRequestModel,
            sensitiveBreachListener: SensitiveBreachDetailsListener,
            responseCode: Int,
            responseModel: PrivateBreachDetailsResponseModel?): SensitiveBreachDetailsResponse? {
        // The sensitive response header has no page reference, because sensitive lookups are not
        // paged here.
        val sensitiveBreachDetailsResponse: SensitiveBreachDetailsResponse? =
                if (responseModel != null) {
                    val responseHeaderModel = responseModel.responseHeader
                    val parsedCode: Int = parseResponseCode(responseCode, responseHeaderModel.responseCode)
                    val responseHeader = ResponseHeader(
                            parsedCode,
                            responseHeaderModel.message,
                            responseHeaderModel.traceId)
    
                    SensitiveBreachDetailsResponse(responseHeader).apply {
                        // A body with a resolved status of 204 produces an empty response.
                        // Otherwise breaches and remediation entries are added, and each list may
                        // be null.
                        if (HTTP_204 != responseHeader.responseCode) {
                            // The sensitive body's remediation field is remediationInfo, while the
                            // public body's is remediationInfoList. Both are passed to the same
                            // helper.
                            addSensitiveBreaches(this, responseModel.breachInfo)
                            addRemediationDetails(this, responseModel.remediationInfo)
                        }
                    }
                } else {
                    null
                }
        //send analytics event only when there are any sensitive breach details to show
        if (sensitiveBreachDetailsResponse != null && sensitiveBreachDetailsResponse.sensitiveBreachInfo.size > 0) {
            // The lookup event is sent only when at least one sensitive breach was mapped. A null
            // trace id is sent as an empty string, and the flag false marks it as private.
            IdsAnalyticsTracker().sendIDBreachLookUpEvent(
                    request.assetPublicId, sensitiveBreachDetailsResponse.sensitiveBreachInfo,
                    sensitiveBreachDetailsResponse.responseHeader.traceId ?: "",
                    false) //public breach flag = false
        }
    
        // The analytics event runs before the listener callback. If analytics throws, the caller's
        // catch reports a 500 error and onSuccess is never reached.
        sensitiveBreachListener.onSuccess(sensitiveBreachDetailsResponse)
        return sensitiveBreachDetailsResponse
    }
    
    /**
     * Getting public breach details based on the response code and notifying the result through breach
     * details listener.
     *
     * @param request               [PublicBreachDetailsRequestModel]
     * @param breachDetailsListener [BreachDetailsListener]
     * @param responseCode          HTTP response code.
     * @param responseModel         [PublicBreachDetailsResponseModel]
     */
    private fun notifyBreachDetails(request: PublicBreachDetailsRequestModel,
            breachDetailsListener: BreachDetailsListener,
            responseCode: Int,
            responseModel: PublicBreachDetailsResponseModel?): BreachDetailsResponse? {
        // The public variant mirrors the sensitive helper but builds a BreachDetailsResponse from
        // the body's breachInfo and remediationInfoList.
        val breachDetailsResponse =
                if (responseModel != null) {
                    val responseHeaderModel = responseModel.responseHeader
                    val parsedCode: Int = parseResponseCode(responseCode, responseHeaderModel.responseCode)
                    val headerResponse = ResponseHeader(
                            parsedCode,
                            responseHeaderModel.message,
                            responseHeaderModel.traceId)
    
                    BreachDetailsResponse(headerResponse).apply {
                        // When the resolved code is 204, breach and remediation mapping is
                        // skipped, and the empty list later suppresses the analytics event.
                        if (HTTP_204 != headerResponse.responseCode) {
                            addBreachDetails(this, responseModel.breachInfo)
                            addRemediationDetails(this, responseModel.remediationInfoList)
                        }
                    }
                } else {
                    null
                }
    
        //send analytics event only when there are any public breach details to show
        if (breachDetailsResponse != null && breachDetailsResponse.breachInfo.size > 0) {
            // The event carries the requested asset id rather than any id from the response, with
            // the public flag true.
            IdsAnalyticsTracker().sendIDBreachLookUpEvent(
                    request.assetPublicId, breachDetailsResponse.breachInfo,
                    breachDetailsResponse.responseHeader.traceId ?: "",
                    true) //public breach flag = true
        }
    
        breachDetailsListener.onSuccess(breachDetailsResponse)
        return breachDetailsResponse
    }
    
    /**
     * Getting breach history details based on the response code and notifying the result through account
     * breaches listener.
     *
     * @param accountBreachesListener [AccountBreachesListener]
     * @param responseCode            HTTP response code.
     * @param accountBreachesResponse [BreachHistoryResponseModel]
     */
    private fun notifyAccountBreaches(accountBreachesListener: AccountBreachesListener,
            responseCode: Int,
            accountBreachesResponse: BreachHistoryResponseModel?) {
        // The result stays null when there is no body, and the listener receives onSuccess(null).
        var breachHistoryResponse: AccountBreachesResponse? = null
        
        if (accountBreachesResponse != null) {
            val responseHeaderModel = accountBreachesResponse.responseHeader
            val pgRef = responseHeaderModel.pageReference
            val recAvail = responseHeaderModel.recordsAvailable
            // Unlike notifyUserBreaches, this code also null-checks the page reference, because it
            // is read into a local variable that may be null.
            val pageReference = if("yes".equals(recAvail, ignoreCase = true) && null != pgRef && pgRef.isNotEmpty())
                PageReference(pgRef)
            else
                null
            
            // Only whether more pages exist is logged, not the page reference value.
            DWSLogger.d(TAG, "getBreachHistory: has more pages HasPageRef:${pageReference != null}")
            
            val parsedCode: Int = parseResponseCode(responseCode,
                    responseHeaderModel.responseCode)
            val responseHeader = BreachDetailsResponseHeader(
                    parsedCode,
                    responseHeaderModel.message,
                    responseHeaderModel.traceId,
                    pageReference)
            
            // A resolved status of 204 yields a response with empty breach and remediation lists
            // instead of null, so callers can iterate without null checks.
            breachHistoryResponse =
                    if (HTTP_204 == responseHeader.responseCode) {
                        AccountBreachesResponse(responseHeader,
                                ArrayList(), ArrayList())
                    } else {
                        toAccountBreachesResponse(accountBreachesResponse,
                                responseHeader)
                    }
        }
        
        //collect the distinct breach and asset ids for the analytics event
        val breachRefList = ArrayList<String>()
        // Both lists keep each id once, in first-seen order. The contains check is linear, so the
        // loop is quadratic in the number of breaches.
        val assetPublicIdList = ArrayList<String>()
        if (breachHistoryResponse != null) {
            // For example, breaches (b1,a1), (b1,a2) and (b2,a1) give the breach list [b1,b2] and
            // the asset list [a1,a2].
            for(breachInfo in breachHistoryResponse.breachInfoList) {
                if(!breachRefList.contains(breachInfo.breachRefId))
                    breachRefList.add(breachInfo.breachRefId)
                if(!assetPublicIdList.contains(breachInfo.assetPublicId))
                    assetPublicIdList.add(breachInfo.assetPublicId)
            }
        }
        // The history event fires on every success path, including a null body, in which case both
        // lists are empty.
        IdsAnalyticsTracker().sendIDBreachHistoryEvent(breachRefList, assetPublicIdList)
        
        // The listener is notified after the analytics event.
        accountBreachesListener.onSuccess(breachHistoryResponse)
    }
    
    // Converts one remediation model into a RemediationInfo with zero, one or two statuses. A
    // password status, when present, comes before an email status.
    private fun toRemediationInfo(remediationInfoModel: RemediationInfoModel): RemediationInfo {
        val remediationStatusList = ArrayList<RemediationStatus>()
        // Each status is added only when its detail object exists. The status value is converted
        // through BreachUtility.toInt, and the key is copied unchanged.
        if (remediationInfoModel.remediationStatusDetail.passwordAvailable != null) {
            val remediationStatus = RemediationStatus(
                    remediationInfoModel.remediationStatusDetail.passwordAvailable.key,
                    BreachUtility.toInt(
                            remediationInfoModel.remediationStatusDetail.passwordAvailable.status))
            remediationStatusList.add(remediationStatus)
        }
        if (remediationInfoModel.remediationStatusDetail.emailAddress != null) {
            val remediationStatus = RemediationStatus(
                    remediationInfoModel.remediationStatusDetail.emailAddress.key,
                    BreachUtility.toInt(
                            remediationInfoModel.remediationStatusDetail.emailAddress.status))
            remediationStatusList.add(remediationStatus)
        }
        // The remediation entry keeps the breach reference id so callers can match it to a breach.
        return RemediationInfo(remediationInfoModel.breachRefId, remediationStatusList)
    }
    
    // Maps the history body into SDK objects. Null breach or remediation lists become empty lists,
    // so the result never holds null lists.
    private fun toAccountBreachesResponse(breachResponseModel: BreachHistoryResponseModel,
            breachResponseHeader: BreachDetailsResponseHeader): AccountBreachesResponse {
        val breachInformationList = ArrayList<BreachInfo>()
        if (breachResponseModel.breachInfoList != null) {
            for (breachInfoModel in breachResponseModel.breachInfoList) {
                // Each breach model is mapped one-to-one through BreachInfoMapping, and the server
                // order is kept.
                breachInformationList.add(BreachInfoMapping.getAsBreachInfo(breachInfoModel))
            }
        }
        val remediationInformationList = ArrayList<RemediationInfo>()
        if (breachResponseModel.remediationInfoList != null) {
            for (remediationInfoModel in breachResponseModel.remediationInfoList) {
                remediationInformationList.add(toRemediationInfo(remediationInfoModel))
            }
        }
        return AccountBreachesResponse(breachResponseHeader,
                breachInformationList, remediationInformationList)
    }
    
    // This accepts the shared BreachDetailBase type, so both the public and sensitive responses
    // reuse it. A null list adds nothing.
    private fun addRemediationDetails(breachDetailsResponse: BreachDetailBase,
            remediationInfoModels: List<RemediationInfoModel>?) {
        if (remediationInfoModels != null) {
            for (remediationInfoModel in remediationInfoModels) {
                // Remediation models are mapped through BreachInfoConverter here, while
                // toRemediationInfo is used only for account history.
                breachDetailsResponse.add(BreachInfoConverter.getAsRemediationDetail(
                        remediationInfoModel))
            }
        }
    }
    
    /**
     * Adding sensitive breach info details to the sensitive breach response loaded from server.
     *
     * @param sensitiveBreachResponse [SensitiveBreachDetailsResponse]
     * @param breachInfoModels        List of [BreachDetailsModel]
     */
    private fun addSensitiveBreaches(sensitiveBreachResponse: SensitiveBreachDetailsResponse,
            breachInfoModels: List<BreachDetailsModel>?) {
        // Sensitive, user and public breach lists all map through the same
        // BreachDetailsMapping.getAsBreachDetails converter, and each ignores a null list.
        breachInfoModels?.forEach { breachInfoModel ->
            sensitiveBreachResponse.add(BreachDetailsMapping.getAsBreachDetails(breachInfoModel))
        }
    }
    
    /**
     * Adding user breach info details to the user breach response loaded from server.
     *
     * @param accountBreachesResponse [UserBreachesResponse]
     * @param breachInfoModels        List of [BreachDetailsModel]
     */
    private fun addUserBreaches(accountBreachesResponse: UserBreachesResponse,
            breachInfoModels: List<BreachDetailsModel>?) {
        breachInfoModels?.forEach { breachInfoModel ->
            accountBreachesResponse.add(BreachDetailsMapping.getAsBreachDetails(breachInfoModel))
        }
    }
    
    /**
     * Adding breach info details to the breach details response loaded from server.
     *
     * @param breachDetailsResponse [BreachDetailsResponse]
     * @param breachInfoModels      List of [BreachDetailsModel]
     */
    private fun addBreachDetails(breachDetailsResponse: BreachDetailsResponse,
            breachInfoModels: List<BreachDetailsModel>?) {
        breachInfoModels?.forEach { breachInfoModel ->
            breachDetailsResponse.add(BreachDetailsMapping.getAsBreachDetails(breachInfoModel))
        }
    }
    
    /**
     * Parsing the HTTP response code which is used to send responses to API users
     *
     * @param responseCodeHTTP HTTP response code
     * @param responseHeaderStatus HTTP status
     * @return HTTP response status code
     */
    private fun parseResponseCode(responseCodeHTTP: Int, responseHeaderStatus: String) : Int {
        // Resolves the status code reported to callers. For example, HTTP 200 with header "204"
        // gives 204, with header "" gives 200, and with header "abc" gives 200 because the parse
        // failure is swallowed.
        var responseCode = responseCodeHTTP
        if (responseHeaderStatus.isNotEmpty()) {
            try {
                // A numeric header status replaces the HTTP code even when the two disagree, for
                // example a header of "500" on an HTTP 200 returns 500.
                responseCode = Integer.parseInt(responseHeaderStatus)
            } catch (ex: Exception) {
            }
        }
        return responseCode
    }
    
    // Generates a random UUID string. It is used only to tag breach count analytics events.
    private fun generateRequestId(): String {
        //generate a random request id
        return UUID.randomUUID().toString()
    }
    
    // Bundles the four Retrofit service interfaces the class calls. The private variants take an
    // explicit token argument, and the others do not.
    internal data class IdsApis(val breachHistoryApi: BreachHistoryApi,
                       val privateBreachHistoryApi: PrivateBreachHistoryApi,
                       val breachDetailOnetimeApi: BreachDetailOnetimeApi,
                       val privateBreachDetailOnetimeApi: PrivateBreachDetailOnetimeApi)
    
    // These status constants drive the callback routing: 200 and 204 are success paths, and 500 is
    // the code reported when mapping throws.
    companion object {
        /**
         * Constant for TAG representing class Name
         */
        private const val TAG = "DWS.BreachSvc"
    
        /**
         * HTTP 200 code for OK.
         */
        private const val HTTP_200 = 200
    
        /**
         * HTTP 204 code for NO_CONTENT.
         */
        private const val HTTP_204 = 204
    
        /**
         * HTTP 500 Internal Server Error.
         */
        private const val HTTP_500 = 500
    }
}
