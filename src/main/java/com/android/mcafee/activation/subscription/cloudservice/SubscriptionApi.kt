/*
 * Retrofit GET with the app id in the path; unlike the feature calls, its body is parsed into
 * ResponseModel.
 */
package com.android.mcafee.activation.subscription.cloudservice

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The subscription service: the subscription of this app's user.
 */
interface SubscriptionApi {

    @GET("subscription/v1/subscription-details/{app_id}")
    fun getSubscriptionDetails(@Path("app_id") appId: String): Call<ResponseModel>
}
