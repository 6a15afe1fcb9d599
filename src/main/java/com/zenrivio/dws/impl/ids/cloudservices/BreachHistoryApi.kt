/*
 * Groups three Retrofit POST endpoints, for breach history, public breach details and remediation.
 * Each sends a JSON body plus traceid and client_context headers, and returns a Call that does
 * nothing until it is executed or enqueued.
 */
package com.zenrivio.dws.impl.ids.cloudservices

import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.public_.PublicBreachDetailsRequestModel
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.public_.PublicBreachDetailsResponseModel
import com.zenrivio.dws.impl.ids.cloudservices.breachhistory.BreachHistoryRequestModel
import com.zenrivio.dws.impl.ids.cloudservices.breachhistory.BreachHistoryResponseModel
import com.zenrivio.dws.impl.ids.cloudservices.remediate.RemediateRequestModel
import com.zenrivio.dws.impl.ids.cloudservices.remediate.RemediateResponseModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface BreachHistoryApi {

    /**
     * The leading slash makes each path resolve from the host root of the Retrofit base URL, so
     * any path segment in the base URL is dropped.
     */
    @POST("/breach/v1/BreachHistory")
    fun getBreachHistory(
        @Body
        privateBreachDetailsRequest: BreachHistoryRequestModel?,
        @Header("traceid")
        traceID: String,
        @Header("client_context")
        clientContext: String
    ): Call<BreachHistoryResponseModel>


    /**
     * Shares its path with the private details endpoint, which differs by also sending an
     * Authorization header.
     */
    @POST("/breach/v1/BreachDetails")
    fun getPublicBreachDetails(
        @Body
        publicBreachDetailsRequest: PublicBreachDetailsRequestModel,
        @Header("traceid")
        traceId: String,
        @Header("client_context")
        clientContext: String
    ): Call<PublicBreachDetailsResponseModel>

    @POST("/remediation/v1/remediate")
    fun remediateBreach(
        @Body
        remediateRequestModel: RemediateRequestModel,
        @Header("traceid")
        traceId: String,
        @Header("client_context")
        clientContext: String
    ): Call<RemediateResponseModel>
}
