/*
 * Retrofit declaration of one GET call; culture and session id travel as query parameters, and the
 * raw ResponseBody is returned unparsed.
 */
package com.android.mcafee.activation.productfeature.cloudservice

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Einstein feature list of the signed-in user.
 */
interface FeatureListApi {

    @GET("einstein/v1/feature-list")
    fun getProductFeaturesWithSessionId(
        @Query("culture") culture: String,
        @Query("persistent_session_id") persistentSessionId: String
    ): Call<ResponseBody>
}
