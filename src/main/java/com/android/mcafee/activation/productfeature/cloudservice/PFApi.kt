/*
 * Retrofit declaration of a GET that puts the app id in the path and the feature code in the
 * query. It returns the raw body for the caller to parse.
 */
package com.android.mcafee.activation.productfeature.cloudservice

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The product features service: features, package, subscription and product settings of the
 * user's plan.
 */
interface PFApi {

    @GET("features/v1/product-features/{app_id}")
    fun getProductFeaturesWithFeatureCode(
        @Path("app_id") appId: String,
        @Query("feature_code") featureCode: String
    ): Call<ResponseBody>
}
