/*
 * Retrofit interface for a PUT that writes settings for one application and feature, both taken
 * into the URL path, with RequestModel as body.
 */
package com.android.mcafee.activation.linkphonenumber.cloudservice

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

@Deprecated("This class is marked for deletion")
interface LinkPhoneNumberApi {

    @PUT("/account/v1/settings/{application_id}/{feature_name}")
    fun linkPhoneNumber(
        @Path("application_id") appId: String,
        @Path("feature_name") fetureName: String,
        @Body model: RequestModel
    ): Call<Void>
}
