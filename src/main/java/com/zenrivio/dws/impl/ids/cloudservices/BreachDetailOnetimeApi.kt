/*
 * Declares a Retrofit endpoint that posts a value-and-type pair to the breach count service. It
 * returns an unexecuted Call whose response carries the total breaches as a string.
 */
package com.zenrivio.dws.impl.ids.cloudservices

import com.zenrivio.dws.impl.ids.cloudservices.breachcount.BreachCountRequestModel
import com.zenrivio.dws.impl.ids.cloudservices.breachcount.BreachCountResponseModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface BreachDetailOnetimeApi {

    @POST("/breach/v1/BreachCount")
    fun getTotalBreaches(
        @Body
        request: BreachCountRequestModel,
        @Header("traceid")
        traceID: String,
        @Header("client_context")
        clientContext: String
    ):
            Call<BreachCountResponseModel>
}
