/*
 * Retrofit declaration of a POST with the app id in the path and both feature codes sent as the
 * request body from PFCRequestModel.
 */
package com.android.mcafee.activation.productfeature.cloudservice

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The product features of a catalogue plan.
 */
interface PFCApi {

    @POST("features/v1/catalog-product-features/{app_id}")
    fun getProductFeatureCatalog(
        @Path("app_id") appId: String,
        @Body body: PFCRequestModel
    ): Call<ResponseBody>
}
