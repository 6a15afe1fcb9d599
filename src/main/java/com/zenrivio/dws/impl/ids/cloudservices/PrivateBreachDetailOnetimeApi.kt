/*
 * Declares the single endpoint that posts a breach details request to BreachInfo. It sends a
 * caller-supplied Authorization token along with the trace and client context headers, and returns
 * an unexecuted Retrofit Call.
 */
package com.zenrivio.dws.impl.ids.cloudservices

import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.BreachDetailsRequestModel
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.BreachDetailsResponseModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface PrivateBreachDetailOnetimeApi {

    @POST("/breach/v1/BreachInfo")
    fun getBreachDetails(
        @Body
        request: BreachDetailsRequestModel,
        @Header("Authorization")
        securityToken: String,
        @Header("traceid")
        traceID: String,
        @Header("client_context")
        clientContext: String
    ):
            Call<BreachDetailsResponseModel>
}
