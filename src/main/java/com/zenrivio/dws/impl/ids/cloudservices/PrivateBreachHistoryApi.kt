/*
 * Declares an authorized variant of the breach details endpoint. The request goes to the same
 * BreachDetails path as the public call, but it uses a private request model and an Authorization
 * header carrying the caller's token.
 */
package com.zenrivio.dws.impl.ids.cloudservices

import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.private_.PrivateBreachDetailsRequestModel
import com.zenrivio.dws.impl.ids.cloudservices.breachdetails.private_.PrivateBreachDetailsResponseModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface PrivateBreachHistoryApi {

    @POST("/breach/v1/BreachDetails")
    fun getPrivateBreachDetails(
        @Body
        privateBreachDetailsRequest: PrivateBreachDetailsRequestModel,
        @Header("Authorization")
        securityToken: String,
        @Header("traceid")
        traceID: String,
        @Header("client_context")
        clientContext: String
    ): Call<PrivateBreachDetailsResponseModel>

}
